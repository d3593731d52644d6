// Stand-in for the Baidu location SDK's BDLocation. Like the real SDK, a failed fix reports
// Double.MIN_VALUE (4.9E-324) as latitude and longitude.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;
    private final Address address;

    BDLocation(double latitude, double longitude, String city, String addrStr, String adcode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
        this.address = new Address(adcode);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
