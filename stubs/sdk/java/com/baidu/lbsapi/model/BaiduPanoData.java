// Stand-in for the Baidu panorama SDK's BaiduPanoData: the street panorama found near a point, if any.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;

    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public boolean hasStreetPano() {
        return pid != null && !pid.isEmpty();
    }

    public String getPid() {
        return pid;
    }
}
