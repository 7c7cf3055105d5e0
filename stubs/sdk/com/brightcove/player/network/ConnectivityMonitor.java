// Stand-in for the Brightcove player SDK (not served by any registry): online / Wi-Fi state and its
// changes.
package com.brightcove.player.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the device is online and on Wi-Fi, from the platform ConnectivityManager, and
 * tells its listeners when the connectivity broadcast arrives. One monitor per application.
 */
public class ConnectivityMonitor {

    private static ConnectivityMonitor instance;

    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onConnectivityChanged(boolean connected, NetworkInfo networkInfo);
    }

    private ConnectivityMonitor(Context context) {
        this.context = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = isConnected();
                NetworkInfo networkInfo = getActiveNetworkInfo();
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onConnectivityChanged(connected, networkInfo);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * A new application (a new process, or a new test) gets a new monitor.
     */
    public static synchronized ConnectivityMonitor getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new ConnectivityMonitor(applicationContext);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isWifiConnection() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }
}
