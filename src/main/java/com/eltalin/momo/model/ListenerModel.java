/*
 * Stores the given Listener privately; Listener itself declares no methods.
 */
package com.eltalin.momo.model;

public class ListenerModel extends EmptyModel {
    public static interface Listener {}

    private Listener listener;

    public ListenerModel(Listener listener) {
        this.listener = listener;
    }


}
