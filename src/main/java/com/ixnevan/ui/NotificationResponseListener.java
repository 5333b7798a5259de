/*
 * Callback for the latest-notification request. It posts the response to the handler as a
 * NotificationProcessTask, so parsing and view updates happen there. Both error callbacks are
 * empty, so a failed request changes nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class NotificationResponseListener implements ResponseCallback
{
    final HomeGameActivity activity;

    NotificationResponseListener( HomeGameActivity activity )
    {
        this.activity = activity;
    }

    public final void onResponse( JsonResponse response )
    {
        activity.handler.post( new NotificationProcessTask( this, response ) );
    }

    public final void onError( String messageContent, int errorCode )
    {
 
    }

    public final void onError( String pushContent, int pushCode, String eventName )
    {
     
    }
}
