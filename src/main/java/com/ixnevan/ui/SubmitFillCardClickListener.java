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
            String cardNumber = activity.inputFields.get(0).getText().toString().trim();
            // The serial stays null when the form has a single input field, and it reaches
            // validateFields and sendTriple as null.
            String serial = null;

            if (activity.inputFields.size() > 1) {
                serial = activity.inputFields.get(1).getText().toString().trim();
            }

            ArrayList<String> errors = activity.validateFields(cardNumber, serial);
            // Any validation error stops here, before the loading state is switched on or a
            // request is sent.
            if (errors.size() > 0) {
                activity.showValidationErrors(errors);
                return;
            }

            activity.setLoading(true);
            ServerRequests.sendTriple(activity.supplierData.providerId, cardNumber,
                    serial, activity.serverPushListener);


        } catch (Exception e) {
            // Any failure is logged and swallowed so a click never propagates an exception.
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
