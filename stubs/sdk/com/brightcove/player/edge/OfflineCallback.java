// Stand-in for the Brightcove player SDK (not served by any registry): the answer of an
// asynchronous catalog call.
package com.brightcove.player.edge;

/**
 * The answer of an asynchronous OfflineCatalog call. The stand-in catalog calls it on the main
 * looper.
 */
public interface OfflineCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
