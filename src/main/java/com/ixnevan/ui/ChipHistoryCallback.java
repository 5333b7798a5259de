package com.ixnevan.ui;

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
        // Failure only posts the error view to the handler and leaves the list untouched.
        activity.handler.post(new ShowErrorRunnable(this));
    }

    @Override
    public final void onSuccess(byte abyte0[]) {
        // The response holds card numbers and serials, so only its size is logged
        AppLog.logWithoutException("BaseActivity", "Chip history response: " + abyte0.length + " bytes");
        try {
            // The body is decoded with the platform default charset and must hold a top-level
            // "data" array.
            JSONArray jsonarray = new JSONObject(new String(abyte0)).getJSONArray("data");
            if (jsonarray.length() > 0) {
                for (int counter = 0; counter < jsonarray.length(); counter++) {
                    // Rows are numbered from the loop position, so entry 0 becomes row "1" in
                    // ChipHistoryItem.
                    activity.adapter.addItem(new ChipHistoryItem(
                            activity, jsonarray.getJSONObject(counter), counter));
                }
                // A single refresh is posted after all rows are added, not one per row.
                activity.handler.post(new RefreshHistoryRunnable(this));
                
            } else {
                // An empty array shows the no-data message instead of an empty list.
                activity.handler.post(new ShowNoDataRunnable(this));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }

    }
}
