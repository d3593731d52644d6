package com.valrenex.net.net.constants;

/**
 * Process-wide flags.
 */
public class Constant {
    /** Set once the map SDK has been set up. */
    public static boolean IS_INIT_MAP = false;
}
