package com.valrenex.tnf.bean;

import java.io.Serializable;

/**
 * A place: a search result, or (the shared one) the device's current location. Coordinates are
 * BD09; adcode is the city's 4-digit area code.
 */
public class PoiBean implements Serializable {
    /**
     * The setters let the shared current-location bean be updated in place.
     */
    private String name;
    private String address;
    private String city;
    /**
     * For the current location this is set by AreaCodeCache.saveCityCode.
     */
    private String adcode;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
