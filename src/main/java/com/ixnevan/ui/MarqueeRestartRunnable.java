/*
 * Restarts the stored translate animation on the activity's network notice view when run.
 */
package com.ixnevan.ui;

final class MarqueeRestartRunnable implements Runnable {

    final MarqueeRestartListener parent;

    MarqueeRestartRunnable(MarqueeRestartListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.networkNoticeView.startAnimation(parent.animation);
    }
}
