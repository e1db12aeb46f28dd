/*
 * A title-less amount picker with a SeekBar, minus and plus buttons, total and current labels and
 * a confirm button, all registered in the inherited views, imageViews and textViews maps. The
 * current label also holds the value: its tag carries the progress as an Integer,
 * SeekBarProgressListener updates it, and SeekBarConfirmListener reads it on confirm.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltalin.momo.R;

public class SeekBarDialog extends CustomDialogFragment {
    /**
     * SEEKBAR_KEY goes in views, DECREASE_KEY and INCREASE_KEY go in imageViews, and TOTAL_KEY and
     * CURRENT_KEY go in textViews.
     */
    public static final String SEEKBAR_KEY = "seekbar";
    public static final String DECREASE_KEY = "decrease";
    public static final String INCREASE_KEY = "increase";
    public static final String TOTAL_KEY = "total";
    public static final String CURRENT_KEY = "current";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_seekbar, container);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar_controller);
        ImageView decrease = (ImageView) view.findViewById(R.id.seekbar_umoney_decrease);
        ImageView increase = (ImageView) view.findViewById(R.id.seekbar_umoney_increase);
        TextView total = (TextView) view.findViewById(R.id.seekbar_umoney_total);
        TextView current = (TextView) view.findViewById(R.id.seekbar_umoney_current);
        TextView confirm = (TextView) view.findViewById(R.id.seekbar_umoney_confirm);
        views.put(SEEKBAR_KEY, seekBar);
        imageViews.put(DECREASE_KEY, decrease);
        imageViews.put(INCREASE_KEY, increase);
        textViews.put(TOTAL_KEY, total);
        textViews.put(CURRENT_KEY, current);
        // The confirm label uses the literal key "confirm", not a constant.
        textViews.put("confirm", confirm);

        // Seeding the tag with 0 ensures the Integer unboxing in SeekBarConfirmListener never sees
        // null before the first progress change.
        current.setTag(0);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, current));

        decrease.setOnClickListener(new SeekBarDecreaseListener(this, seekBar));
        increase.setOnClickListener(new SeekBarIncreaseListener(this, seekBar));
        confirm.setOnClickListener(new SeekBarConfirmListener(this, current));

        getDialog().setCanceledOnTouchOutside(true);
    }
}
