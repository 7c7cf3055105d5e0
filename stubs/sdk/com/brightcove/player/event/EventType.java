// Stand-in for the Brightcove player SDK (not served by any registry): the event names.
package com.brightcove.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The event names. It is an annotation because the app marks String variables with it; the
 * constants are the same strings the app compares against literally ("didPlay",
 * "odrmLicenseAcquired", ...).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    /** Listeners registered for ANY receive every event. */
    String ANY = "*";

    String DID_SET_VIDEO = "didSetVideo";
    String DID_PLAY = "didPlay";
    String PROGRESS = "progress";
    String COMPLETED = "completed";

    /** Requests to the video view; it answers with DID_ENTER_FULL_SCREEN / DID_EXIT_FULL_SCREEN. */
    String ENTER_FULL_SCREEN = "enterFullScreen";
    String EXIT_FULL_SCREEN = "exitFullScreen";
    String DID_ENTER_FULL_SCREEN = "didEnterFullScreen";
    String DID_EXIT_FULL_SCREEN = "didExitFullScreen";

    String ODRM_LICENSE_ACQUIRED = "odrmLicenseAcquired";
    String ODRM_PLAYBACK_NOT_ALLOWED = "odrmPlaybackNotAllowed";
    String ODRM_SOURCE_NOT_FOUND = "odrmSourceNotFound";
    String ODRM_LICENSE_ERROR = "odrmLicenseError";
}
