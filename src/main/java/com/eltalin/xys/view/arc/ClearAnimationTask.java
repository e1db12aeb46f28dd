/*
 * Runnable that calls clearChildAnimations on the layout held by its ChildAnimationListener owner.
 */
package com.eltalin.xys.view.arc;

class ClearAnimationTask
        implements Runnable {
    final ChildAnimationListener owner;

    ClearAnimationTask(ChildAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.layout.clearChildAnimations();
    }
}
