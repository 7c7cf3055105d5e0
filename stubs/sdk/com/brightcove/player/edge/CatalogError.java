// Stand-in for the Brightcove player SDK (not served by any registry): an error of a catalog look-
// up.
package com.brightcove.player.edge;

/**
 * One error of a catalog look-up, handed to VideoListener.onError. It only carries a message for
 * the logs.
 */
public class CatalogError {

    private final String message;

    public CatalogError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CatalogError{" + message + "}";
    }
}
