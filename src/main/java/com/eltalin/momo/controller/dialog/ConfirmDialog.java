/*
 * Sets up a confirmation dialog that the back key and outside taps cannot close, so the user
 * leaves it through its two buttons. bindViews registers the message and both buttons in the
 * inherited textViews map. It then gives each button its own listener object,
 * ConfirmCancelListener or ConfirmOkListener. Each listener reaches back into this dialog to call
 * the inherited actionListener and then dismiss.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * 通用二次确认提示框，相应点击监听由CustomDialogFragment.DialogActionListener回调完成.
 * Title Text Key: content
 * Cancel Key: cancel
 * Confirm Key: confirm
 * 需要修改文本显示只需要在创建fragment后调用{@link com.eltalin.momo.controller.dialog.CustomDialogFragment#setTextCallback(com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback)}
 * @see com.eltalin.momo.controller.dialog.CustomDialogFragment
 */
public class ConfirmDialog extends CustomDialogFragment  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back-press and outside-tap cancellation are both switched off before the view is built.
        // Because of this, a user-driven close goes through confirm or cancel and reaches the
        // actionListener.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_global_confirm, container);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        TextView content = (TextView) root.findViewById(R.id.dialog_confirm_content_text);
        TextView cancel = (TextView) root.findViewById(R.id.dialog_confirm_cancel_button);
        TextView confirm = (TextView) root.findViewById(R.id.dialog_confirm_confirm_button);
        textViews.put("content",content);
        textViews.put("cancel",cancel);
        textViews.put("confirm",confirm);
        // Each listener keeps a reference to this dialog, which is how it gets to actionListener
        // and dismiss().
        cancel.setOnClickListener(new ConfirmCancelListener(this));
        confirm.setOnClickListener(new ConfirmOkListener(this));
    }
}
