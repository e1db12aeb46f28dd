package com.eltalin.momo.controller.base;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.os.Message;

/**
 * FragmentActivity base: EventBus registration, app-wide events, privacy lock check through
 * BaseController.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected BaseController controller = new BaseController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
