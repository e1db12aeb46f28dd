/*
 * Reacts to an experience-change payload. It parses a JSON object, stores the new level in
 * UserSession, then picks one form of feedback from the "action" field. "perfectdata" shows a
 * profile hint, "daylogin" sets up DailyLoginDialog through a text callback and a view callback,
 * and any other action shows a toast of points gained or lost. The Message overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.DailyLoginDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;
import com.eltalin.xys.controller.popup.DialogFactory.DialogViewCallback;
import com.eltalin.xys.data.settings.UserSession;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class ExperienceChangeEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
        try {
            // All seven fields are read before any side effect, so a payload missing any key
            // throws here, and then neither the level nor any message is applied.
            JSONObject json = new JSONObject(data);
            final int num = json.getInt("num");
            String status = json.getString("status");
            String situation = json.getString("situation");
            int level = json.getInt("level");
            String action = json.getString("action");
            // Values used inside the anonymous callbacks are declared final so the inner classes
            // can capture them.
            final int grade = json.getInt("grade");
            final int creditslower = json.getInt("creditslower");

            UserSession.getInstance().setLevel(level);
            if ("perfectdata".equals(action)) {// 完善个人信息
                ToastUtil.showPerfectDataHint();
            } else if ("daylogin".equals(action)) {// 每日登录送经验
                DailyLoginDialog dailyLoginDialog = (DailyLoginDialog) DialogFactory
                        .getDialog(activity, DailyLoginDialog.class);
                dailyLoginDialog.setTextCallback(new DialogTextCallback() {
                    @Override
                    public void customDialogText(
                            HashMap<String, TextView> textViewMap) {
                        // These map keys must match the ones the dialog registers. For num 5,
                        // grade 30 and creditslower 100, the labels read "5", "30" and "/100".
                        textViewMap.get("dialy_login_dialy_plus").setText(
                                String.valueOf(num));
                        textViewMap.get("dialy_login_dialy_current").setText(
                                String.valueOf(grade));
                        textViewMap.get("dialy_login_dialy_total").setText(
                                "/" + creditslower);

                    }
                });
                dailyLoginDialog.setViewCallback(new DialogViewCallback() {
                    @Override
                    public void customDialogView(
                            HashMap<String, View> viewMap) {
                        ProgressBar progressbar_dialy = (ProgressBar) viewMap.get("progressbar_dialy");
                        // Max is set first because ProgressBar clamps progress to the current max.
                        // With grade 30 and creditslower 100 the bar fills 30 percent.
                        progressbar_dialy.setMax(creditslower);
                        progressbar_dialy.setProgress(grade);
                    }
                });
            } else {
                // The toast joins situation, then the add text when status is exactly "add" or the
                // reduce text for any other status, then the number, then the integral suffix.
                ToastUtil.show(situation
                        + (status.equals("add")
                        ? activity.getResources().getString(R.string.event_experience_add)
                        : activity.getResources().getString(R.string.event_experience_reduce))
                        + num
                        + activity.getResources().getString(R.string.event_experience_integral));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
