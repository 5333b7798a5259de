/*
 * Pre-login counterpart of the loading toggle: closes any message dialog, then shows or hides one
 * progress dialog that is built on first use and kept.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;
import com.xocdia88.usdeveloper.R;

final class LoginLoadingRunnable implements Runnable {

    final BaseActivityBeforeLogin activity;
    final boolean show;

    LoginLoadingRunnable(BaseActivityBeforeLogin activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }

        // Created lazily with the localized loading text, so even a first hide call builds it
        // before dismissing.
        if (activity.progressDialog == null) {
            final LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(
                activity);
            loadingBuilder.setMessage(activity.getString(R.string.general_loading)).prepare();
            activity.progressDialog = loadingBuilder.create();
        }

        if (show) {
            activity.progressDialog.show();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
