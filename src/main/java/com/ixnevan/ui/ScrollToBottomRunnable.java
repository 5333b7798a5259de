/*
 * Scrolls the chat runnable's scroll view to its bottom; posted after the rows are added.
 */
package com.ixnevan.ui;

import android.view.View;

final class ScrollToBottomRunnable implements Runnable {

    final ChatMessagesRunnable parent;

    ScrollToBottomRunnable(ChatMessagesRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.scroll.fullScroll(View.FOCUS_DOWN);
    }
}
