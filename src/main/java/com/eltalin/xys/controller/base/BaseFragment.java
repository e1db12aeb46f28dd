/*
 * Base fragment that reports a page start to the analytics agent on resume and a page end on
 * pause, keyed by the concrete subclass's class name.
 */
package com.eltalin.xys.controller.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
