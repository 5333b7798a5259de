package com.ixnevan.ui;

import com.ixnevan.object.UserInfo;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.notification.PushRegistrar;

import org.json.JSONArray;
import org.json.JSONException;

/*To Handle response send from Server*/
final class BaseLoginListener implements ResponseCallback
{
    final String account;
    final BaseActivity activity;

    BaseLoginListener(BaseActivity activity, String account)
    {
        this.account  = account;
        this.activity = activity;
    }

    /**
     * "ok" must be an array: index 0 the session, 1 a long and 2 a string for UserInfo, 3 the mark
     * id. A missing index throws JSONException before the refresh is posted.
     */
    @Override
    public final void onResponse(final JsonResponse response) throws JSONException
    {
        /*Update new credential*/
        JSONArray usrData = response.getJSONArray("ok");

        /*Store user session*/
        activity.app.saveSession(usrData.getString(0));

        /*Create data for current user and store*/
        activity.app.saveUser(new UserInfo(account, usrData.getLong(1), usrData.getString(2)));
        activity.app.setUserMarkId(usrData.getString(3));

        /*Send to Refresh display*/
        activity.handler.post(new BaseActivityRefreshRunnable(this));

        /*Push registrar*/
        PushRegistrar.register(activity);
    }

    /**
     * Loading is turned off directly, while the error dialog is posted to the handler.
     */
    @Override
    public final void onError(String error, int code)
    {
        /*Disable loading bar*/
        activity.setLoading(false);

        /*Show error*/
        activity.handler.post(new LoginMessageDialogRunnable(this, error));
    }

    @Override
    public final void onError(String error, int code, String reason)
    {
        onError(error, code);
    }
}
