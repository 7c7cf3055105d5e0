// Stand-in for the Brightcove player SDK (not served by any registry): the player's event bus.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video view's event bus. Listeners are called in the order they were added, on the thread
 * that emits (the video view emits on the main looper). Listeners for EventType.ANY receive every
 * event. on and once return a token that off takes to remove the listener.
 */
public class EventEmitter {

    private final Map<String, Map<Integer, EventListener>> listeners = new HashMap<>();
    private int lastToken;

    public int on(String eventType, EventListener listener) {
        Map<Integer, EventListener> byToken = listeners.get(eventType);
        if (byToken == null) {
            byToken = new LinkedHashMap<>();
            listeners.put(eventType, byToken);
        }
        byToken.put(++lastToken, listener);
        return lastToken;
    }

    public int once(String eventType, EventListener listener) {
        int[] token = new int[1];
        token[0] = on(eventType, event -> {
            off(eventType, token[0]);
            listener.processEvent(event);
        });
        return token[0];
    }

    public void off(String eventType, int token) {
        Map<Integer, EventListener> byToken = listeners.get(eventType);
        if (byToken != null) {
            byToken.remove(token);
        }
    }

    public void emit(String eventType) {
        emit(eventType, new HashMap<>());
    }

    public void emit(String eventType, Map<String, Object> properties) {
        Event event = new Event(eventType, properties);
        // A copy, because a listener may add listeners or emit again while this runs.
        List<EventListener> receivers = new ArrayList<>();
        Map<Integer, EventListener> typed = listeners.get(eventType);
        if (typed != null) {
            receivers.addAll(typed.values());
        }
        Map<Integer, EventListener> any = listeners.get(EventType.ANY);
        if (any != null && !EventType.ANY.equals(eventType)) {
            receivers.addAll(any.values());
        }
        for (EventListener listener : receivers) {
            listener.processEvent(event);
        }
    }
}
