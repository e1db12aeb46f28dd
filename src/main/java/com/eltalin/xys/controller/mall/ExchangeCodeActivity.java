/*
 * Lets the user type a redeem code and exchange it through the OrderPresenter. initViews loads the
 * message strings and attaches a text watcher that enables the exchange button only while the
 * trimmed input is non-empty. It also attaches a click listener that checks the code before
 * sending it. ResultCallback shows the server's content on failure and the finish text on success;
 * the screen stays open in both cases.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

public class ExchangeCodeActivity extends BaseActivity {

    /**
     * 标题
     * 提示文本、最少字数提示、完成文本
     */
    private String titleText;
    /**
     * Toast texts shown by ExchangeClickListener for an empty code and for a code that is too
     * short.
     */
    String hintText;
    String minHintText;
    private String finishText;

    /**
     * 兑换码输入框、兑换按钮
     */
    EditText codeEditText;
    Button exchangeButton;

    /**
     * 数据加载与接口调用
     */
    OrderPresenter presenter = new OrderPresenter(new ResultCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exchange_code);
        titleText = getResources().getString(R.string.activity_exchange_code);
        customCommonActionBar(titleText);

        initViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        hintText = getResources().getString(R.string.activity_exchange_code);
        minHintText = getResources().getString(R.string.activity_exchange_code_min);
        finishText = getResources().getString(R.string.activity_exchange_code_finish);

        codeEditText = (EditText) findViewById(R.id.exchange_code_edittext);
        codeEditText.addTextChangedListener(new CodeTextWatcher(this));

        exchangeButton = (Button) findViewById(R.id.exchange_button);
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
    }

    /**
     * The exchange button is usable only while a code is typed.
     */
    private class CodeTextWatcher implements TextWatcher {
        CodeTextWatcher(ExchangeCodeActivity activity) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The input is trimmed first, so text made only of spaces keeps the button disabled;
            // before the first edit, the button keeps whatever state the layout gives it.
            exchangeButton.setEnabled(s.toString().trim().length() > 0);
        }
    }

    /**
     * Sends the typed code; an empty or too short code only shows its hint.
     */
    private class ExchangeClickListener implements View.OnClickListener {
        /**
         * A trimmed code shorter than this is refused with minHintText; for example, a
         * five-character code is refused and a six-character one is sent.
         */
        private static final int MIN_CODE_LENGTH = 6;

        ExchangeClickListener(ExchangeCodeActivity activity) {
        }

        @Override
        public void onClick(View v) {
            // Trimmed again here, so the code that is sent never has leading or trailing spaces.
            String code = codeEditText.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtil.showToast(hintText);
            } else if (code.length() < MIN_CODE_LENGTH) {
                ToastUtil.showToast(minHintText);
            } else {
                // The reply arrives in ResultCallback.onExchangeCodeResult.
                presenter.exchangePackage(code);
            }
        }
    }

    private class ResultCallback extends OrderResultListener {
        @Override
        public void onExchangeCodeResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                }else {
                    // Success only shows a toast; the input is not cleared and the screen stays
                    // open.
                    ToastUtil.showToast(finishText);
                }
            }
        }
    }
}
