// Stand-in for the Baidu map SDK's MyLocationData (only named as BaiduMap.getLocationData's type).
package com.baidu.mapapi.map;

public class MyLocationData {
}
