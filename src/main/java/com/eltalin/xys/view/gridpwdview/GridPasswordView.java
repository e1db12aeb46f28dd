/*
 * The visible part is a row of equal-width TextView boxes built from the layout attributes; the
 * typing goes to an EditText laid over the row with no background, transparent text and no cursor.
 * Every text change runs showInput, which puts the mask in as many boxes as there are characters
 * and then tells the listener. The input's length filter and the box count both come from
 * gpvPasswordLength, so the text can never be longer than the row.
 */
package com.eltalin.xys.view.gridpwdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * A row of gpvPasswordLength boxes for a numeric password, each typed digit shown masked in its
 * box. The typing goes to a see-through input over the boxes.
 */
public class GridPasswordView extends FrameLayout {

    /**
     * onTextChanged gets the whole text after each edit, including the empty text after
     * clearPassword.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String text);

        /** Called once all the boxes are filled. */
        void onInputFinish(String password);
    }

    private final TextView[] cells;
    private final EditText input;
    private final String mask;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gridPasswordView);
        // Defaults: 4 boxes, black 20 sp text, grey 2 px lines on white boxes.
        int length = a.getInt(R.styleable.gridPasswordView_gpvPasswordLength, 4);
        int textColor = a.getColor(R.styleable.gridPasswordView_gpvTextColor, Color.BLACK);
        float textSize = a.getDimension(R.styleable.gridPasswordView_gpvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        int lineColor = a.getColor(R.styleable.gridPasswordView_gpvLineColor, 0xFFAAAAAA);
        int gridColor = a.getColor(R.styleable.gridPasswordView_gpvGridColor, Color.WHITE);
        int lineWidth = a.getDimensionPixelSize(R.styleable.gridPasswordView_gpvLineWidth, 2);
        String transformation = a.getString(R.styleable.gridPasswordView_gpvPasswordTransformation);
        a.recycle();
        // A missing gpvPasswordTransformation falls back to a dot, used as the text of every
        // filled box.
        mask = transformation == null ? "●" : transformation;

        LinearLayout row = new LinearLayout(context);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            // Each box gets its own drawable, filled with the grid colour and outlined with the
            // line colour.
            GradientDrawable box = new GradientDrawable();
            box.setColor(gridColor);
            box.setStroke(lineWidth, lineColor);
            TextView cell = new TextView(context);
            cell.setBackgroundDrawable(box);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(textColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Width 0 with weight 1 shares the row equally among the boxes.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setBackgroundDrawable(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showInput(s.toString());
            }
        });
        // Added after the row, so the FrameLayout draws it on top and it takes the taps.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showInput(String text) {
        for (int i = 0; i < cells.length; i++) {
            // For 4 boxes and the text "12", boxes 0 and 1 show the mask and boxes 2 and 3 are
            // emptied.
            cells[i].setText(i < text.length() ? mask : "");
        }
        if (listener != null) {
            listener.onTextChanged(text);
            // onInputFinish follows onTextChanged on every change that leaves all boxes filled;
            // with no listener set the boxes are still updated.
            if (text.length() == cells.length) {
                listener.onInputFinish(text);
            }
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        input.setText("");
    }

    public void forceInputViewGetFocus() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the focus request comes first so
        // the input is the view the keyboard serves.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
