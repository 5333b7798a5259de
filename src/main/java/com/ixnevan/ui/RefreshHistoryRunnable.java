package com.ixnevan.ui;

import android.view.View;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

final class RefreshHistoryRunnable implements Runnable {
    final ChipHistoryCallback callback;
    final ArrayList<ChipHistoryItem> rows;

    RefreshHistoryRunnable(ChipHistoryCallback callback, ArrayList<ChipHistoryItem> rows) {
        this.callback = callback;
        this.rows = rows;
    }

    @Override
    public final void run() {
        // The rows are added and the adapter notified only here, on the UI thread, so they appear
        // once this runs.
        for (ChipHistoryItem row : rows) {
            callback.activity.adapter.addItem(row);
        }
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.progressBar.setVisibility(View.GONE);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).setVisibility(View.GONE);
    }
}
