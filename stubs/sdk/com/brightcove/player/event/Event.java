// Stand-in for the Brightcove player SDK (not served by any registry): one player or licence event.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One player or licence event, named by an EventType string, with its values in
 * {@link #properties}.
 */
public class Event {

    /** The Video the event is about. */
    public static final String VIDEO = "video";
    /** The Throwable of an error event. */
    public static final String ERROR = "error";
    /** Playhead position in milliseconds, on progress events. */
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    /** Video duration in milliseconds, on progress events. */
    public static final String VIDEO_DURATION = "duration";

    public final Map<String, Object> properties;

    private final String type;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties != null ? properties : new HashMap<>();
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event{" + type + ", " + properties + "}";
    }
}
