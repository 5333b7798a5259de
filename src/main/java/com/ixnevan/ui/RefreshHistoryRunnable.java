package com.ixnevan.ui;

import android.view.View;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class RefreshHistoryRunnable implements Runnable {
    final ChipHistoryCallback callback;

    RefreshHistoryRunnable(ChipHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The adapter is notified only here, so rows added by ChipHistoryCallback appear once this
        // runs.
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.progressBar.setVisibility(View.GONE);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).setVisibility(View.GONE);
    }
}
