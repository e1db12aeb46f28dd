/*
 * Confirming the permission prompt stores true under the "permision_notifi_voice" key in
 * SystemConfig. Cancelling stores nothing, so the key stays as it was.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

class VoipPermissionConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	VoipPermissionConfirm(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void confirm(String... objs) {
	// 标记为已经提示了权限
	SystemConfig.getInstance().setPermission("permision_notifi_voice", true);
}

@Override
public void cancel(String... objs) {
}
}
