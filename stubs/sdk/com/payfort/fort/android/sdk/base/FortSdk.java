// Stand-in for the PayFort FORT SDK (not served by any registry): card billing that answers unpaid
// (only tests may switch it to paid, see testPaid).
package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Card billing. It opens no payment screen and charges nothing. It answers unpaid:
 * registerCallback reports, on the main looper, that the transaction did not go through
 * (onFailure, response_code "400" with a response_message). Only when {@link #testPaid} is set
 * does it report success instead.
 */
public class FortSdk {

    /**
     * Switches the stand-in to paid. Only tests may set it, from code among the tests; the app
     * never does, and it starts false.
     */
    public static volatile boolean testPaid = false;

    private static final String PREFERENCES = "fort_sdk_stand_in";
    private static final String DEVICE_ID = "device_id";

    private static final FortSdk instance = new FortSdk();

    private FortSdk() {
    }

    public static FortSdk getInstance() {
        return instance;
    }

    /**
     * A random id made once per installation and kept in the SDK's own preferences.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Answers the purchase through the callback; the environment, request code, manager and
     * loading flag are accepted as a real purchase takes them.
     */
    public void registerCallback(Activity activity, FortRequest fortRequest, String environment,
                                 int requestCode, FortCallBackManager fortCallBackManager,
                                 boolean showLoading, FortInterfaces.OnTnxProcessed onTnxProcessed) {
        Map<String, Object> requestParams = new HashMap<>(fortRequest.getRequestMap());
        Map<String, Object> responseParams = new HashMap<>(requestParams);
        boolean paid = testPaid;
        if (paid) {
            responseParams.put("response_code", "200");
            responseParams.put("response_message", "Success");
        } else {
            responseParams.put("response_code", "400");
            responseParams.put("response_message", "The payment did not go through.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                onTnxProcessed.onSuccess(requestParams, responseParams);
            } else {
                onTnxProcessed.onFailure(requestParams, responseParams);
            }
        });
    }
}
