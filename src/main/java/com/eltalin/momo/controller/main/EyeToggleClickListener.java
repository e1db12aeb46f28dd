/*
 * Click handler for the eye toggle on the order page: it flips the eye switch stored in
 * UserConfig, keeps the view's selected state matching it, and either reloads or clears the
 * current tab.
 */
package com.eltalin.momo.controller.main;

import android.view.View;

import com.eltalin.momo.preference.UserConfig;

import org.litepal.util.LogUtil;

class EyeToggleClickListener implements View.OnClickListener {

    final MyOrderFragment outer;

    private final View eyeView;

    EyeToggleClickListener(MyOrderFragment outer, View eyeView) {
        this.outer = outer;
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(View v) {
        LogUtil.e("当前位置=123 " + outer.tabIndex);
        // Re-reading the stored switch keeps the fragment's eyeOpen in step with UserConfig before
        // it is flipped.
        outer.eyeOpen = UserConfig.getInstance().isSwitchEye();
        if (outer.eyeOpen) {// 关闭开关, 重新请求订单
            UserConfig.getInstance().setSwitchEye(outer.eyeOpen ? false : true);
            eyeView.setSelected(false);
            outer.fetchOrders();
        } else {// 打开开关, 清空列表
            UserConfig.getInstance().setSwitchEye(!outer.eyeOpen ? true : false);
            eyeView.setSelected(true);
            outer.notifyCurrentTab();
        }
    }
}
