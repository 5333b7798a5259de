/*
 * Shows or hides the activity's shared loading dialog, first closing any alert dialog so an alert
 * is not left open beneath it.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class LoadingDialogRunnable implements Runnable {

    final BaseActivity activity;
    final boolean show;

    LoadingDialogRunnable(BaseActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        if (activity.alertDialog != null) {
            // Dismiss failures, such as a dialog whose window is gone, are swallowed so the
            // loading dialog is still shown or hidden.
            try {
                activity.alertDialog.dismiss();
            } catch (Exception e) {
                // do nothing
            }
        }

        // Built once and kept on the activity; later runs reuse it, so hiding then showing works
        // on the same dialog.
        if (activity.loadingDialog == null) {
            final LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(
                activity);
            loadingBuilder.setMessage(AppHelper.getLocalizedString(activity,
                                                          R.string.general_loading)).prepare();
            activity.loadingDialog = loadingBuilder.create();
        }

        if (show) {
            activity.loadingDialog.show();
        } else {
            activity.loadingDialog.dismiss();
        }
    }
}
