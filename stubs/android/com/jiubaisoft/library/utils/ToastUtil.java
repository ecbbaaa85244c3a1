// Stand-in for com.jiubaisoft.library's ToastUtil: a plain Toast.
package com.jiubaisoft.library.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showMessage(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
