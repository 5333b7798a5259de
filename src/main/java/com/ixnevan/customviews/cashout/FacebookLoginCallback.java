/*
 * Receives the server's reply to the Facebook profile sent when no appToken is set, and on success
 * logs in with the userid and password it returns. Both error forms clear the loading state and
 * show the message; the code and detail are not used.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.BaseActivityBeforeLogin;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookLoginCallback implements ResponseCallback {
    final FacebookLoginFragment fragment;

    FacebookLoginCallback (final FacebookLoginFragment facebookloginfragment) {
        fragment = facebookloginfragment;
    }

    @Override
    public final void onResponse (JsonResponse response)
    throws JSONException
    {
        final JSONObject json = response.getJSONObject("data");
        final String user = json.getString("userid");
        final String pwd = json.getString("password");
        // A missing userid or password throws JSONException before this line; runOnUiThread runs
        // the login at once on the UI thread or posts it there.
        fragment.getActivity().runOnUiThread(new FacebookLoginRunnable(this, user, pwd));
    }

    @Override
    public final void onError (String s, int i) {
        ((BaseActivityBeforeLogin) fragment.getActivity()).setLoading(false);
        ((BaseActivityBeforeLogin) fragment.getActivity()).showMessage(s);
    }

    @Override
    public final void onError (String s, int i, String s1) {
        ((BaseActivityBeforeLogin) fragment.getActivity()).setLoading(false);
        ((BaseActivityBeforeLogin) fragment.getActivity()).showMessage(s);
    }
}
