// Stand-in for XXPermissions' Permission constants.
package com.hjq.permissions;

public final class Permission {
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    // Not a manifest permission: "notifications are enabled for this app" (asked as POST_NOTIFICATIONS).
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private Permission() {
    }
}
