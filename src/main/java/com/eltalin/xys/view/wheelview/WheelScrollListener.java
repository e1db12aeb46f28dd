package com.eltalin.xys.view.wheelview;

/**
 * Told when a wheel starts being turned and when it has settled on an item.
 */
public interface WheelScrollListener {
    /**
     * Started comes once per drag, at its first move; finished comes after the wheel settles.
     */
    void onScrollStarted(WheelView wheel);

    void onScrollFinished(WheelView wheel);
}
