/*
 * Tells the user the chip history is empty by hiding the progress bar and showing mMessage with
 * the no-data string. ChipHistoryCallback posts it when the reply's "data" array has no entries.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class ShowNoDataRunnable implements Runnable {
    final ChipHistoryCallback callback;

    ShowNoDataRunnable(ChipHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.progressBar.setVisibility(View.GONE);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).
                setText(R.string.get_chip_history_no_data);
        ((TextView) callback.activity.findViewById(R.id.mMessage)).
                setVisibility(View.VISIBLE);
    }
}
