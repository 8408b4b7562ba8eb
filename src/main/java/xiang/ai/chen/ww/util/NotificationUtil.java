/*
 * Posts a high-priority heads-up notification whose tap and full-screen action open the given
 * screen, or the app's launcher screen when none is named. Each call uses a new notification id.
 */
package xiang.ai.chen.ww.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import xiang.ai.chen.R;

public class NotificationUtil {
    private static final String CHANNEL_ID = "push_msg";
    /**
     * Counter used both as the notification id and as the PendingIntent request code. It grows by
     * one per call, so later calls here don't replace earlier notifications.
     */
    private static int notifyId = 1;

    /**
     * 弹出悬浮通知，点击打开 intent；intent 没有目标界面时打开应用首页。
     */
    public static void showFullScreen(Context context, String title, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a channel must exist before posting, so it is created on
            // every call with the same id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "订单消息", NotificationManager.IMPORTANCE_HIGH));
        }
        // An intent without a component names no screen, so the launch intent is used instead;
        // otherwise a copy of the caller's intent is used.
        Intent target = intent == null || intent.getComponent() == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(intent);
        if (target == null) {
            target = new Intent();
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // A distinct request code per call keeps FLAG_UPDATE_CURRENT from overwriting the extras
        // of an earlier notification's PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, target, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(title)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true);
        manager.notify(notifyId++, builder.build());
    }
}
