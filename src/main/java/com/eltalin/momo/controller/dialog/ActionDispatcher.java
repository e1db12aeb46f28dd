/*
 * The host activity is cast to ActionListener both when the view is built and on confirm, so
 * opening this from any other activity throws ClassCastException. onCreateView pulls thumbnail,
 * price and specifications from the host and flattens the values of every specification into one
 * TextViewGroup. The count lives in the fragment and changes only through the reduce and increase
 * buttons. Confirm hands back the count and parsed spec id, then dismisses.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification.Values;
import com.eltalin.xys.view.TextViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * 选择商品规格和数量的弹窗：规格、售价和图片取自打开它的Activity，确认后把数量和规格id交回（未选规格为-1）.
 */
public class ActionDispatcher extends CustomDialogFragment implements View.OnClickListener {

    public interface ActionListener {
        List<Specification> getSpecifications();

        float getPrice();

        String getGoodsThumb();

        void onSpecConfirmed(int count, int specId);
    }

    private TextViewGroup specGroup;
    private TextView countView;
    /**
     * Starts at 1; reduce never goes below 1 and increase has no upper bound.
     */
    private int count = 1;

    /** Opens the picker over the activity, which must be an ActionListener. */
    public static ActionDispatcher dispatch(Activity activity, Class<ActionDispatcher> dialogClass) {
        return showDialog(activity, dialogClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, hence here in onCreate rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_action_dispatcher, container);
        ActionListener owner = (ActionListener) getActivity();
        // Thumbnail and price come from the host; the price shows two decimals, e.g. 12.5 as
        // "¥12.50".
        ImageLoader.getInstance().display((ImageView) root.findViewById(R.id.action_dispatcher_image), owner.getGoodsThumb());
        ((TextView) root.findViewById(R.id.action_dispatcher_price)).setText("¥" + String.format("%.2f", owner.getPrice()));
        List<Values> values = new ArrayList<Values>();
        // Values of all specifications go into one group; null specs and null value lists are
        // skipped, but getSpecifications itself must not return null.
        for (Specification spec : owner.getSpecifications()) {
            if (spec != null && spec.getValues() != null) {
                values.addAll(spec.getValues());
            }
        }
        specGroup = (TextViewGroup) root.findViewById(R.id.action_dispatcher_specs);
        specGroup.setValues(values);
        countView = (TextView) root.findViewById(R.id.action_dispatcher_count);
        countView.setText(String.valueOf(count));
        root.findViewById(R.id.action_dispatcher_reduce).setOnClickListener(this);
        root.findViewById(R.id.action_dispatcher_increase).setOnClickListener(this);
        root.findViewById(R.id.action_dispatcher_confirm).setOnClickListener(this);
        root.findViewById(R.id.action_dispatcher_close).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_dispatcher_reduce:
                // At 1 the count stays 1, though its text is still rewritten.
                if (count > 1) {
                    count--;
                }
                countView.setText(String.valueOf(count));
                break;
            case R.id.action_dispatcher_increase:
                count++;
                countView.setText(String.valueOf(count));
                break;
            case R.id.action_dispatcher_confirm:
                // A non-empty text id must be numeric, e.g. "42" becomes 42; anything else makes
                // Integer.parseInt throw NumberFormatException.
                String specId = specGroup.getTextId();
                ((ActionListener) getActivity()).onSpecConfirmed(count, specId.isEmpty() ? -1 : Integer.parseInt(specId));
                dismiss();
                break;
            // Close and any other clicked view dismiss without calling back the activity.
            default:
                dismiss();
                break;
        }
    }
}
