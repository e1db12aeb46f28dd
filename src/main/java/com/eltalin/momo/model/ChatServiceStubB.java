/*
 * A model with an empty listener interface that stores the listener given to its constructor and
 * defines nothing else.
 */
package com.eltalin.momo.model;

public class ChatServiceStubB extends EmptyModel {
    public static interface StubListenerB {}

    private StubListenerB listener;

    public ChatServiceStubB(StubListenerB listener) {
        this.listener = listener;
    }


}
