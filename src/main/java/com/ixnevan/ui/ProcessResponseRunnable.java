package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

import org.json.JSONObject;

/**
 * Applies a fetched notification's content to the detail view on the UI thread.
 */
final class ProcessResponseRunnable implements Runnable
{
	final NotificationDetailActivity activity;
	final JsonResponse response;

	ProcessResponseRunnable (NotificationDetailActivity activity, JsonResponse response)
	{
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run()
	{
		JSONObject json;
		try {
			json = this.response.json;
			// Any code other than 0 takes the error path and leaves the content untouched.
			if(json.getInt("code") != 0)
				activity.contentView.setText(activity.getString(R.string.notification_load_error));
			else
			{
				JSONObject jsonData = json.getJSONObject("data");
				// The item is updated first, and the view then shows the stored, formatted
				// content.
				activity.item.setContent(AppHelper.replaceAppName(activity.getApplicationContext(), jsonData.getString("content")));
				activity.contentView.setText(activity.item.getContent());
			}
		} catch (Exception e) {
		}
	}

}
