/*
 * Asks the application context's ConnectivityManager whether an active network exists and is
 * connected; isNetworkConnected gives the same answer.
 */
package com.telmeren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the application; needs the ACCESS_NETWORK_STATE permission.
 */
public class NetUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) A.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }
}
