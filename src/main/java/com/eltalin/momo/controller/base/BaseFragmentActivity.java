/*
 * Gives fragment screens the same lifecycle and EventBus forwarding as BaseActivity, each activity
 * with its own BaseController. Only the common bar is offered; it reuses
 * BaseActivity.showActionBar, reachable because both classes share a package.
 */
package com.eltalin.momo.controller.base;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.eltalin.momo.R;

/**
 * FragmentActivity base: EventBus registration, app-wide events, privacy lock check through
 * BaseController.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected BaseController controller = new BaseController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        controller.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this);
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy(this);
        super.onDestroy();
    }

    public void onEventMainThread(Message msg) {
        controller.onEventMainThread(this, msg);
    }

    /** Title with a back button that closes the screen, as in BaseActivity. */
    protected void customCommonActionBar(String title) {
        BaseActivity.showActionBar(this, R.layout.actionbar_common, title);
        // BaseActivity's FinishListener is an inner class bound to a BaseActivity instance, so
        // this screen closes itself through its own listener.
        findViewById(R.id.actionbar_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
