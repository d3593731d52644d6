package com.valrenex.net.net.common.vo;

/**
 * A country with its count of scenic spots.
 */
public class CountryVO {
    private String shortName;
    private int scenicCount;
    /**
     * Gson fills these by field name, so renaming one stops it being read.
     */
    private String picimage;

    public String getShortName() {
        return shortName;
    }

    public int getScenicCount() {
        return scenicCount;
    }

    public String getPicimage() {
        return picimage;
    }
}
