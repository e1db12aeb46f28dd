/*
 * A title-less payment-method chooser with three option TextViews and a close button. The options
 * are registered in textViews under ALIPAY_KEY, WECHAT_PAY_KEY and UNIONPAY_KEY, and a tap reports
 * that same key string, not the label, to actionListener.confirm.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 *         选择支付方式的弹窗
 */
public class PayWayDialog extends CustomDialogFragment implements View.OnClickListener {
    /**
     * Each constant serves both as a textViews key and as the value passed to confirm, so changing
     * one changes what listeners receive.
     */
    public static final String ALIPAY_KEY = "alipay";
    public static final String WECHAT_PAY_KEY = "wechatpay";
    public static final String UNIONPAY_KEY = "unionpay";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_pay_way, container);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        TextView aliPay = (TextView) view.findViewById(R.id.choose_pay_way_alipay);
        TextView weixinPay = (TextView) view.findViewById(R.id.choose_pay_way_weixinpay);
        TextView unionPay = (TextView) view.findViewById(R.id.choose_pay_way_unionpay);

        view.findViewById(R.id.choose_pay_way_close).setOnClickListener(this);
        aliPay.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        unionPay.setOnClickListener(this);
        textViews.put(ALIPAY_KEY, aliPay);
        textViews.put(WECHAT_PAY_KEY, weixinPay);
        textViews.put(UNIONPAY_KEY, unionPay);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_pay_way_alipay: {
                actionListener.confirm(ALIPAY_KEY);
                break;
            }
            case R.id.choose_pay_way_weixinpay: {
                actionListener.confirm(WECHAT_PAY_KEY);
                break;
            }
            case R.id.choose_pay_way_unionpay: {
                actionListener.confirm(UNIONPAY_KEY);
                break;
            }
            // The close button lands here and only dismisses, with no callback.
            default:
                break;
        }
        // Dismissal follows every click and runs after confirm has returned.
        dismiss();
    }
}
