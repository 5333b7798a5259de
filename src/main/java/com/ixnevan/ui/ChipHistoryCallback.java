/*
 * Parses a downloaded chip-history reply and posts one UI update to the activity's handler: the
 * parsed rows to RefreshHistoryRunnable, a no-data message, or an error message. The reply is a
 * JSON object whose "data" array holds one object per row.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DownloadCallback;

final class ChipHistoryCallback implements DownloadCallback {
    final BuyChipHistoryActivity activity;

    ChipHistoryCallback(BuyChipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // A failed download shows the same error text as a reply that cannot be parsed.
        activity.handler.post(new ShowErrorRunnable(this));
    }

    @Override
    public final void onSuccess(byte abyte0[]) {
        // The response holds card numbers and serials, so only its size is logged
        AppLog.logWithoutException("BaseActivity", "Chip history response: " + abyte0.length + " bytes");
        try {
            // The bytes are decoded with the platform default charset, and a reply without a
            // "data" array throws here and ends up in the catch.
            JSONArray jsonarray = new JSONObject(new String(abyte0)).getJSONArray("data");
            if (jsonarray.length() > 0) {
                ArrayList<ChipHistoryItem> rows = new ArrayList<ChipHistoryItem>();
                for (int counter = 0; counter < jsonarray.length(); counter++) {
                    // Each row gets its zero-based position, which ChipHistoryItem turns into a
                    // one-based number for display.
                    rows.add(new ChipHistoryItem(
                            activity, jsonarray.getJSONObject(counter), counter));
                }
                // The rows go into the adapter on the UI thread, with a single refresh after them.
                activity.handler.post(new RefreshHistoryRunnable(this, rows));
                
            } else {
                activity.handler.post(new ShowNoDataRunnable(this));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            activity.handler.post(new ShowErrorRunnable(this));
        }

    }
}
