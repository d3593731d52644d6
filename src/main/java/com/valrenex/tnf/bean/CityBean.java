/*
 * Mirrors the bus-city JSON, data.allRealtimeCity[] with name, id and version, so that Gson can
 * fill it; a CityBean made with new has null data, which is how CityDataLoader posts a failed
 * load.
 */
package com.valrenex.tnf.bean;

import java.util.List;

/**
 * The cities of the realtime bus page.
 */
public class CityBean {
    /**
     * Check for null before reading: it is null on the failure placeholder and when the answer
     * lacks data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public static class AllRealtimeCityBean {
            private String cityName;
            private String cityId;
            private int cityVersion;

            public String getCityName() {
                return cityName;
            }

            /**
             * Setters return this so a city can be built in one chained expression.
             */
            public AllRealtimeCityBean setCityName(String cityName) {
                this.cityName = cityName;
                return this;
            }

            public String getCityId() {
                return cityId;
            }

            public AllRealtimeCityBean setCityId(String cityId) {
                this.cityId = cityId;
                return this;
            }

            public int getCityVersion() {
                return cityVersion;
            }

            public AllRealtimeCityBean setCityVersion(int cityVersion) {
                this.cityVersion = cityVersion;
                return this;
            }
        }
    }
}
