package com.example.millennium_rider.alive;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * When locating fails while the screen is off and Wi-Fi is not connected (the system closed it
 * while asleep), turns Wi-Fi back on so locating can go on.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    @Override
    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAva) {
    }

    @Override
    public void onLocateFail(Context context, int errCode, boolean isScreenOn, boolean isWifiCon) {
        // Acts only when the screen is off and Wi-Fi is not connected. errCode is not looked at.
        if (!isScreenOn && !isWifiCon) {
            getWifiManager(context).setWifiEnabled(true);
        }
    }

    @Override
    public void initOnServiceStarted(Context context) {
    }

    @Override
    public boolean isUseful(Context context) {
        // No WifiManager means the device has no Wi-Fi, so this delegate does nothing useful.
        return getWifiManager(context) != null;
    }

    private WifiManager getWifiManager(Context context) {
        // The application context is used, so the manager does not keep an activity alive.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
