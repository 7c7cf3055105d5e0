// Stand-in for the Brightcove player SDK (not served by any registry): the player's event bus.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video view's event bus. Listeners are called in the order they were added, on the thread
 * that emits (the video view emits on the main looper). Listeners for EventType.ANY receive every
 * event.
 */
public class EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public void on(String eventType, EventListener listener) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventType, list);
        }
        list.add(listener);
    }

    public void emit(String eventType) {
        emit(eventType, new HashMap<>());
    }

    public void emit(String eventType, Map<String, Object> properties) {
        Event event = new Event(eventType, properties);
        // A copy, because a listener may add listeners or emit again while this runs.
        List<EventListener> receivers = new ArrayList<>();
        List<EventListener> typed = listeners.get(eventType);
        if (typed != null) {
            receivers.addAll(typed);
        }
        List<EventListener> any = listeners.get(EventType.ANY);
        if (any != null && !EventType.ANY.equals(eventType)) {
            receivers.addAll(any);
        }
        for (EventListener listener : receivers) {
            listener.processEvent(event);
        }
    }
}
