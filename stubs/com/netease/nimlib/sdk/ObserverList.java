// Stand-in part of the NetEase IM SDK (not served): the observers registered for one kind of event.
package com.netease.nimlib.sdk;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new ArrayList<Observer<T>>();

    public void register(Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void notify(T event) {
        for (Observer<T> observer : new ArrayList<Observer<T>>(observers)) {
            observer.onEvent(event);
        }
    }
}
