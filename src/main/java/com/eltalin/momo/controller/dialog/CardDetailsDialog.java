/*
 * onCreateView inflates the layout, and bindViews attaches this class as click listener to the two
 * options and the cancel row. bindViews also places the dialog window at the bottom of the screen.
 * onClick turns the clicked view id into a call on the inherited actionListener, then closes the
 * dialog, so the callback always runs before dismissal.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * 菜单式两个选项的Dialog，相应点击监听由CustomDialogFragment.DialogActionListener回调完成.
 * item1 key: text_item1,item2 key: text_item2
 * 需要修改文本显示只需要在创建fragment后调用{@link com.eltalin.momo.controller.dialog.CustomDialogFragment#setTextCallback(com.eltalin.momo.controller.dialog.CustomDialogFragment.CustomTextCallback)}
 * @see com.eltalin.momo.controller.dialog.CustomDialogFragment
 */
public class CardDetailsDialog extends CustomDialogFragment implements View.OnClickListener {

    public static final String ITEM1_KEY = "text_item1";
    public static final String ITEM2_KEY = "text_item2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_carddetails, container);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        root.findViewById(R.id.dialog_list_item_cancel).setOnClickListener(this);
        TextView item1= (TextView) root.findViewById(R.id.dialog_list_item1);
        item1.setOnClickListener(this);
        TextView item2= (TextView) root.findViewById(R.id.dialog_list_item2);
        item2.setOnClickListener(this);
        textViews.put(ITEM1_KEY,item1);
        textViews.put(ITEM2_KEY,item2);
        // This calls getDialog() from within onCreateView, so it relies on the dialog already
        // existing at that point. The window is pinned to the bottom edge and centred
        // horizontally, and a tap outside the window cancels it.
        Dialog dialog = getDialog();
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // The clicked item's key is passed to confirm so that one listener can tell the two
        // options apart. For example, tapping item 2 calls confirm("text_item2"). The cancel row
        // calls cancel() with no keys.
        switch (v.getId()){
            case R.id.dialog_list_item1:
                actionListener.confirm(ITEM1_KEY);
                break;
            case R.id.dialog_list_item2:
                actionListener.confirm(ITEM2_KEY);
                break;
            case R.id.dialog_list_item_cancel:
                actionListener.cancel();
                break;
        }
        // This runs for each of the three wired views, after its callback, so the listener is
        // notified while the dialog is still showing.
        dismiss();
    }
}
