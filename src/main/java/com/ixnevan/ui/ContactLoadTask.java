package com.ixnevan.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.object.UserInfo;

import java.util.Vector;

/**
 * Reads the phone's contacts that have a number (name, and the contact id in address; the list
 * adapter looks the number up by that id) and hands them to the friend list in SMS mode.
 */
final class ContactLoadTask extends AsyncTask<Void, Void, Vector<UserInfo>> {
	final FriendListActivity activity;

	ContactLoadTask(FriendListActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected final Vector<UserInfo> doInBackground(Void... params) {
		Vector<UserInfo> contacts = new Vector<UserInfo>();
		Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
						ContactsContract.Contacts.HAS_PHONE_NUMBER },
				null, null, ContactsContract.Contacts.DISPLAY_NAME);
		if (cursor == null) {
			return contacts;
		}
		while (cursor.moveToNext()) {
			if (cursor.getInt(2) == 0) {
				continue;
			}
			FriendDetail contact = new FriendDetail();
			contact.address = cursor.getString(0);
			contact.name = cursor.getString(1) == null ? "" : cursor.getString(1);
			contacts.add(contact);
		}
		cursor.close();
		return contacts;
	}

	@Override
	protected final void onPostExecute(Vector<UserInfo> contacts) {
		FriendListActivity.deliverFriends(activity, contacts);
	}
}
