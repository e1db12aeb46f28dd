package com.eltalin.xys.adapter;

import android.widget.BaseAdapter;

/**
 * A list adapter that reports row actions to its screen through a DataCallback.
 */
public abstract class BaseAdapterWithCallback extends BaseAdapter {

    /**
     * Null until set, so subclasses check it before each call.
     */
    protected DataCallback dataCallback;

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * execuDataCall receives the action's tag and the row's item.
     */
    public interface DataCallback {
        void dataCall();

        void execuDataCall(int pos, Object o);
    }
}
