/*
 * Shows the U-coin balance handed in through the "umoneyLeft" extra and leads to the charge
 * screen. initViews puts that string into the balance text and registers this activity as the
 * click listener for both the recharge layout and the recharge button. onClick sends each control
 * to a method that starts UmoneyChargeActivity.
 */
package com.eltalin.momo.controller.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

public class UmoneyLeftActivity extends BaseActivity implements View.OnClickListener {

    private TextView umoneyText;
    private RelativeLayout rechargeLayout;
    private TextView rechargeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_umoney);
        customCommonActionBar("我的U币");

        initViews();
    }

    private void initViews() {
        umoneyText = (TextView) findViewById(R.id.umoney);
        rechargeLayout = (RelativeLayout) findViewById(R.id.layout_recharge);
        rechargeButton = (TextView) findViewById(R.id.left_umoney_recharge);

        rechargeLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        // With no extras, the balance text keeps whatever the layout defines; the string is shown
        // as given, with no formatting.
        Bundle umoneyTextString = getIntent().getExtras();
        if (umoneyTextString != null) {
            String umoneyLeft = umoneyTextString.getString("umoneyLeft");
            umoneyText.setText(umoneyLeft);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_recharge:
                openChargeByLayout();
                break;
            case R.id.left_umoney_recharge:
                openChargeByButton();
                break;

        }
    }

    /**
     * Builds the same intent as openChargeByLayout, so both controls open the same screen with no
     * extras.
     */
    private void openChargeByButton() {
        Intent intent = new Intent(this, UmoneyChargeActivity.class);
        startActivity(intent);
    }

    private void openChargeByLayout() {
        Intent intent = new Intent(this, UmoneyChargeActivity.class);
        startActivity(intent);
    }
}
