/*
 * Sends the chat message when the keyboard's Send action fires, through the same static helper the
 * send button uses.
 */
package com.ixnevan.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixnevan.utils.AppLog;

final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    final ChatFormActivity activity;

    ChatEditorActionListener(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is handled; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            try {
                ChatFormActivity.sendMessageAndFinish(this.activity);
            } catch (Exception e) {
                AppLog.logError(getClass().getName(), "Error@onEditorAction:" + e.getMessage(), e);
            }
            // Returns true even when sending threw, because the exception is only logged and the
            // action still counts as consumed.
            return true;
        }
        return false;
    }
}
