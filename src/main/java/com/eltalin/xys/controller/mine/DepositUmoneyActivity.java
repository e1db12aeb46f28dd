/*
 * Lets the user pick a withdrawal channel for a balance passed in through start(). start() refuses
 * balances under 100 with a toast, and otherwise opens this screen with the amount as a "money"
 * extra. Each channel row forwards that amount to UnionTakeCashActivity with its own channel code,
 * and a support row opens the phone dialer.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.mall.UnionTakeCashActivity;
import com.eltalin.xys.util.ToastUtil;

public class DepositUmoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, and only assigned in start(), so it holds the toast text from the last call that
     * refused a balance.
     */
    private static String title;

    private float money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_umoney);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Bundle.getFloat returns 0 when the key is absent; with no extras at all, money also
            // stays 0.
            money = extras.getFloat("money");
        }
        initListeners();

        initData();
    }

    /**
     * 判断用户余额是否不小于100，如果小于，不允许提现
     */
    public static void start(Context context, float money) {
        // Example: 99.5 shows the toast and opens nothing, while exactly 100 opens the screen.
        if(money < 100){
            title = context.getResources().getString(R.string.activity_deposit_umoney_title);
            ToastUtil.show(title);
        }else{
            Intent intent = new Intent(context, DepositUmoneyActivity.class);
            intent.putExtra("money", money);
            context.startActivity(intent);
        }
    }

    private void initData() {
    }

    private void initListeners() {
        findViewById(R.id.deposit_umoney_back).setOnClickListener(this);
        findViewById(R.id.layout_umoney_alipay).setOnClickListener(this);
        findViewById(R.id.layout_umoney_wallet).setOnClickListener(this);
        findViewById(R.id.layout_umoney_bankcard).setOnClickListener(this);
        findViewById(R.id.deposit_umoney_callcenter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deposit_umoney_back:
                finish();
                break;
            case R.id.layout_umoney_alipay:
                // The second argument is 1 for all three rows; the third picks the channel: 1 for
                // the alipay row, 2 for the wallet row, 3 for the bank card row.
                UnionTakeCashActivity.start(this, 1, 1, money);
                break;
            case R.id.layout_umoney_wallet:
                UnionTakeCashActivity.start(this, 1, 2, money);
                break;
            case R.id.layout_umoney_bankcard:
                UnionTakeCashActivity.start(this, 1, 3, money);
                break;
            case R.id.deposit_umoney_callcenter:
                // ACTION_DIAL only fills in the number in the dialer; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-000-0000");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
