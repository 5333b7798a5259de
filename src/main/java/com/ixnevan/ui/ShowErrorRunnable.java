/*
 * Shows the chip-history load error: the progress bar is hidden and the mMessage text view is made
 * visible with the history error string. ChipHistoryCallback posts it both for failed downloads
 * and for replies it cannot parse.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class ShowErrorRunnable implements Runnable {
    final ChipHistoryCallback callback;

    ShowErrorRunnable(ChipHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.progressBar.setVisibility(View.GONE);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).setVisibility(View.VISIBLE);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).
                setText(R.string.get_chip_history_error);
    }
}
