/*
 * Reports connectivity from the active network's info. A missing ConnectivityManager and a missing
 * active network both count as disconnected.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class NetworkUtils {
    /** Whether the device has a connected network now. */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) ZConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager gives null info, which the next line reads as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
