/*
 * Lets a user apply for the named status and shows the outcome. The apply button calls
 * presenter.applyVoicer(), and the reply comes back through ApplyResultCallback. That callback
 * turns the status code into a toast and/or a message to appHandler, and the handler shows the
 * matching dialog. Status 1 gives the approval dialog and status 0 gives the notify dialog. Every
 * other status gives a toast followed by the rejection dialog. A null result shows nothing.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.dialog.VoicerApplyDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * 成为名声优页面
 * 
 * 
 */
public class FamoVoiceApply extends BaseActivity implements View.OnClickListener {

	/**
	 * These are handler message codes, not server statuses. The callback maps server status 1 to
	 * MSG_APPROVED, 0 to MSG_PENDING and anything else to MSG_REJECTED.
	 */
	private static final int MSG_APPROVED = 1;
	private static final int MSG_REJECTED = 2;
	private static final int MSG_PENDING = 3;
	/**
	 * Built at field initialisation with an inner-class callback, so the model's replies always
	 * land in this instance's ApplyResultCallback.
	 */
	private VoicerModel presenter = new VoicerModel(new ApplyResultCallback());
	private TextView reasonText;
	private ApplyHandler appHandler = new ApplyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_famose_voicer_apply);
		initViews();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, FamoVoiceApply.class);
		context.startActivity(intent);
	}

	private void initViews() {
		findViewById(R.id.famose_voicer_back).setOnClickListener(this);
		findViewById(R.id.become_famose_voicer_button).setOnClickListener(this);
		findViewById(R.id.become_famose_voicer_reason_button).setOnClickListener(this);
		// The reason link is registered as a click target above and kept here only so its text can
		// be underlined.
		reasonText = (TextView) findViewById(R.id.become_famose_voicer_reason_button);
		reasonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.famose_voicer_back:
			finish();
			break;
		case R.id.become_famose_voicer_button:
			// Nothing is shown here. The outcome appears only when ApplyResultCallback receives
			// the result.
			presenter.applyVoicer();
			break;
		case R.id.become_famose_voicer_reason_button:
			ReadMeBestVoicer.start(this);
			break;
		default:
			break;
		}
	}

	/**
	 * A static nested class holds no implicit reference to the activity. The activity arrives as
	 * the onMessage argument instead.
	 */
	static class ApplyHandler extends WeakHandler<FamoVoiceApply> {

		public ApplyHandler(FamoVoiceApply activity) {
			super(activity);
		}

		@Override
		protected void onMessage(FamoVoiceApply activity, Message msg) {
			// Message codes other than the three constants are ignored.
			switch (msg.what) {
			case MSG_APPROVED:
				VoicerApplyDialog confirmDialog = CustomDialogFragment.showDialog(activity,
						VoicerApplyDialog.class);
				// Approval and rejection use the same dialog class. Only the image callback built
				// from this handler differs.
				confirmDialog.setImageCallback(new FamoVoiceApplySuccessImage(this));
				break;
			case MSG_REJECTED:
				VoicerApplyDialog dialogFragment = CustomDialogFragment.showDialog(activity,
						VoicerApplyDialog.class);
				dialogFragment.setImageCallback(new FamoVoiceApplyFailImage(this));
				break;
			case MSG_PENDING:
				NotifyDialog notifyDialog = NotifyDialog.showDialog(activity, NotifyDialog.class);
				notifyDialog.setTextCallback(new FamoVoiceApplyText(this));
				break;
			}

		}
	}

	private class ApplyResultCallback extends VoicerResultListener {

		@Override
		public void requestFamousVoicerResult(StatusResult result) {
			// A null result ends the flow silently, with no toast and no dialog.
			if (result != null) {
				if (result.getStatus() == 1) {
					appHandler.sendEmptyMessage(MSG_APPROVED);
				} else if (result.getStatus() == 0) {
					// Status 0 shows the notify dialog without a toast.
					appHandler.sendEmptyMessage(MSG_PENDING);
				} else {
					// -2通话好评率未达到80
					// -3接通率未达到80
					// -4等级不足9级
					// -5还不是声优
					if (result.getStatus() == -2) {
						ToastUtil.showToast("通话好评率未达到80%");
					} else if (result.getStatus() == -3) {
						ToastUtil.showToast("接通率未达到80%");
					} else if (result.getStatus() == -4) {
						ToastUtil.showToast("等级不足9级");
					} else if (result.getStatus() == -5) {
						ToastUtil.showToast("您还不是声优");
					} else {
						ToastUtil.showToast(result.getContent());
					}

					// Every non-1, non-0 status reaches this line after its toast. For example, -3
					// shows its toast and then the rejection dialog, and an unlisted code such as
					// -7 shows the server's content text first.
					appHandler.sendEmptyMessage(MSG_REJECTED);
				}
			}

		}

	}

}
