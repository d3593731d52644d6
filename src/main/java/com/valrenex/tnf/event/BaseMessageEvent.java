package com.valrenex.tnf.event;

import com.valrenex.net.net.DataResponse;

/**
 * An answer posted on EventBus: whether it succeeded, a plain result and the server's response.
 * response is never null; a failed request leaves it without data.
 */
public class BaseMessageEvent<T> {
    /**
     * Defaults to false, so an event posted without setting it reads as a failure.
     */
    public boolean success;
    public String result;
    public DataResponse<T> response = new DataResponse<>();
}
