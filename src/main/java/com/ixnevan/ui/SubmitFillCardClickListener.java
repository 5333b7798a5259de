/*
 * Submits the card form. It reads the trimmed card number and an optional serial, and shows the
 * validation errors and stops if there are any. Otherwise it turns on loading and sends the card
 * with the supplier id through ServerRequests.sendTriple, passing the activity's
 * serverPushListener.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppLog;

import java.util.ArrayList;

/**
 *
 * Listen the submit button is clicked
 *
 */
final class SubmitFillCardClickListener implements View.OnClickListener {
    final BuyChipFillCardData activity;

    SubmitFillCardClickListener(BuyChipFillCardData activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // inputFields must hold at least one field; an empty list throws here and the catch
            // only logs it.
            String cardNumber = activity.inputFields.get(0).getText().toString().trim();
            // The serial stays empty when the form has a single input field.
            String serial = "";

            if (activity.inputFields.size() > 1) {
                serial = activity.inputFields.get(1).getText().toString().trim();
            }

            ArrayList<String> errors = BuyChipFillCardData.validate(activity, cardNumber, serial);
            if (errors.size() > 0) {
                BuyChipFillCardData.showErrors(activity, errors);
                return;
            }

            // Loading starts only after validation passes, so an invalid form never enters the
            // loading state.
            activity.setLoading(true);
            ServerRequests.sendTriple(activity.serverPushListener, activity.supplierData.id,
                    cardNumber, serial);


        } catch (Exception e) {
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
