/*
 * Handler-posted step that passes the JSON of the latest-notification response to
 * HomeGameActivity.processLastNotification. A JSONException thrown while it is processed is logged
 * as an error and is not rethrown onto the handler's thread.
 */
package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class NotificationProcessTask implements Runnable
{
    final NotificationResponseListener owner;
    final JsonResponse message;

    NotificationProcessTask( NotificationResponseListener owner, JsonResponse message )
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        try
        {
            HomeGameActivity.processLastNotification(owner.activity,this.message.json);
        }
        catch(JSONException e)
        {
            AppLog.logError(HomeGameActivity.class.getSimpleName(), "error in processGetLastedNotification:" + e.getMessage(), e);
        }
    }
}
