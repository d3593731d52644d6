package com.valrenex.net.net.common.vo;

import java.io.Serializable;

/**
 * One poster image of a scenic spot; url is relative to the image prefix config.
 */
public class ScenicSpotPosterVO implements Serializable {
    /**
     * This class must stay Serializable, because ScenicSpotVO is Serializable and holds a list of
     * these.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
