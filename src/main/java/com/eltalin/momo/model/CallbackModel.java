/*
 * Adds to EmptyModel only a stored listener of the empty Callback interface.
 */
package com.eltalin.momo.model;

public class CallbackModel extends EmptyModel {
    public static interface Callback {}

    private Callback listener;

    public CallbackModel(Callback listener) {
        this.listener = listener;
    }
}
