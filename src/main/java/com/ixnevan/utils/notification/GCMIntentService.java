/*
 * Handles GCM callbacks by turning received and deleted messages into a status bar notification
 * and by passing registration ids to ServerUtilities. onMessage and onDeletedMessages build the
 * text and call showNotification, which posts under the fixed id 0, so each new notification
 * replaces the one before it. The overrides named a and b log in debug mode; one b sends the id to
 * unregister, the other registers it with the user's name and mark id from MyApplication.
 */
package com.ixnevan.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.xocdia88.usdeveloper.R;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
    public GCMIntentService() {
        // The sender id is passed to the base class.
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void showNotification(Context context, String ms) {
        Notification notification;
        String message = ms;
        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String title = context.getString(R.string.app_name);

        // Tapping the notification opens LoadingActivity; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on the stack instead of stacking a new one.
        Intent notificationIntent = new Intent(context, LoadingActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever fires it.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher_tet).setTicker(message)
                .setWhen(when).setContentTitle(title).setContentText(message).setContentIntent(intent).build();

        // Auto cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;

        // The constant id means only one notification from this service is shown at a time.
        notificationManager.notify(0, notification);
    }

    @Override
    protected final void onDeletedMessages(Context context, int total) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Received deleted messages notification");
        }
        // total fills the format argument of the gcm_deleted string.
        String message = getString(R.string.gcm_deleted, total);
        showNotification(context, message);
    }

    @Override
    protected final void onMessage(Context context, Intent intent) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Received message");
        }
        // The text comes from the "msg" extra of the received intent.
        String message = intent.getExtras().getString("msg");
        showNotification(context, message);
    }

    @Override
    public final void a(String errorId) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Received error: " + errorId);
        }
    }

    @Override
    protected final boolean a(Context context, String errorId) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Received recoverable error: " + errorId);
        }
        // Whatever the base class returns is passed back unchanged.
        return super.a(context, errorId);
    }

    @Override
    protected final void b(Context context, String registrationId) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Device unregistered");
        }
        ServerUtilities.unregister(context, registrationId);
    }

    @Override
    protected final void b(String registrationId) {
        if (AppConfig.debugMode) {
            Log.d("GCMIntentService", "Device registered: regId = " + registrationId);
        }
        MyApplication myApp = (MyApplication) getApplication();
        // The cast needs the application class to be MyApplication.
        ServerUtilities.register(myApp.getUserInfo().name, myApp.getUserMarkId(), registrationId);
    }

}
