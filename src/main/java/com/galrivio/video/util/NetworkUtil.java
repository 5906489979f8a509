/*
 * Turns connectivity into a code: 1 when Wi-Fi is connected, 0 when mobile is available and
 * connected, and -1 otherwise. The three booleans compare against that code.
 */
package com.galrivio.video.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static int getNetworkType(Context context) {
        int netType = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo network_mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, so when both networks are connected the result is 1.
        if (network_wifi != null && network_wifi.getState() == NetworkInfo.State.CONNECTED) {
            netType = 1;
        } else if (network_mobile != null) {
            if (network_mobile.isAvailable() && network_mobile.getState() == NetworkInfo.State.CONNECTED) {
                netType = 0;
            }
        }

        return netType;
    }

    public static boolean isMobileNetwork(Context context){
       return getNetworkType(context) == 0;
    }

    public static boolean isWifiNetwork(Context context){
        return getNetworkType(context) == 1;
    }

    public static boolean isNetworkUnavailable(Context context){
        return getNetworkType(context) == -1;
    }
}
