// Stand-in for the NetEase IM SDK's pending request (not served): holds the outcome until a callback is set.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private boolean done;
    private T result;
    private int code;
    private RequestCallback<T> callback;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    public void succeed(T result) {
        this.result = result;
        finish(200);
    }

    public void fail(int code) {
        finish(code);
    }

    private void finish(int code) {
        this.code = code;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        RequestCallback<T> c = callback;
        callback = null;
        if (code == 200) {
            c.onSuccess(result);
        } else {
            c.onFailed(code);
        }
    }
}
