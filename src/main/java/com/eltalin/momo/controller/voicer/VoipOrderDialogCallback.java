/*
 * Acts on the choice made in the call-type dialog, whose confirm passes the chosen item id as its
 * first argument. The ids match the texts VoipPriceDialogText fills.
 */
package com.eltalin.momo.controller.voicer;

import android.content.Context;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.model.VoicerModel;

class VoipOrderDialogCallback implements CustomDialogFragment.DialogActionListener{
	private final CallingUserInfo info;
	private final Context context;
	VoipOrderDialogCallback(CallingUserInfo info, Context context){
		this.info = info;
		this.context = context;
	}
	@Override
	public void confirm(String... objs) {
		String str = objs[0];
		long time = 0;
		if (str.equals("text_item1")) {
			if (System.currentTimeMillis() - time >= 2000) {
				time = System.currentTimeMillis();
				// A quick order id of 0 launches call type 1; any other id launches type 4 with
				// the same call info.
				if (info.getQuickOrderId() == 0) {
					// 选择普通
					VoipActivity.launchWithType(context, 1, info);
				} else {
					// 快速预约跳转，选择普通
					VoipActivity.launchWithType(context, 4, info);
				}
			}
		} else if (str.equals("text_item2")) {
			if (System.currentTimeMillis() - time >= 2000) {
				time = System.currentTimeMillis();
				// 选择高质量通话
				VoicerModel voicerModel = new VoicerModel(new HighQualityCallResultCallback(this, context));
					voicerModel.requestNeteaseCall(String.valueOf(info.getUid()));
			}
		}
		
		
	}

	@Override
	public void cancel(String... objs) {
	}
}
