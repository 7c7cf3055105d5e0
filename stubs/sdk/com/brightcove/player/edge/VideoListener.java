// Stand-in for the Brightcove player SDK (not served by any registry): the answer of a catalog
// video look-up.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * The answer of OfflineCatalog.findVideoByID. Callers override onVideo and may override onError,
 * calling super.
 */
public abstract class VideoListener {

    public abstract void onVideo(Video video);

    /**
     * Does nothing; the callers log the errors themselves.
     */
    public void onError(List<CatalogError> errors) {
    }
}
