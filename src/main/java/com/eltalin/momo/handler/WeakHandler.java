/*
 * Delivers messages to a target held only through a weak reference, so queued messages do not keep
 * it alive; once the target is collected or clearReference runs, incoming messages are silently
 * dropped.
 */
package com.eltalin.momo.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakHandler(T reference) {
        this.reference = new WeakReference<>(reference);
    }

    public void clearReference(){
        reference.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        T net = reference.get();
        if (net != null) {
            onMessage(net, msg);
        }
    }

    // Subclasses implement either onMessage or handleMessage(T, Message).
    protected void onMessage(T net, Message msg) {
        handleMessage(net, msg);
    }

    protected void handleMessage(T net, Message msg) {
    }
}
