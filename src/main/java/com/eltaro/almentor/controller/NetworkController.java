/*
 * Reports whether the device has a usable network and can tell registered listeners when it does
 * not. checkConnection gets the ConnectivityManager from the injected Context and treats an active
 * network that is connected or connecting as online. Listeners are added and removed under a write
 * lock and notified from a copy taken under the read lock, and only by a failed check made with
 * notify set.
 */
package com.eltaro.almentor.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltaro.almentor.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import timber.log.Timber;

public class NetworkController {
    /**
     * Holds no duplicates, because registerListener checks contains first.
     */
    private List<NetworkController.NetworkListener> networkListeners;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Inject
    Context context;

    public interface NetworkListener {
        void onNetworkFailure();
    }

    public NetworkController() {
        App.component().inject(this);

        networkListeners = new ArrayList<>();
    }

    /**
     * Adding a listener that is already present, judged by equals, does nothing.
     */
    public void registerListener(NetworkController.NetworkListener networkListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!networkListeners.contains(networkListener)) {
                networkListeners.add(networkListener);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void unregisterListener(NetworkController.NetworkListener networkListener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            networkListeners.remove(networkListener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a shallow copy, so listeners run without the lock and may unregister during the
     * callback.
     */
    private ArrayList<NetworkController.NetworkListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            return (ArrayList<NetworkController.NetworkListener>) ((ArrayList<NetworkController.NetworkListener>) networkListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * If there is no active network, getActiveNetworkInfo returns null and the method returns
     * false. With notify true, each listener's onNetworkFailure is called; with notify false, it
     * only returns. A network that is still connecting counts as connected.
     */
    public boolean checkConnection(boolean notify) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Logs the state at error level on every call, whether or not the device is connected.
        Timber.e("activeNetwork %s", activeNetwork);
        if (activeNetwork != null) {
            Timber.e("activeNetwork.isConnectedOrConnecting() %s", activeNetwork.isConnectedOrConnecting());
            Timber.e("activeNetwork.isConnected() %s", activeNetwork.isConnected());
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        Timber.e("isConnected %s", isConnected);

        if (!isConnected && notify) {
            for (NetworkController.NetworkListener listener : getListeners()) {
                listener.onNetworkFailure();
            }
        }

        return isConnected;
    }
}
