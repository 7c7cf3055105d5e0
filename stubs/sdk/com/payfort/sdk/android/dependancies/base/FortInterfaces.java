// Stand-in for the PayFort FORT SDK (not served by any registry): the purchase callback.
package com.payfort.sdk.android.dependancies.base;

import java.util.Map;

/**
 * The callback of a purchase. Each method gets the request parameters and the response parameters
 * (PayFort's snake_case keys).
 */
public interface FortInterfaces {

    interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestParams, Map<String, Object> responseParams);

        void onSuccess(Map<String, Object> requestParams, Map<String, Object> responseParams);

        void onFailure(Map<String, Object> requestParams, Map<String, Object> responseParams);
    }
}
