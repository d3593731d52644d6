package com.valrenex.net.net.common.dto;

/**
 * How a scenic spot opens: Google Street View by position and pano id, a Baidu page, or a URL.
 */
public enum OpenTypeEnum {
    /**
     * Gson maps the server's text to these by name. An unknown name gives null.
     */
    GOOGLE, BAIDU, URL
}
