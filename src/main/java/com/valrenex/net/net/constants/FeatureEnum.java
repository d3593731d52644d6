package com.valrenex.net.net.constants;

/**
 * Paid features a user can own.
 */
public enum FeatureEnum {
    /** the VIP panoramas, live streams and hometown search */
    MAP_VR
}
