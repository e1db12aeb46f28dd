/*
 * Posts status-bar notifications whose tap opens either the call screen or MainActivity.
 * notifyCall and notifyMessage pick the intent, title and lock-screen flag, then pass them to
 * showNotification. showNotification builds an auto-cancelling, high-priority notification and,
 * for notifications not marked lock-screen, adds sound and vibration according to SystemConfig.
 * The type doubles as the notification id, so a new notification replaces the previous one of the
 * same type.
 */
package com.eltalin.momo.misc;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.preference.SystemConfig;

public class NotificationHelper {

    /**
     * These values are also the ids passed to notify: one slot for messages, one for calls, one
     * for custom notifications.
     */
    public static final int NOTIFICATION_TYPE_MESSAGE = 1;
    public static final int NOTIFICATION_TYPE_CALL = 2;
    public static final int NOTIFICATION_TYPE_CUSTOM = 3;
    private static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private NotificationHelper() {
    }

    public void notifyCall(Context context, int method, String title) {
        Intent intent = null;
        // Method 1 opens VoipActivity's call intent; any other value opens MainActivity.
        if (method == 1) {
            intent = VoipActivity.getCallIntent(context);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // The title means "call reminder". runInLockScreen is true, so call notifications never
        // get default sound or vibration.
        showNotification(NOTIFICATION_TYPE_CALL, context, intent, "通话提醒", title, title, true);
    }

    public void notifyMessage(Context context, String message){
        Intent intent=new Intent(context,MainActivity.class);
        // The title means "new message". The message serves as both body and ticker, and sound and
        // vibration follow the user settings.
        showNotification(NOTIFICATION_TYPE_MESSAGE,context,intent,"新消息",message,message,false);
    }

    /**
     * Builds and posts one notification. The intent is wrapped in a PendingIntent with request
     * code 0 as the tap action, and type is used as the notification id.
     */
    @SuppressLint("NewApi")
	public void showNotification(int type, Context context, Intent intent, String title, String text, String showTicker, boolean runInLockScreen) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // PendingIntent 的功能是延迟执行一个跳转的动作
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // 使用系统提供的构建器
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher) // 设置小图标
                .setTicker(showTicker) // 设置状态栏文字显示
                .setAutoCancel(true) // 选择点击后是否自动删除
                .setPriority(Notification.PRIORITY_HIGH) // 设置优先级为高级
                .setContentTitle(title) // 设置通知栏标题
                .setContentText(text) // 设置通知栏正文
                .setContentIntent(pendingIntent) // 设置点击之后的Intent
                .setNumber(1);
        Notification notification = builder.build();
        // Sets the same auto-cancel behaviour as setAutoCancel(true), directly on the built
        // notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Defaults are added only for non-lock-screen notifications. For example, a message with
        // only the vibrate setting on gets DEFAULT_VIBRATE but not DEFAULT_SOUND.
        if (!runInLockScreen) {
            if (SystemConfig.getInstance().isSettingVoice()) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (SystemConfig.getInstance().isSettingShake()) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }
        // Reusing the id replaces any earlier notification of this type, while call and message
        // notifications can both be shown at once.
        notificationManager.notify(type, notification);

    }
}
