/*
 * A title-less gift-switch dialog whose flower-count and description TextViews are put in the
 * inherited textViews map under FLOWER_NUM_KEY and DESCRIPTION_KEY, so callers fill them by key.
 * Its only control is a close button, which dismisses it without a callback.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

public class GiftSwitchDialog extends CustomDialogFragment {
    /**
     * These entries exist in textViews only after onCreateView has run bindViews.
     */
    public static final String FLOWER_NUM_KEY = "flower_num";
    public static final String DESCRIPTION_KEY = "description";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_switch_umoney, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        TextView flowerNum = (TextView) view.findViewById(R.id.gift_switch_umoney_flowernum);
        TextView description = (TextView) view.findViewById(R.id.gift_switch_umoney_descript);

        textViews.put(FLOWER_NUM_KEY,flowerNum);
        textViews.put(DESCRIPTION_KEY,description);

        view.findViewById(R.id.gift_switch_umoney_close_bt).setOnClickListener(new GiftSwitchCloseListener(this));
    }
}
