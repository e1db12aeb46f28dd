/*
 * Dialog-style screen where the user types a whole-number tariff and submits it. The confirm
 * button parses the text and passes the number to the album controller, whose result comes back to
 * the inner callback. The cancel button simply closes the screen. The controller is built in the
 * constructor with that callback, so it exists before any click can arrive.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

public class TariffSubmitActivity extends Activity implements View.OnClickListener {
    /**
     * Set by bindViews during onCreate and null until then.
     */
    private EditText input;
    private Button cancelButton, confirmButton;
    private AlbumController controller;

    public TariffSubmitActivity() {
        controller = new AlbumController(new TariffCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_dialog);
        // Views are bound only after setContentView, since findViewById searches the inflated
        // layout.
        bindViews();
    }

    private void bindViews() {
        input = (EditText) findViewById(R.id.input_tariff);
        cancelButton = (Button) findViewById(R.id.dialog_confirm_cancel_button);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_cancel_button:
                finish();
                break;
            case R.id.dialog_confirm_confirm_button:
                String tariff = input.getText().toString();
                // Empty text sends nothing; "120" is sent as 120.
                if (!TextUtils.isEmpty(tariff)) {
                    try {
                        controller.setTariff(Integer.parseInt(tariff));
                    } catch (NumberFormatException e) {
                        // Text that is not an int is ignored and the screen stays open.
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the tariff result. Status 1 means success: it shows a confirmation toast and closes
     * the screen. Any other status shows the server's message and leaves the screen open for
     * another try.
     */
    private class TariffCallback extends UserCenterResultListener {

        @Override
        public void onTariffSet(StatusResult statusResult) {
            // The base class handling runs before this screen's own handling.
            super.onTariffSet(statusResult);
            // A null result shows nothing and leaves the screen open.
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) {
                    ToastUtil.showToast(statusResult.getContent());
                } else {
                    ToastUtil.showToast("设置成功");
                    TariffSubmitActivity.this.finish();
                }
            }
        }
    }
}
