/*
 * Loading-state update for SelectAmountCallback, posted before that callback parses. The progress
 * bar is always hidden. A reply with an "error" key shows the load-error text, and any other reply
 * hides both the message view and the progress_bar view.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.response.JsonResponse;
import com.xocdia88.usdeveloper.R;

final class ShowSelectAmountErrorRunnable implements Runnable {
    final SelectAmountCallback callback;
    final JsonResponse response;

    ShowSelectAmountErrorRunnable(SelectAmountCallback selectamountcallback, JsonResponse jsonresponse) {
        callback = selectamountcallback;
        response = jsonresponse;
    }

    @Override
    public final void run() {
        callback.activity.progressBar.setVisibility(View.GONE);
        if (response.hasKey("error")) {
            callback.activity.messageView.setVisibility(View.VISIBLE);
            callback.activity.messageView.setText(callback.activity.getString(R.string.buychip_loaderror));
        } else {
            callback.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            callback.activity.messageView.setVisibility(View.GONE);
        }
    }
}
