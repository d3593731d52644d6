/*
 * Request body for the scenic-spot search: SearchRequester hands it to Api.call, where Gson writes
 * its fields, plus application from BaseDto, as JSON.
 */
package com.valrenex.net.net.common.dto;

import com.valrenex.net.net.BaseDto;

/**
 * Scenic-spot search: tag, keyword, international and user-upload flags, country, page index.
 */
public class SearchScenicSpotDto extends BaseDto {
    /**
     * Fields have only setters because Gson reads them directly; unset ones go out as false or 0,
     * and a null keyword or tag is left out by default.
     */
    private boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;
    private long countryId;

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
