/*
 * Base fragment that reports a Umeng page view under the concrete subclass name, opened on resume
 * and closed on pause.
 */
package com.eltalin.momo.controller.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();

        // 友盟页面统计
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
