/*
 * Send-button handler that calls the chat form's static send helper; any exception is logged under
 * this class name and swallowed, so the click does not crash the app.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.utils.AppLog;

final class ChatSendClickListener implements View.OnClickListener {
    final ChatFormActivity activity;

    ChatSendClickListener(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChatFormActivity.sendMessageAndFinish(this.activity);
        } catch (Exception e) {
            AppLog.logError(getClass().getName(), "Error@onClick:" + e.getMessage(), e);
        }
    }
}
