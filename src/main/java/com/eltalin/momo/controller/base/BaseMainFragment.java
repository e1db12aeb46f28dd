package com.eltalin.momo.controller.base;

import android.os.Message;

/**
 * 主要负责EventBus通知消息处理
 */
public abstract class BaseMainFragment extends BaseFragment {
    /**
     * 各Fragment根据需求实现事件监听
     *
     * @param msg
     */
    public abstract void onEventMainThread(Message msg);
}
