/*
 * A model with an empty listener interface that stores the listener given to its constructor and
 * defines nothing else.
 */
package com.eltalin.momo.model;

public class ChatServiceStubA extends EmptyModel {
    public static interface StubListenerA {}

    private StubListenerA listener;

    public ChatServiceStubA(StubListenerA listener) {
        this.listener = listener;
    }
}
