package com.eltalin.momo.handler;

import android.os.Message;

/**
 * A WeakHandler whose subclasses handle messages in handleMessage(T, Message).
 */
public abstract class WeakActivityHandler<T> extends WeakHandler<T> {

    public WeakActivityHandler(T activity) {
        super(activity);
    }

    @Override
    protected abstract void handleMessage(T activity, Message msg);
}
