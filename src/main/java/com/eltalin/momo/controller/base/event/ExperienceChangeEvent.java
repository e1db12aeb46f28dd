/*
 * Applies a points change pushed as JSON. It stores the level in UserConfig, and then the action
 * field chooses what to show. The options are the complete-info toast, a daily-login dialog with a
 * progress bar, or a plain toast stating the change.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback;
import com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomViewCallback;
import com.eltalin.momo.controller.dialog.DailyLoginDialog;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 经验值变化
 */
public class ExperienceChangeEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
		try {
			// All seven keys are read up front, so if any one is missing, none of the effects
			// happen, not even the stored level.
			JSONObject object = new JSONObject(param);
			final int num = object.getInt("num");
			String status = object.getString("status");
			final String situation = object.getString("situation");
			int level = object.getInt("level");
			String action = object.getString("action");
			final int grade = object.getInt("grade");
			final int creditsLower = object.getInt("creditslower");

			// Runs for every action before branching. The stored value comes from "level", while
			// the dialog below displays "grade".
			UserConfig.getInstance().setGrade(level);

			if ("perfectdata".equals(action)) {
				ToastUtil.showCompleteInfoToast();
			} else if ("daylogin".equals(action)) {
				DailyLoginDialog dailyLoginDialog = CustomDialogFragment.showDialog(curactivity, DailyLoginDialog.class);

				// With grade 30 and creditslower 100, the dialog reads 30 next to "/100", and the
				// view callback sets the bar to 30 of a maximum of 100.
				dailyLoginDialog.setTextCallback(new CustomTextCallback() {

					@Override
					public void customDialogText(HashMap<String, TextView> layoutViews) {
						TextView tvDailyPlus = layoutViews.get("dialy_login_dialy_plus");
						tvDailyPlus.setText(String.valueOf(num));

						TextView tvDailyCurrent = layoutViews.get("dialy_login_dialy_current");
						tvDailyCurrent.setText(String.valueOf(grade));

						TextView tvDailyTotal = layoutViews.get("dialy_login_dialy_total");
						tvDailyTotal.setText("/" + creditsLower);

					}
				});
				dailyLoginDialog.setViewCallback(new CustomViewCallback() {

					@Override
					public void customDialogView(HashMap<String, View> layoutViews) {
						ProgressBar pb = (ProgressBar) layoutViews.get("progressbar_dialy");
						pb.setMax(creditsLower);
						pb.setProgress(grade);
					}
				});
			} else {
				// Status "add" picks the increase word, and any other status picks the decrease
				// word. num is printed as received.
				ToastUtil.showToast(situation + (status.equals("add") ? "增加" : "减少") + num + "积分");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {

	}
}
