/*
 * Completes the Facebook login path taken when the application holds an appToken. It receives the
 * reply to the Graph request for that token and adds it to the user's profile JSON under
 * invited_data, next to avatar. It then sends that JSON to the server as facebook network info,
 * and the server's answer goes to FacebookLoginResultCallback.
 */
package com.ixnevan.customviews.cashout;

import com.facebook.Request;
import com.facebook.Response;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookGraphCallback implements Request.Callback {
    final FacebookLoginFragment fragment;
    /**
     * Profile from the /me request, already holding avatar; this callback adds to it in place.
     */
    final JSONObject            userJson;
    final String avatarUrl;

    FacebookGraphCallback(
            FacebookLoginFragment paramFacebookLoginFragment, JSONObject paramJSONObject1,
            String paramString)
    {
        fragment = paramFacebookLoginFragment;
        userJson = paramJSONObject1;
        avatarUrl = paramString;
    }

    @Override
    public final void onCompleted(Response paramResponse)
    {
        if (paramResponse != null)
        {
            AppLog.logWithoutException(FacebookLoginFragment.TAG1, paramResponse.toString());
            if (paramResponse.getError() == null && paramResponse.getGraphObject().getInnerJSONObject() != null)
            {
                AppLog.logWithoutException(FacebookLoginFragment.TAG1, paramResponse.getGraphObject().getInnerJSONObject().toString());
                JSONObject invited = paramResponse.getGraphObject().getInnerJSONObject();
                try
                {
                    userJson.put("invited_data", invited);
                    userJson.put("avatar", avatarUrl);
                }
                catch (JSONException localJSONException)
                {
                    localJSONException.printStackTrace();
                }
                AppLog.logWithoutException(FacebookLoginFragment.TAG1, "Request detail = " + userJson.toString());
            }
            // Sent whenever a response arrives, even after a Graph error, in which case the JSON
            // carries no invited_data.
            ServerRequests.sendNetworkInfo(new FacebookLoginResultCallback(this), "facebook", userJson.toString(), fragment.getString(R.string.channel), fragment.getActivity());
        }
    }

}
