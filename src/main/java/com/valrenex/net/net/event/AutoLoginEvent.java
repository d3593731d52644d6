package com.valrenex.net.net.event;

/**
 * Posted when a login with the saved account has ended.
 */
public class AutoLoginEvent {
    /**
     * false covers both a network failure and a rejected login.
     */
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
