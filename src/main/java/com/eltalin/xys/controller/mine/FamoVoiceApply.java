/*
 * Lets the user apply to become a featured voice performer and reports the outcome. A tap on the
 * apply button calls apiModel.requestFamousVoicer. The answer comes back in
 * FamousVoicerResultCallback, which turns the status into a handler message, and
 * ApplyResultHandler then opens a dialog over the activity. Failure statuses -2 to -5 first show a
 * specific hint toast, and other failures show the server's content text. The hints are read in
 * initViews during onCreate, before the user can tap the apply button.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.AlbumOptionDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.ImageDialogController;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 成为名声优
 */
public class FamoVoiceApply extends BaseActivity implements View.OnClickListener {
	/**
	 * Handler message codes: status 1 sends success (1), status 0 sends running (3), and every
	 * other status sends failed (2).
	 */
	private final static int MSG_APPLY_SUCCESS = 1;
	private final static int MSG_APPLY_RUNNING = 3;
	private final static int MSG_APPLY_FAILED = 2;
	private TextView reasonButton;
	/**
	 * The model is built with this activity's callback at field initialisation, so apply results
	 * come back to FamousVoicerResultCallback.
	 */
	private BindPhoneModel apiModel = new BindPhoneModel(
			new FamousVoicerResultCallback());
	/**
	 * Callback results go through this handler as empty messages, and the dialogs are built in
	 * handleActivityMessage.
	 */
	private ApplyResultHandler handler = new ApplyResultHandler(this);
	String contactHint; // 申请名声优顾问联系提示语
	private String goodEvaluationHint; // 评价数量不足80个
	private String phoneAnswerHint; // 电话接听率不足80%
	private String gradeHint; //等级小于9
	private String notFamousVoicerHint; // 不是名优提示语

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_famose_voicer_apply);
		initViews();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, FamoVoiceApply.class));
	}

	private void initViews() {
		contactHint = getResources().getString(
				R.string.activity_famous_voicer_contact);
		this.goodEvaluationHint = getResources().getString(
				R.string.activity_famous_voicer_good_evaluation_less_80);
		this.phoneAnswerHint = getResources().getString(
				R.string.activity_famous_voicer_phone_answer_less_80);
		this.gradeHint = getResources().getString(
				R.string.activity_famous_grade_less_9);
		notFamousVoicerHint = getResources().getString(
				R.string.activity_famous_not_voicer);

		findViewById(R.id.famose_voicer_back).setOnClickListener(this);
		findViewById(R.id.become_famose_voicer_button).setOnClickListener(this);
		findViewById(R.id.become_famose_voicer_reason_button)
				.setOnClickListener(this);
		reasonButton = (TextView) findViewById(R.id.become_famose_voicer_reason_button);
		// Underlines the reason button's text by setting a flag on its Paint.
		reasonButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.famose_voicer_back:
			finish();
			break;
		case R.id.become_famose_voicer_button:
			apiModel.requestFamousVoicer();
			break;
		case R.id.become_famose_voicer_reason_button:
			ReadMeBestVoicer.start(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 申请名优结果回调
	 */
	private class FamousVoicerResultCallback extends AccountCallback {
		@Override
		public void requestFamousVoicerResult(StatusResult result) {
			// A null result is ignored: no toast and no message.
			if (result != null) {
				// Status trace: 1 opens the success dialog, and 0 opens the contact dialog. -3
				// toasts phoneAnswerHint and then opens the failure dialog. 7 toasts the server
				// content and then opens the failure dialog.
				if (result.getStatus() == 1) {
					handler.sendEmptyMessage(MSG_APPLY_SUCCESS);
				} else if (result.getStatus() == 0) {
					handler.sendEmptyMessage(MSG_APPLY_RUNNING);
				} else {
					if (result.getStatus() == -2){
						ToastUtil.show(goodEvaluationHint);
					}else if(result.getStatus() == -3){
						ToastUtil.show(phoneAnswerHint);
					}else if(result.getStatus() == -4){
						ToastUtil.show(gradeHint);
					}else if(result.getStatus() == -5){
						ToastUtil.show(notFamousVoicerHint);
					}else{
						ToastUtil.show(result.getContent());
					}					
					handler.sendEmptyMessage(MSG_APPLY_FAILED);
				}
			}
		}
	}

	/**
	 * A static nested class, so it holds no implicit reference to the activity; it receives the
	 * activity as a parameter in handleActivityMessage.
	 */
	static class ApplyResultHandler extends WeakActivityHandler<FamoVoiceApply> {

		public ApplyResultHandler(FamoVoiceApply target) {
			super(target);
		}

		@Override
		protected void handleActivityMessage(final FamoVoiceApply context, Message msg) {
			switch (msg.what) {
			// Success and failure both create an ImageDialogController through DialogFactory; they
			// differ only in the listener attached.
			case MSG_APPLY_SUCCESS:
				ImageDialogController imageSucDialog = DialogFactory.create(
						context, ImageDialogController.class);
				imageSucDialog
						.setListener(new ApplySuccessDialogListener(this));
				break;
			case MSG_APPLY_FAILED:
				ImageDialogController imageDialogController = DialogFactory
						.create(context, ImageDialogController.class);
				imageDialogController
						.setListener(new ApplyFailDialogListener(this));
				break;
			case MSG_APPLY_RUNNING:
				// The running status opens an AlbumOptionDialog whose listener receives both this
				// handler and the activity.
				AlbumOptionDialog callDialog = AlbumOptionDialog.create(context,
						AlbumOptionDialog.class);
				callDialog.setListener(new ApplyContactListener(this,context));
				break;
			default:
				break;
			}
		}
	}
}
