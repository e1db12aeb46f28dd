/*
 * Shows the user's mall menu and routes each tap to another screen. bindListeners registers one
 * shared click listener on the back view and six menu entries. onClick then either finishes the
 * screen or opens the screen for the tapped id.
 */
package com.eltalin.momo.controller.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mine.MyCouponActivity;
import com.eltalin.momo.controller.mine.MyGoodsCollectionActivity;
import com.eltalin.momo.controller.mine.MyOrderActivity;

public class MyMallMenuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mallmenu);
        bindListeners();
    }

    /**
     * Every id registered here needs a matching case in onClick, because an id without one falls
     * into the default branch and does nothing.
     */
    private void bindListeners() {
        findViewById(R.id.my_mallmenu_back).setOnClickListener(this);
        findViewById(R.id.mallmenu_allorder).setOnClickListener(this);
        findViewById(R.id.mallmenu_collection).setOnClickListener(this);
        findViewById(R.id.mallmenu_cart).setOnClickListener(this);
        findViewById(R.id.mallmenu_coupon).setOnClickListener(this);
        findViewById(R.id.mallmenu_mallvip).setOnClickListener(this);
        findViewById(R.id.mallmenu_control_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_mallmenu_back:
                // Back only closes this screen and returns no result.
                finish();
                break;

            case R.id.mallmenu_allorder:
                MyOrderActivity.start(this, 0);
                break;

            case R.id.mallmenu_collection:
                // Collection and membership screens open through plain intents with no extras,
                // while the other entries use their screens' static start helpers.
                startActivity(new Intent(this, MyGoodsCollectionActivity.class));
                break;

            case R.id.mallmenu_cart:
                MallCartActivity.start(this);
                break;

            case R.id.mallmenu_coupon:
                MyCouponActivity.start(this);
                break;

            case R.id.mallmenu_mallvip:
                startActivity(new Intent(this, MallVipActivity.class));
                break;

            case R.id.mallmenu_control_address:
                AddressListActivity.start(this);
                break;

            default:
                break;
        }
    }
}
