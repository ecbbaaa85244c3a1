/*
 * Answers two network questions through one shared instance: whether a mobile data network is
 * available and whether Wi-Fi is connected. Each call asks the ConnectivityManager afresh.
 */
package com.example.millennium_rider.alive;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, read from the ConnectivityManager.
 */
public class NetUtil {
    private static final NetUtil INSTANCE = new NetUtil();

    public static NetUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 移动网络是否可用
     */
    public boolean isMobileAva(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null when the device has no network of that type, which counts as
        // unavailable. Available does not mean connected, unlike the Wi-Fi check below.
        return info != null && info.isAvailable();
    }

    /**
     * Wi-Fi是否已连接
     */
    public boolean isWifiCon(Context context) {
        NetworkInfo info = getManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private ConnectivityManager getManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
