/*
 * Decline button of the rate prompt. It sets DONT_SHOW_AGAIN_KEYS so showRatePrompt stops counting
 * and showing, then dismisses the dialog. With a null editor, it only dismisses.
 */
package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;

    DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.editor != null) {
            this.editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
            this.editor.commit();
        }
        dialog.dismiss();
    }
}
