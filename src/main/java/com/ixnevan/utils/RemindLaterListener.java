/*
 * Remind-later button of the rate prompt. Before the count reaches 60 it only dismisses, so the
 * prompt returns at the next threshold. The count is raised right after the dialog shows, so at
 * the 30 prompt it reads 31, and at the 60 prompt it reads 61, which also sets
 * DONT_SHOW_AGAIN_KEYS.
 */
package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RemindLaterListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;

    RemindLaterListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppRaterUtil.loginCount >= 60 && this.editor != null) {
            this.editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
            this.editor.commit();
        }
        dialog.dismiss();
    }
}
