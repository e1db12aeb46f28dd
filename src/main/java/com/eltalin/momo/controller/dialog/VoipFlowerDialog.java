/*
 * A bottom-anchored sheet showing flower gifts in a grid filled by FlowerGridAdapter. Choosing a
 * cell reports that cell's tag to actionListener.confirm, tapping akira_phone_layout reports
 * cancel, and both paths close the dialog.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.FlowerGridAdapter;
import com.eltalin.momo.util.DisplayUtil;

public class VoipFlowerDialog extends CustomDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogPostDetailMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        Window window = this.getDialog().getWindow();
        window.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_akira_phone, null)); // 设置显示的窗口内容
        window.setGravity(Gravity.BOTTOM);

        int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
        int screenHeight = DisplayUtil.getScreenHeight(getActivity());
        // A result of -1 for the status bar height means the full screen height is used;
        // otherwise, for example, 1920 and 72 give 1848.
        int dialogHeight = statusBarHeight == -1 ? screenHeight : screenHeight - statusBarHeight;
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()),
                dialogHeight);

        window.setWindowAnimations(R.style.PopupAnimation); // 设置窗口弹出动画

        View view = inflater.inflate(R.layout.dialog_akira_phone, container);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        GridView grid = (GridView) view.findViewById(R.id.voip_flower_gridview);
        // Taps on akira_phone_layout are treated as cancel.
        view.findViewById(R.id.akira_phone_layout).setOnClickListener(new VoipFlowerCancelListener(this));
        grid.setAdapter(new FlowerGridAdapter(getActivity()));
        grid.setOnItemClickListener(new VoipFlowerItemClickListener(this));

    }
}
