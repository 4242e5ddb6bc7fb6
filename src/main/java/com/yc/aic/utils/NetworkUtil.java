/*
 * Reports whether the device has a connected active network through one lazily created instance,
 * asking the connectivity service afresh on each call and caching no network state.
 */
package com.yc.aic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yc.aic.common.AppContext;

/**
 * Network state of the device.
 */
public class NetworkUtil {

    private static NetworkUtil instance;

    private NetworkUtil() {
    }

    /**
     * Synchronized so that threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    /**
     * True when there is an active network that is connected.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // This is null when no network is active, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
