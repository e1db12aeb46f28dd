/*
 * Sets up a menu dialog with one option button and one cancel button. Both TextViews go into the
 * inherited textViews map, so a caller can replace their labels by key. onClick turns the clicked
 * view id into a call on the inherited actionListener, then dismisses the dialog. A tap outside
 * the dialog also cancels it.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * 菜单式一个选项的Dialog，相应点击监听由CustomDialogFragment.DialogActionListener回调完成；
 * item1 key: text_item1
 * 需要修改文本显示只需要在创建fragment后调用{@link com.eltalin.momo.controller.dialog.CustomDialogFragment#setTextCallback(com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback)}
 * 按钮1：Cancel Key: cancel
 * @see com.eltalin.momo.controller.dialog.CustomDialogFragment
 */
public class ListMenuDialog extends CustomDialogFragment implements View.OnClickListener {

    public static final String ITEM1_KEY = "text_item1";
    public static final String CANCEL_KEY = "cancel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the dialog's content view is the layout's
        // own root.
        View root = inflater.inflate(R.layout.dialog_global_image_confirm_listmenu, null);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        TextView item1 = (TextView) root.findViewById(R.id.dialog_confirm_bt1);
        TextView cancel = (TextView) root.findViewById(R.id.dialog_cancel_bt);
        textViews.put(ITEM1_KEY, item1);
        textViews.put(CANCEL_KEY, cancel);
        cancel.setOnClickListener(this);
        root.findViewById(R.id.dialog_confirm_bt1).setOnClickListener(this);
        root.findViewById(R.id.dialog_cancel_bt).setOnClickListener(this);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // The option button reports ITEM1_KEY through confirm, as in confirm("text_item1"). The
        // cancel button calls cancel() with no keys. CANCEL_KEY serves only as the textViews key
        // for relabelling that button.
        switch (v.getId()){
            case R.id.dialog_confirm_bt1:
                actionListener.confirm(ITEM1_KEY);
                break;
            case R.id.dialog_cancel_bt:
                actionListener.cancel();
                break;
        }
        // Dismissal comes after the callback for both buttons.
        dismiss();
    }
}
