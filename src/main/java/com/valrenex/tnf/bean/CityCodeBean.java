package com.valrenex.tnf.bean;

import java.util.List;

/**
 * The cities that have a subway map, with their 4-digit area codes.
 */
public class CityCodeBean {
    /**
     * Null, not empty, when the answer has no "citylist" key.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {
        private String cityname;
        private String adcode;

        public String getCityname() {
            return cityname;
        }

        public String getAdcode() {
            return adcode;
        }
    }
}
