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
            // Replies echo the requests: LGI 4 is the form (sendPairLogged), LGI 3 the card
            // submit (sendTriple). Other replies are ignored.
            if (AppHelper.arraysEqual(response.data, Command.lgiCommand)) {
                if (response.flag == 4) {
                    activity.onFormLoaded(response);
                } else if (response.flag == 3) {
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
