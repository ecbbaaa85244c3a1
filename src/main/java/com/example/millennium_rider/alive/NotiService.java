/*
 * Service base that puts itself in the foreground with an ongoing notification. applyNotiKeepMech
 * posts a low-importance notification and calls startForeground; unApplyNotiKeepMech leaves the
 * foreground and removes the notification. Both act on the service itself, so they are called from
 * within a running service.
 */
package com.example.millennium_rider.alive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.example.millennium_rider.R;

/**
 * Service base that keeps itself in the foreground with an ongoing notification while it locates.
 */
public class NotiService extends Service {
    private static final String CHANNEL_ID = "location";
    private static final int NOTI_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: this returns no binder.
        return null;
    }

    /**
     * 显示常驻通知，使服务保持在前台
     */
    public void applyNotiKeepMech() {
        Notification.Builder builder;
        // From Android O a notification needs a channel. Creating a channel whose id already
        // exists does nothing new, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台定位", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台定位")
                .setOngoing(true);
        // Because the id is fixed, a second call replaces the same notification instead of adding
        // another.
        startForeground(NOTI_ID, builder.build());
    }

    /**
     * 移除常驻通知
     */
    public void unApplyNotiKeepMech() {
        // Passing true also removes the notification from the shade.
        stopForeground(true);
    }
}
