// Stand-in for XXPermissions: reads the real permission state and asks the activity for what is
// missing through a headless PermissionFragment, which reports the answer to the callback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    static boolean granted(Context context, String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    // The manifest permission the system is asked for.
    static String systemName(String permission) {
        return Permission.NOTIFICATION_SERVICE.equals(permission) ? Manifest.permission.POST_NOTIFICATIONS : permission;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(activity, permission)) {
                missing.add(permission);
            }
        }
        // An empty request counts as granted here, whereas XXPermissions throws on an empty
        // permission list.
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.start(activity, permissions, missing, callback);
    }
}
