/*
 * Runs LocationService under Robolectric and checks its visible effects. These are the
 * "location_in_background" broadcasts carrying a "result" text, the coordinates kept on
 * MyApplication, the foreground notification, wifi being turned back on after a failure with the
 * screen off, and the map-choice popup launching a map app. count and lastResult scan every
 * broadcast the app has sent during the test, so their numbers add up across start and later
 * looper advances. Repeat fixes come from moving the main looper's clock forward, not from real
 * waiting.
 */
package com.example.millennium_rider.alive;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import com.example.millennium_rider.R;
import com.example.millennium_rider.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts matching broadcasts sent so far. Other actions are skipped.
     */
    private int count() {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("location_in_background".equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The last matching broadcast wins. The result is null if none was sent.
     */
    private String lastResult() {
        String result = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("location_in_background".equals(intent.getAction())) {
                result = intent.getStringExtra("result");
            }
        }
        return result;
    }

    private ServiceController<LocationService> start() {
        // Calls onCreate, then onStartCommand with flags 0 and start id 1. Idling runs whatever
        // the service posted to the main thread while starting.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void broadcastsEachFixKeepsItAndStopsWithTheNotification() {
        // Permission, an enabled GPS provider and a last known fix together give the service a fix
        // to report with these coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ServiceController<LocationService> controller = start();
        // n is read rather than assumed, so the check holds however many fixes start() produced.
        // The latest text must be numbered n.
        int n = count();
        String result = lastResult();
        // The text is passed as the failure message, so a failing run shows what the service sent.
        assertTrue(result, result.startsWith("定位完成 第" + n + "次\n") && result.contains("定位成功") && result.contains("121.4737"));
        assertEquals("31.2304", ((MyApplication) app).getLat());
        assertEquals("121.4737", ((MyApplication) app).getLng());
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Ten seconds of looper time must produce the next fix, numbered n + 1.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(lastResult().startsWith("定位完成 第" + (n + 1) + "次\n"));

        // After destroy, the foreground state must end with its notification removed. Thirty more
        // seconds of looper time must add no broadcast, so the total stays at n + 1.
        controller.destroy();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).getNotificationShouldRemoved());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(n + 1, count());
    }

    @Test
    public void failureIsBroadcastAndWifiTurnsBackOnOnlyWithTheScreenOff() {
        // Wifi is off and its network reported disconnected. This test grants no location
        // permission, so the service reports failure.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        start();
        assertTrue(lastResult(), lastResult().contains("定位失败\n错误码: 12"));
        // The screen is still interactive here, so the failure alone leaves wifi off.
        assertFalse(wifi.isWifiEnabled());

        // Once the screen is non-interactive, the next attempt ten seconds later still fails, and
        // afterwards wifi is on.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(lastResult().contains("错误码: 12"));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void popupMapButtonsOpenTheInstalledMapApp() {
        // Installs both map packages so each button has an app to open.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        LocationService service = start().get();
        for (int button : new int[]{R.id.gaode, R.id.baidu}) {
            // A new popup for each button, built on the service with longitude, latitude and a
            // place name.
            LocationService.PopSelectmap pop = service.new PopSelectmap(service, "114.35", "30.51", "学苑食堂");
            pop.getContentView().findViewById(button).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees its own launch.
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, hence the
            // flag check.
            Intent started = shadowOf(service).getNextStartedActivity();
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }
}
