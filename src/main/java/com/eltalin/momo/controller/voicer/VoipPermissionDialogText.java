/*
 * Fills the permission dialog's "notify_content" and "notify_name" texts with a request to allow
 * call access. Both keys must be present, or get returns null and setText throws.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class VoipPermissionDialogText implements CustomDialogFragment.CustomTextCallback{
	final VoipActivity activity;
	
	VoipPermissionDialogText(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void customDialogText(HashMap<String, TextView> texts) {
	texts.get("notify_content").setText("亲~为了保证app正常使用需要开放这个权限哦");
	texts.get("notify_name").setText("通话权限");
}
}
