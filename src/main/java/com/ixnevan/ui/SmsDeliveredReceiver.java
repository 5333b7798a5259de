/*
 * Reports SMS delivery from the result code carried by the delivery broadcast. RESULT_OK shows the
 * delivered toast and RESULT_CANCELED the not-delivered one, and each is also logged. Any other
 * code does nothing.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class SmsDeliveredReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    SmsDeliveredReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getResultCode returns the code attached to this broadcast, so the intent's extras are
        // not consulted.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_delivered), Toast.LENGTH_LONG).show();
                AppLog.logWithoutException("BaseActivityOutGame_JANE", "Sms received");
                break;

            case Activity.RESULT_CANCELED:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_not_delivered), Toast.LENGTH_LONG).show();
                AppLog.logWithoutException("BaseActivityOutGame_JANE", "Sms not received");
                break;
        }
    }
}
