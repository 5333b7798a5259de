package com.ixnevan.ui;

import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.utils.AppLog;

/**
 * Sends the free-chip SMS (the offer's SMS text) to the contact's phone; the delivery report
 * comes back through the screen's SMS_DELIVERED receiver.
 */
final class SendFreeChipAcceptListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;
	final FriendDetail friend;

	SendFreeChipAcceptListener(FriendListActivity activity, FriendDetail friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			// The list adapter stores the contact's looked-up phone number in email.
			SmsManager.getDefault().sendTextMessage(friend.email, null, activity.smsFormat, null,
					activity.smsPendingIntent);
		} catch (Exception e) {
			AppLog.logError("FriendListActivity", "Error@sendFreeChipSms:" + e.getMessage(), e);
			activity.showDefaultMessage(activity.getString(com.xocdia88.usdeveloper.R.string.send_sms_generic_failure));
		}
	}
}
