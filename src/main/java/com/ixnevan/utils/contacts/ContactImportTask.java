package com.ixnevan.utils.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.ixnevan.api.request.GameRequests;
import com.ixnevan.object.ProfileEntry;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

import java.util.ArrayList;

/**
 * Imports the phone's contacts: reads the name and number of every contact phone and sends them
 * to the server as friend profiles (FRE 1); the listener gets the server's reply, or an error
 * when the contacts cannot be read.
 */
public final class ContactImportTask extends AsyncTask<Void, Void, ProfileEntry[]> {

    private final ContentResolver resolver;
    private ResponseCallback listener;
    private String error;

    public ContactImportTask(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final void setOnImportListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final ProfileEntry[] doInBackground(Void... params) {
        ArrayList<ProfileEntry> entries = new ArrayList<ProfileEntry>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ProfileEntry entry = new ProfileEntry();
                entry.name = cursor.getString(0) == null ? "" : cursor.getString(0);
                entry.phone = cursor.getString(1) == null ? "" : cursor.getString(1);
                entries.add(entry);
            }
        } catch (Exception e) {
            AppLog.logError("ContactImportTask", "read: " + e.getMessage(), e);
            error = e.getMessage() == null ? "" : e.getMessage();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries.toArray(new ProfileEntry[entries.size()]);
    }

    @Override
    protected final void onPostExecute(ProfileEntry[] entries) {
        if (listener == null) {
            return;
        }
        if (entries == null) {
            listener.onError(error, -1);
            return;
        }
        try {
            GameRequests.sendProfiles(listener, entries);
        } catch (Exception e) {
            listener.onError(e.getMessage() == null ? "" : e.getMessage(), -1);
        }
    }
}
