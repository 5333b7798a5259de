/*
 * Handles clicks on the chat sheet's buttons. Every click first hides the soft keyboard when the
 * sheet has a focused view, and every click ends by dismissing the sheet. A click on the send or
 * enter button with non-blank text turns that text into a new template button. The button goes
 * into the template rows and the text is appended to a JSON array kept in preferences for each
 * game type. The new button gets a ChatTemplateItemClickListener that holds this listener and
 * reads activity, templateEditor and chatDialog from it.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.TransparentDialog;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class ChatTemplateListener implements View.OnClickListener {
    final GameActivity activity;
    final TransparentDialog chatSheet;
    final InputMethodManager inputMethodManager;
    final Button sendButton;
    final Button enterButton;
    final EditTextWithClear messageInput;
    final LinearLayout[] templateRows;
    final EditTextWithClear templateEditor;
    final Dialog chatDialog;

    ChatTemplateListener(
            final GameActivity activity,
            final TransparentDialog chatSheet,
            final InputMethodManager inputMethodManager,
            final Button sendButton,
            final Button enterButton,
            final EditTextWithClear messageInput,
            final LinearLayout[] templateRows,
            final EditTextWithClear templateEditor,
            final Dialog chatDialog) {
        this.activity = activity;
        this.chatSheet = chatSheet;
        this.inputMethodManager = inputMethodManager;
        this.sendButton = sendButton;
        this.enterButton = enterButton;
        this.messageInput = messageInput;
        this.templateRows = templateRows;
        this.templateEditor = templateEditor;
        this.chatDialog = chatDialog;
    }

    @Override
    public final void onClick(View v) {

        AppLog.logWithoutException("GameActivity", "focus: " + this.chatSheet.getCurrentFocus());
        // getCurrentFocus is read again here instead of reusing the logged value. The keyboard is
        // hidden only when both the manager and a focused view exist.
        if (this.inputMethodManager != null && this.chatSheet.getCurrentFocus() != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.chatSheet.getCurrentFocus().getWindowToken(), 0);
        }
        if (v == this.sendButton || v == this.enterButton) {
            // On this path the typed text only becomes a template. It is sent later, when its
            // button is clicked.
            String message = this.messageInput.getText().toString().trim();
            if (message.length() > 0) {
                // The new template takes the place of the last button, which moves on to the next row
                LinearLayout removingRow = this.templateRows[((this.templateRows[0].getChildCount() + this.templateRows[1].getChildCount()) - 1) % this.templateRows.length];
                // The row index above is the button total of rows 0 and 1, minus one, taken mod
                // the row count. With 3 buttons in each of two rows, (6-1)%2 = 1, so row 1 loses
                // its last child. This needs at least two rows and one button; a total of 0 gives
                // index -1.
                Button removingButton = (Button) removingRow.getChildAt(removingRow.getChildCount() - 1);
                removingRow.removeViewAt(removingRow.getChildCount() - 1);
                // The new button is inflated with no parent and gets its layout only through
                // addChatButton.
                Button button = (Button) View.inflate(this.activity.getApplicationContext(), R.layout.view_chat_btn_template, null);
                button.setText(message);
                GameActivity.addChatButton(removingRow, button, (int) this.activity.getResources().getDimension(R.dimen.chat_spacing));
                button.setOnClickListener(new ChatTemplateItemClickListener(this, button));

                // This count is taken after the new button was added, so the total is back to its
                // old value. With 3 and 3, 6%2 = 0, and the displaced button moves to row 0,
                // leaving 4 and 3. The next send then uses (7-1)%2 = 0.
                LinearLayout insertRow = this.templateRows[((this.templateRows[0].getChildCount() + this.templateRows[1].getChildCount())) % this.templateRows.length];
                GameActivity.addChatButton(insertRow,  removingButton, (int) this.activity.getResources().getDimension(R.dimen.chat_spacing));

                try {
                    // The stored list starts as "[]" when the key is absent. Each send appends
                    // with no duplicate check, and commit writes synchronously. On a JSONException
                    // the stored list is left as it was, though the buttons were already
                    // rearranged.
                    JSONArray array = new JSONArray(((GameActivity) this.activity).preferences.getString("pref_chat_template_" + this.activity.gameType, "[]"));
                    array.put(message);
                    ((GameActivity) this.activity).preferences.edit().putString("pref_chat_template_" + this.activity.gameType, array.toString()).commit();
                } catch (JSONException e) {
                }
            }
            this.chatSheet.dismiss();
            return;
        }
        this.chatSheet.dismiss();
    }
}
