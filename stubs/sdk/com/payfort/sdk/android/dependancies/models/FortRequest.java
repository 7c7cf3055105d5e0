// Stand-in for the PayFort FORT SDK (not served by any registry): the purchase parameters.
package com.payfort.sdk.android.dependancies.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a purchase (amount, command, currency, merchant_reference, sdk_token, ...).
 */
public class FortRequest {

    private Map<String, Object> requestMap = new HashMap<>();

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }
}
