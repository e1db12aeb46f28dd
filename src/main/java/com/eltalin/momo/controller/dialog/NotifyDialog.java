/*
 * Shows a message dialog whose text view sits in the inherited textViews map under MESSAGE_KEY, so
 * a caller can fill in the message. One close button dismisses it through DialogDismissListener.
 * onCreateView turns off back-press cancellation before inflating the layout.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * 通用消息通知框.
 * Text Key: notify_message
 * 需要修改文本显示只需要在创建fragment后调用{@link com.eltalin.momo.controller.dialog.CustomDialogFragment#setTextCallback(com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback)}
 * @see com.eltalin.momo.controller.dialog.CustomDialogFragment
 */
public class NotifyDialog extends CustomDialogFragment  {

    public static final String MESSAGE_KEY="notify_message";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate and set the layout for the dialog
            // Pass	null as the parent view because its going in the dialog layout
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            View root = inflater.inflate(R.layout.dialog_new_notify, null);
            bindViews(root);
            return root;
    }

    private void bindViews(View root) {
        TextView notify = (TextView) root.findViewById(R.id.dialog_new_notify_text);
        textViews.put(MESSAGE_KEY,notify);
        root.findViewById(R.id.dialog_new_notify_cancel).setOnClickListener(new DialogDismissListener(this));
        // This runs after onCreateView's setCanceledOnTouchOutside(false), so this later call
        // decides the behaviour: a tap outside does close the dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
