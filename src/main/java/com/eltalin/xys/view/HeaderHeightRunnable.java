/*
 * Posted by HeaderAnimThread so that each header height is applied to its layout on the layout's
 * UI thread.
 */
package com.eltalin.xys.view;

class HeaderHeightRunnable
        implements Runnable {
    final HeaderAnimThread owner;
    private final int height;

    HeaderHeightRunnable(HeaderAnimThread owner, int height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void run() {
        this.owner.layout.setHeaderHeight(this.height);
    }
}
