/*
 * Tells, through one shared instance, whether the device is interactive, which is taken as the
 * screen being on. The PowerManager is asked on every call.
 */
package com.example.millennium_rider.alive;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state, read from the PowerManager.
 */
public class PowerManagerUtil {
    private static final PowerManagerUtil INSTANCE = new PowerManagerUtil();

    public static PowerManagerUtil getInstance() {
        return INSTANCE;
    }

    public boolean isScreenOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
