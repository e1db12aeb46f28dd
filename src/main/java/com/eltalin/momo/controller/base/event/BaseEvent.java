/*
 * Routes a Message to one event subclass chosen by msg.what and runs it against the given
 * activity. handleEvent first drops the message when another activity of this app is on top. It
 * then builds a fresh event for each message and calls its Message handler. If msg.obj is a
 * non-empty String, it also calls the String handler. Subclasses must implement the Message
 * handler and may override the String one.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Message;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomImageCallback;
import com.eltalin.momo.controller.dialog.VoicerApplyDialog;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.WeChatUtil;

import java.util.HashMap;

public abstract class BaseEvent {

	public static void handleEvent(Activity activity, Message msg) {
		BaseEvent event = null;

		ComponentName cn = WeChatUtil.getTopComponent(activity);

		// Handling proceeds when the top component is unknown, belongs to another package, or is
		// this same activity class. Only a different activity of this app being on top stops it.
		if (cn != null && activity.getPackageName().equals(cn.getPackageName()) && !activity.getClass().getName().equals(cn.getClassName())) {
			return;
		}

		switch (msg.what) {
		case 0:
			event = new ReceiveReplyPostEvent();
			break;
		case 8:// 有人关注
			event = new BeNoticedEvent();
			break;
		case 1:// 有人送花
			// For code 1, an unregistered user gets no event, so the message is ignored.
			if (UserConfig.getInstance().isRegistered())
				event = new ReciveFlowerEvent();
			break;
		case 9:// 积分改变
			event = new ExperienceChangeEvent();
			break;
		case 513:// VoIP注册失败
			event = new VoipRegistFailEvent();
			break;
		case 506:// 金币不足
			event = new UmoneyNotEnoughEvent();
			break;
		case 512:// 通话费不足
			event = new CallingFeeNotEnoughEvent();
			break;
		case 484:// 网络改变
			event = new NetworkChangedEvent();
			break;
		case 499:// 退出登录
			event = new LogoutEvent();
			break;
		case 498:// 登录
			event = new LoginEvent();
			break;
		case 491:// 来电
			event = new CallIncomingEvent();
			break;
		case 497:// 通话结束,评价对话框
			event = new CallendEvaluatEvent();
			break;
		case 495:// 后台通话中
			event = new BackgroundCallingEvent();
			break;
		case 515:// 显示不在线提示对话框
			// Code 515 shows its dialog directly and leaves event null, so neither handler runs.
			// Codes without a case are ignored in the same way.
			final VoicerApplyDialog apply = CustomDialogFragment.showDialog(activity, VoicerApplyDialog.class);
			apply.setImageCallback(new CustomImageCallback() {

				@Override
				public void customDialogImage(HashMap<String, ImageView> layoutViews) {
					layoutViews.get("image_notify_image").setImageResource(R.drawable.making_not_online);

				}
			});
			break;
		case 507:// 通话结束
			event = new CallEndEvent();
			break;
		case 493:
			event = new AlipayResultEvent();
			break;
		case 505:
			event = new WeixinPayResultEvent();
			break;
		case 3:// 通话评价结果
			event = new EvaluationResultEvent();
			break;
		case 7:// 高质量通话
			event = new HeightQualityCallEvent();
			break;
		case 511:// 完善资料成功
			event = new CompleteInfoSuccessEvent();
			break;
		case 486:// 账号在其它地方登录
			event = new RepeatLoginEvent();
			break;
		case 12:// 聊五毛请求
			event = new Chat5maoReciveEvent();
			break;
		case 13:// 聊五毛应答
			event = new Chat5maoSenderEvent();
			break;
		}

		if (event != null) {
			// The Message handler always runs first. For a String payload both handlers run in
			// order, and several subclasses, such as BeNoticedEvent, do their work only in the
			// String one.
			event.handle(activity, msg);

			if (msg.obj instanceof String) {
				String json = (String) msg.obj;

				if (json != null && !json.isEmpty()) {
					event.handle(activity, json);
				}
			}
		}

	}

	/**
	 * Receives the whole Message, so implementations can read what, arg1 and obj.
	 */
	protected abstract void handle(Activity curactivity, Message msg);

	/**
	 * Default no-op, reached only when obj is a non-empty String.
	 */
	protected void handle(Activity curactivity, String param) {
	}
}
