/*
 * Holds a ScrollView and scrolls it to the end of its content each time it runs.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.ScrollView;

final class ChatFormScrollToBottomRunnable implements Runnable {
    final ChatFormActivity activity;
    final ScrollView scrollView;

    ChatFormScrollToBottomRunnable(ChatFormActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // FOCUS_DOWN scrolls to the bottom of the content, not the top.
        this.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
