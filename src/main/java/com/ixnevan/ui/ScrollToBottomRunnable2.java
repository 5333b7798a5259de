package com.ixnevan.ui;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomRunnable2 implements Runnable {
    final ChatFormActivity activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable2(ChatFormActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
