/*
 * Callbacks a location service makes: the result of each fix along with screen and network state,
 * setup when the service starts, and whether the delegate applies at all.
 */
package com.example.millennium_rider.alive;

import android.content.Context;

public interface IWifiAutoCloseDelegate {

    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAva);

    public void onLocateFail(Context context, int errCode, boolean isScreenOn, boolean isWifiCon);

    public void initOnServiceStarted(Context context);

    public boolean isUseful(Context context);
}
