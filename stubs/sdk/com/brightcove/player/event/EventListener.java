// Stand-in for the Brightcove player SDK (not served by any registry): receives player and licence
// events.
package com.brightcove.player.event;

/**
 * Receives the events an EventEmitter emits, and the licence events of
 * OfflineCatalog.requestRentalLicense.
 */
public interface EventListener {

    void processEvent(Event event);
}
