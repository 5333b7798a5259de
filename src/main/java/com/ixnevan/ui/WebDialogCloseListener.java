/*
 * Click handler for the close button; it calls WebDialog.dismiss, which also stops loading and
 * hides the progress dialog.
 */
package com.ixnevan.ui;

import android.view.View;

final class WebDialogCloseListener implements View.OnClickListener {
    final WebDialog dialog;

    WebDialogCloseListener(WebDialog webdialog) {
        dialog = webdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
