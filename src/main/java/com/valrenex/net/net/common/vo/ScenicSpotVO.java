/*
 * Read-only scenic spot filled by Gson; it and its poster list are Serializable, so a whole spot
 * can be put in an Intent or Bundle.
 */
package com.valrenex.net.net.common.vo;

import com.valrenex.net.net.common.dto.OpenTypeEnum;

import java.io.Serializable;
import java.util.List;

/**
 * A scenic spot as the server lists it. tags holds one tag: baidu, google, 720yun or live.
 */
public class ScenicSpotVO implements Serializable {
    private String title;
    private String tags;
    private boolean vip;
    /**
     * Picks which fields open the spot: GOOGLE uses latitude, longitude and panoId, as
     * Constant.getGoogleStreetUrl takes them, while URL uses url.
     */
    private OpenTypeEnum openType;
    private String url;
    private double latitude;
    private double longitude;
    private String panoId;
    private String poster;
    /**
     * Each poster url is relative and needs the image prefix config in front of it.
     */
    private List<ScenicSpotPosterVO> posters;

    public String getTitle() {
        return title;
    }

    public String getTags() {
        return tags;
    }

    public boolean isVip() {
        return vip;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public String getUrl() {
        return url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public String getPoster() {
        return poster;
    }

    public List<ScenicSpotPosterVO> getPosters() {
        return posters;
    }
}
