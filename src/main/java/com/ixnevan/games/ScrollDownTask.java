/*
 * Runnable with the same behavior as ScrollDownRunnable: it calls fullScroll(130) on the stored
 * ScrollView.
 */
package com.ixnevan.games;

import android.widget.ScrollView;

final class ScrollDownTask implements Runnable {
    final GameActivity activity;
    final ScrollView scrollView;

    ScrollDownTask(final GameActivity activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.fullScroll(130);
    }
}
