// Stand-in for the Brightcove player SDK (not served by any registry): how a video source is
// delivered.
package com.brightcove.player.model;

/**
 * How a video source is delivered. Only the two types the app picks from its playback sources.
 */
public enum DeliveryType {
    DASH,
    MP4
}
