package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the notification category list and hands the UI work to the activity's handler.
 */
final class NotificationListCallback implements ResponseCallback
{
	final NotificationListActivity activity;

	NotificationListCallback (NotificationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response)
	{
		try {
			String dataString = "Data = " + response.toString();
			AppLog.logWithoutException("BaseActivity", dataString);
			// The expected shape is data.content.data as an array of category objects.
			JSONObject json = response.getJSONObject("data").getJSONObject("content");
			JSONArray categories = json.getJSONArray("data");
			ArrayList notifications = new ArrayList();
			// One bad entry throws and drops the whole list. An empty array posts an empty list.
			for(int index = 0; index < categories.length(); index++)
				notifications.add(new NotificationItem(activity, categories.getJSONObject(index)));
			// The update is posted because this callback may run off the UI thread.
			activity.handler.post(new UpdateNotificationsRunnable(this, notifications));
		} catch(JSONException jsonException)
		{
			jsonException.printStackTrace();
			activity.handler.post(new NotificationErrorRunnable(this));
		}
	}

	@Override
	public final void onError(String errorMessage, int errorCode)
	{
		// A network error and a failure each post their own runnable.
		activity.handler.post(new NotificationNetworkErrorRunnable(this));
	}

	@Override
	public final void onError(String errorMessage, int errorCode, String responseData)
	{
		activity.handler.post(new NotificationFailureRunnable(this));
	}

}
