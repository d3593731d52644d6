package com.valrenex.net.net.constants;

/**
 * Server configs read as numbers; the key is the lower-case name.
 */
public enum SysConfigEnum {
    /** the country id of China in the scenic-spot data */
    MAPVR_CHINA_ID;

    /**
     * MAPVR_CHINA_ID gives "mapvr_china_id".
     */
    public String getKey() {
        return name().toLowerCase();
    }
}
