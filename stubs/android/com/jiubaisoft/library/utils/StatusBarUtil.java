// Stand-in for com.jiubaisoft.library's StatusBarUtil: status bar settings on the activity's window.
package com.jiubaisoft.library.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    // dark: dark status bar icons (for a light bar).
    @SuppressWarnings("deprecation")
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(dark ? flags | light : flags & ~light);
    }
}
