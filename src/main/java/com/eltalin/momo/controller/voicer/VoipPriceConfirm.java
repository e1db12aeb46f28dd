package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.tencent.open.utils.Util;

/**
 * The flower dialog returns the chosen count as text; input that is not numeric is ignored.
 */
class VoipPriceConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	VoipPriceConfirm(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void confirm(String... objs) {
	String str = objs[0];
	if (Util.isNumeric(str)) {
		// This is stored before the request so that later price results can read it.
		activity.pendingCallState = Integer.parseInt(str);
		activity.callPresenter.sendFlower(activity.userInfo.getUid(), activity.pendingCallState);
	} 
}

@Override
public void cancel(String... objs) {
}
}
