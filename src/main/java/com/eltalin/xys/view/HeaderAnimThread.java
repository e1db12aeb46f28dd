/*
 * Background thread that steps a StickyLayout's header height toward targetHeight, posting each
 * height to the layout's UI thread and sleeping 10 ms between posts. The last step posts
 * targetHeight itself, so float rounding cannot leave the header short; e.g. start 100, increment
 * 25 and 5 steps post 100, 125, 150, 175, 200.
 */
package com.eltalin.xys.view;

class HeaderAnimThread
        extends Thread {

    private final int steps;

    private final float stepIncrement;

    private final int targetHeight;

    private final int startHeight;

    private final boolean commitOnFinish;

    final StickyLayout layout;

    HeaderAnimThread(StickyLayout stickyLayout, String threadName, int steps, int targetHeight, int startHeight,
                     float stepIncrement, boolean commitOnFinish) {

        super(threadName);

        this.layout = stickyLayout;
        this.steps = steps;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.stepIncrement = stepIncrement;
        this.commitOnFinish = commitOnFinish;
    }

    @Override
    public void run() {

        for (int i = 0; i < steps; i++) {
            int y = 0;
            if (i == steps - 1) {
                y = targetHeight;
            } else {
                y = (int) (this.startHeight + this.stepIncrement * i);
            }
            layout.post(new HeaderHeightRunnable(this, y));
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Called directly on this thread after the last post, not through post.
        if (commitOnFinish) {
            layout.setOriginalHeaderHeight(targetHeight);
        }
    }
}
