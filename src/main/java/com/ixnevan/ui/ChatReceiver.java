/*
 * Broadcast receiver that passes an incoming chat message, carried as a Serializable extra, on to
 * the chat form's console.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnevan.object.ChatMessage2;

final class ChatReceiver extends BroadcastReceiver {
    final ChatFormActivity activity;

    ChatReceiver(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Intents without extras or without the receive key are ignored; a value of another type
        // would fail the cast.
        if (bundle != null && bundle.containsKey("com.ixnevan8.chatform.receive")) {
            activity.logToChatConsole((ChatMessage2) bundle.getSerializable("com.ixnevan8.chatform.receive"));
        }
    }
}
