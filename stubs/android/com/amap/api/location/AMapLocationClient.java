// Stand-in for the AMap location SDK's client (a device stand-in): on start and then every interval
// (main looper) it reports the last known GPS (else network) fix of Android's LocationManager as an
// AMapLocation, or an error code 12 without location permission / 4 without a provider or fix.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                stopLocation();
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    // Stops for good and lets go of the listener.
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation locate() {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return failure(12, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (fix == null && manager.isProviderEnabled(provider)) {
                    // This is the stored fix, possibly old, not a fresh position as the AMap
                    // client gives.
                    fix = manager.getLastKnownLocation(provider);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider is not open to the app: try the next
            }
        }
        if (fix == null) {
            return failure(4, "定位失败，无可用位置");
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                @SuppressWarnings("deprecation")
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                    location.setAddress(found.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // no geocoder answer: the fix goes out without an address
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
