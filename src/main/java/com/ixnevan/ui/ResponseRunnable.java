package com.ixnevan.ui;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

/**
 *
 * Handle server send the response
 *
 */
final class ResponseRunnable implements Runnable {
    final BuyChipFillCardData activity;
    final JsonResponse response;

    ResponseRunnable(BuyChipFillCardData activity, JsonResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Responses whose data does not match commandCodeUpperB are ignored, whatever their
            // flag.
            if (AppHelper.arraysEqual(response.data, Command.commandCodeUpperB)) {
                if (response.flag == 2) {
                    activity.onFormLoaded(response);
                } else if (response.flag == 4) {
                    activity.onCardSubmitResult(response);
                }
            }
        } catch (Exception e) {
            // Exceptions from either handler are logged and swallowed, so a bad response never
            // escapes run().
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
