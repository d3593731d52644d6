package com.valrenex.tnf.event;

/**
 * Whether a street panorama exists at the current location (result: its pid).
 */
public class PanoramaEvent extends BaseMessageEvent<Void> {
}
