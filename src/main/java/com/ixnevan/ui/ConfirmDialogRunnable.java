/*
 * Builds and shows a two-button dialog from a JSON array of three strings; OK and Cancel each
 * answer an invitation through FriendRequest with the first two strings.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class ConfirmDialogRunnable implements Runnable {

    final BaseActivity activity;
    final JSONArray args;

    ConfirmDialogRunnable(BaseActivity activity, JSONArray args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void run() {
        final DialogBuilder dialogBuilder = new DialogBuilder(activity);

        try {
            // Indexes 0 and 1 go to both button listeners; index 2 is the text shown, e.g.
            // ["a","b","Join?"] shows "Join?".
            final String param1 = args.getString(0);
            final String content = args.getString(1);
            final String title = args.getString(2);

            dialogBuilder.setMessage(title);
            dialogBuilder.setPositiveButton(
                activity.getString(R.string.general_ok),
                new ConfirmOkListener(this, param1, content));
            dialogBuilder.setNegativeButton(
                activity.getString(R.string.general_cancel),
                new ConfirmCancelListener(this, param1, content));

            dialogBuilder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
