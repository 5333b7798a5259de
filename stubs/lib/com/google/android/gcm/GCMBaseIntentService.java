/*
 * Stand-in for the GCM client library's intent service (obfuscated gcm.jar, not available
 * here). It handles the two intents GCMRegistrar hands it: a registration (stores the id and
 * calls b(String)) or its removal (b(Context, String)), and a message (onMessage, or
 * onDeletedMessages for message_type "deleted_messages").
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
        this.senderIds = senderIds;
    }

    /** A message arrived. */
    protected abstract void onMessage(Context context, Intent intent);

    /** The server deleted pending messages. */
    protected void onDeletedMessages(Context context, int total) {
    }

    /** Registration failed for good. */
    protected abstract void a(String errorId);

    /** Registration failed for now; true retries. */
    protected boolean a(Context context, String errorId) {
        return true;
    }

    /** The device was unregistered. */
    protected abstract void b(Context context, String registrationId);

    /** The device was registered. */
    protected abstract void b(String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            String error = intent.getStringExtra("error");
            if (error != null) {
                if (!a(context, error)) {
                    return;
                }
                a(error);
            } else if (unregistered != null) {
                GCMRegistrar.storeRegistrationId(context, "");
                b(context, unregistered);
            } else if (registrationId != null) {
                GCMRegistrar.storeRegistrationId(context, registrationId);
                b(registrationId);
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages(context, intent.getIntExtra("total_deleted", 0));
            } else {
                onMessage(context, intent);
            }
        }
    }

}
