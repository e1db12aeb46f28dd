/*
 * Shows a two-button confirm dialog at once and returns it so the caller can dismiss it. Only the
 * positive button does anything beyond closing: it calls the optional listener. The negative
 * button has no listener and just closes the dialog, as AlertDialog buttons dismiss by default.
 */
package com.eltalin.momo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 简单的确认对话框。
 */
public class DialogBuilder {

    public interface OnCommitListener {
        void onCommit();
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String confirmText,
                                                String cancelText, final OnCommitListener listener) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null listener, confirm only closes the dialog.
                        if (listener != null) {
                            listener.onCommit();
                        }
                    }
                }).setNegativeButton(cancelText, null).show();
    }
}
