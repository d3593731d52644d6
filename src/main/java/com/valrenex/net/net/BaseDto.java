package com.valrenex.net.net;

/**
 * Base of the request bodies sent to the server: names the calling application (its package).
 */
public class BaseDto {
    /**
     * The value is read when the object is built, so CacheUtils.init must run first; otherwise it
     * is null.
     */
    public String application = CacheUtils.application;
}
