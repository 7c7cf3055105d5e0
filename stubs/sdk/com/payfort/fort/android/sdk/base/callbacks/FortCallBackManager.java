// Stand-in for the PayFort FORT SDK (not served by any registry): the payment screen result hand-
// off (unused here).
package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

/**
 * Hands a payment screen's result back to the SDK. The stand-in opens no payment screen, so no
 * result comes through here; the outcome goes straight to the OnTnxProcessed callback (see
 * FortSdk).
 */
public interface FortCallBackManager {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static FortCallBackManager create() {
            return (requestCode, resultCode, data) -> {
            };
        }
    }
}
