/*
 * Opens the system share chooser with a text/plain invitation that names the app.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 分享面板：用系统的分享选择器分享一段介绍文字。
 */
public class ShareManager {
    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    public void openShareBoard(Activity activity) {
        // The name comes from the application label of the context given to the constructor, not
        // of the activity passed here.
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "我在用" + appName + "，一起来玩吧！");
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
