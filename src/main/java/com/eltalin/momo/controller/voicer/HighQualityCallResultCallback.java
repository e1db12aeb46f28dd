/*
 * Handles the server reply to a high-quality call request made from the order dialog. A null reply
 * is ignored, any status other than 1 shows the reply's content as a toast, and status 1 opens the
 * waiting page with no tip text.
 */
package com.eltalin.momo.controller.voicer;

import android.content.Context;

import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

class HighQualityCallResultCallback extends VoicerResultListener{
	final VoipOrderDialogCallback owner;
	
	private final Context context;
	
	HighQualityCallResultCallback(VoipOrderDialogCallback owner, Context context){
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void requestDirectHeightQualityCallResult(StatusResult result) {
		if(result != null){
			if(result.getStatus() != 1){
				ToastUtil.showToast(result.getContent());
			}else{
				WaitHQTalkActivity.start(context, null);
			}
		}
	}
}
