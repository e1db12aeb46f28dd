/*
 * Item index i maps to value min + i, so the count includes both ends: 1 to 12 gives 12 items.
 */
package com.eltalin.xys.view.wheelview.adapter;

import android.content.Context;

/**
 * The whole numbers from min to max as wheel items, each formatted and followed by the label.
 */
public class NumberWheelAdapter {

    private final Context context;
    private final int min;
    private final int max;
    private final String format;
    private String label = "";

    public NumberWheelAdapter(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public NumberWheelAdapter(Context context, int min, int max, String format) {
        this.context = context;
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        int value = min + index;
        // A null format prints the plain number; with format "%02d" and label " h", index 4 from
        // min 1 gives "05 h".
        return (format != null ? String.format(format, value) : String.valueOf(value)) + label;
    }
}
