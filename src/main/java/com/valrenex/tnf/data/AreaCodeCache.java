package com.valrenex.tnf.data;

import com.valrenex.tnf.MyApplication;

/**
 * The located city's 4-digit area code. It is kept in the shared PoiBean of the current
 * location, where the subway page reads it as getAdcode().
 */
public class AreaCodeCache {

    public static void saveCityCode(String cityCode) {
        // The object is changed in place, so its getAdcode() then returns the new code.
        MyApplication.getPoiBean().setAdcode(cityCode);
    }
}
