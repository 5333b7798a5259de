package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.us.callback.login.LoginCallback;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Uses the two strings in the "ok" array to start a login request.
 */
final class DeviceAccountLoginCallback
    implements ResponseCallback
{

    DeviceAccountLoginCallback(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse)
        throws JSONException
    {
        // If "ok" is missing, this throws to the caller, outside the catch below.
        JSONArray jsonarray = jsonresponse.getJSONArray("ok");
        try
        {
            // With fewer than two entries, no login is sent and the error is shown.
            String s = jsonarray.getString(0);
            String s1 = jsonarray.getString(1);
            // LoginCallback saves the account it logs in with, so it is given the credentials.
            LoginCallback loginCallback = new LoginCallback(activity);
            loginCallback.setCredentials(s, s1, activity.app, "ibet");
            ServerRequests.sendPairWithContext(loginCallback, s, s1, activity.getApplicationContext());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.showDefaultMessage(AppHelper.getLocalizedString(activity, R.string.general_lost_connection));
        }
    }

    @Override
    public final void onError(String s, int i)
    {
        // Errors are shown with the default message display.
        activity.showDefaultMessage(s);
    }

    @Override
    public final void onError(String s, int i, String s1)
    {
        activity.showDefaultMessage(s);
    }

    final BaseActivity activity;
}
