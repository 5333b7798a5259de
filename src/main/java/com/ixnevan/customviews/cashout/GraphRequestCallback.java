/*
 * Handles the /me profile reply for the login fragment. A profile without error gets an avatar
 * field and then takes one of two routes. With an appToken on the application, it first fetches
 * that Graph object through FacebookGraphCallback; otherwise it sends the profile straight to the
 * server as facebook network info with FacebookLoginCallback. A Graph error clears the loading
 * state and shows login_facebook_error.
 */
package com.ixnevan.customviews.cashout;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;
import org.json.JSONObject;

final class GraphRequestCallback implements Request.Callback {
    final FacebookLoginFragment fragment;

    GraphRequestCallback(FacebookLoginFragment facebookloginfragment) {
        super();
        fragment = facebookloginfragment;
    }

    @Override
    public final void onCompleted(Response response) {
        AppLog.logWithoutException("Graph callback", response.toString());
        GraphObject g = response.getGraphObject();
        // With no graph object, the loading state is cleared at the end of the method, and any
        // error is shown there.
        if (g != null) {
            AppLog.logWithoutException(FacebookLoginFragment.TAG1, "do login by facebook");
            // An error that comes with a graph object still ends the login here.
            if (response.getError() != null) {
                ((BaseActivityBeforeLogin) fragment.getActivity()).setLoading(false);
                ((BaseActivityBeforeLogin) fragment.getActivity()).showMessage(
                        fragment.getString(R.string.login_facebook_error, "false"));
                return;
            } else {
                JSONObject jsonObject = g.getInnerJSONObject();
                // The avatar is the Graph picture address for the profile id at 200 by 200; for id
                // 42, the %s becomes 42.
                String avatarUrl = String.format("https://graph.facebook.com/%s/picture?width=200&height=200",
                                                 g.getProperty("id"));

                try {
                    jsonObject.put("avatar", avatarUrl);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // appToken is read from the application held by the activity; neither route clears
                // the loading state here.
                if (((BaseActivityBeforeLogin) fragment.getActivity()).app.appToken != null) {
                    // The Graph path is a slash followed by the token, sent on the active session
                    // with no parameters.
                    Request req = new Request(Session.getActiveSession(),
                                              "/"+((BaseActivityBeforeLogin) fragment.getActivity()).app.appToken
                                              , null,
                                              HttpMethod.GET,
                                              new FacebookGraphCallback(fragment, jsonObject,
                                                                        avatarUrl));
                    req.executeAsync();
                }
                else {
                    ServerRequests.sendNetworkInfo(new FacebookLoginCallback(fragment),
                                                   "facebook", jsonObject.toString(),
                                                   fragment.getString(R.string.channel), fragment.getActivity());
                }
                return;
            }
        }
        ((BaseActivityBeforeLogin) fragment.getActivity()).setLoading(false);
        if (response.getError() != null) {
            ((BaseActivityBeforeLogin) fragment.getActivity()).showMessage(
                    fragment.getString(R.string.login_facebook_error, "false"));
        }
    }

}
