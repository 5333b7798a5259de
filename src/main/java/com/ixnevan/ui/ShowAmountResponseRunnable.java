/*
 * Updates the amount screen after a reply. The progress bar is hidden either way. A reply with an
 * "error" key then shows the load-error text, and any other reply also hides the message view and
 * the view with id progress_bar.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.response.JsonResponse;
import com.xocdia88.usdeveloper.R;

final class ShowAmountResponseRunnable implements Runnable {
    final BuyChipSelectAmountActivity activity;
    final JsonResponse response;

    ShowAmountResponseRunnable(BuyChipSelectAmountActivity buychipselectamountactivity, JsonResponse jsonresponse) {
        activity = buychipselectamountactivity;
        response = jsonresponse;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        if (response.hasKey("error")) {
            activity.messageView.setVisibility(View.VISIBLE);
            activity.messageView.setText(activity.getString(R.string.buychip_loaderror));
        } else {
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            activity.messageView.setVisibility(View.GONE);
        }
    }
}
