/*
 * Removes the network notice view from the activity's root RelativeLayout. A null notice is
 * skipped. Any exception during removal, including a missing root layout, is logged and does not
 * propagate.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class RemoveOverlayRunnable implements Runnable {
    final GameActivity activity;
    RemoveOverlayRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelativeLayout layout = (RelativeLayout) this.activity.findViewById(R.id.activity_root);
        try {
            if (this.activity.networkNoticeView != null) {
                layout.removeView(this.activity.networkNoticeView);
            }
        } catch (Exception ex) {
            AppLog.logError("GameActivity", ex.getMessage(), ex);
        }
    }
}
