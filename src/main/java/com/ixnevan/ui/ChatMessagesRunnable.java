/*
 * Rebuilds a chat log view from a JSON array of messages, one text row per message, then scrolls
 * the surrounding scroll view to its end. The list is cleared and refilled in one pass, and a
 * second scroll is posted to the scroll view's queue after the rows are added.
 */
package com.ixnevan.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatMessagesRunnable implements Runnable {

    final BaseActivity activity;
    final LinearLayout messageList;
    final JSONArray messages;
    final ScrollView scroll;

    ChatMessagesRunnable(BaseActivity activity,
                         LinearLayout messageList,
                         JSONArray messages,
                         ScrollView scroll) {
        this.activity = activity;
        this.messageList = messageList;
        this.messages = messages;
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        // Clearing first makes each run replace the whole log instead of appending to it.
        messageList.removeAllViews();

        try {
            // One params object is shared by all rows: full width, height fitted to the text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i < messages.length(); i++) {
                final JSONObject message = messages.getJSONObject(i);
                final String sender = message.getString("from_username");
                // Each row reads "sender: text", e.g. {"from_username":"u1","message":"hi"} gives
                // "u1: hi".
                final String text = sender + ": " + message.getString("message");
                AppLog.logWithoutException("BaseActivity", text);
                final TextView messageView = new TextView(activity.getApplicationContext());
                messageView.setText(text);

                // Own messages are highlighted in yellow
                if (sender.equals(activity.app.getUserInfo().name)) {
                    messageView.setTextColor(Color.parseColor("#FFFF00"));
                } else {
                    messageView.setTextColor(Color.parseColor("#FFFFFF"));
                }

                messageView.setLayoutParams(params);
                messageList.addView(messageView);
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop; rows added before it stay shown, and the final
            // scroll is still posted.
            e.printStackTrace();
        }

        // Posted so the scroll runs after the new rows are laid out; scrolling inside the loop can
        // stop short of the last row.
        scroll.post(new ScrollToBottomRunnable(this));
    }
}
