// Stand-in for the NetEase IM SDK's observer type (not served): receives one event a call.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
