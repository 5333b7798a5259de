/*
 * Handles the sent-SMS result for the amount screen. On success it shows a toast, sets RESULT_OK
 * and closes the screen. Each listed SmsManager failure code only shows a toast and keeps the
 * screen open.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class SmsSentReceiver extends BroadcastReceiver {
    final BuyChipSelectAmountActivity activity;

    SmsSentReceiver(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any code not listed below falls through the switch without a toast.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_success), Toast.LENGTH_SHORT).show();
                // Only the success path finishes the activity, handing RESULT_OK back to its
                // caller.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            // Generic failure and no service use localized strings, while null PDU and radio off
            // show fixed English text.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_generic_failure), Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_no_service), Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(activity.getApplicationContext(), "Null PDU", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(activity.getApplicationContext(), "Radio off", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
