/*
 * Handles a click on one chat template button. It copies the button's text into the template
 * editor, sends the trimmed text as a chat message unless it is blank, and closes the chat dialog.
 * It reads the activity, editor and dialog from the ChatTemplateListener that created it.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

final class ChatTemplateItemClickListener implements View.OnClickListener {
    final ChatTemplateListener parent;
    final Button button;
    ChatTemplateItemClickListener(final ChatTemplateListener parent, final Button button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        this.parent.templateEditor.setText(this.button.getText());
        // The editor gets the untrimmed text, but only the trimmed text is sent, so a
        // whitespace-only template sends nothing.
        String message = this.button.getText().toString().trim();
        if (message.length() > 0) {
            this.parent.activity.sendChatMessage(message);
        }
        // The dialog closes even when nothing was sent.
        this.parent.chatDialog.dismiss();
    }
}
