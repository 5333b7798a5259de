/*
 * Reacts to Facebook session changes for the login fragment. An open session with the email
 * permission triggers the /me profile request with the fragment's graphCallback. An open session
 * without it first asks for the fragment's permission list, and the profile is fetched once the
 * session reports a token update. A closed session is only logged, and a null session does
 * nothing.
 */
package com.ixnevan.customviews.cashout;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppLog;

final class FacebookSessionCallback implements Session.StatusCallback {
    final FacebookLoginFragment fragment;

    FacebookSessionCallback(FacebookLoginFragment paramFacebookLoginFragment)
    {
        fragment = paramFacebookLoginFragment;
    }

    @Override
    public final void call(Session paramSession, SessionState paramSessionState, Exception paramException)
    {
        if (paramSession != null)
        {
            AppLog.logWithoutException(FacebookLoginFragment.TAG1, paramSession.toString());
            AppLog.logWithoutException("sessionTokenDueDate", paramSession.getExpirationDate().toString());
            if (paramSession.isOpened())
            {
                AppLog.logWithoutException(FacebookLoginFragment.TAG1, "Session isOpened");
                // For example, a session opened with email granted has its profile fetched at
                // once, and nothing else runs.
                if (paramSession.getPermissions().contains("email"))
                {
                    Bundle bundle = new Bundle();
                    // Asks for the same profile fields as FacebookButtonListener.
                    bundle.putString("fields", "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
                    Request request = new Request(paramSession, "me",bundle, HttpMethod.GET);
                    request.setCallback(fragment.graphCallback);
                    Request.executeBatchAsync(new Request[] { request });
                    return;
                }
                // New permissions are requested first; the profile request below is issued
                // only once the updated session is reported without email.
                if (paramSessionState != SessionState.OPENED_TOKEN_UPDATED)
                {
                    // Returns before any profile request; this callback runs again when the
                    // session's state changes.
                    paramSession.requestNewReadPermissions(new Session.NewPermissionsRequest(fragment, MyApplication.FACEBOOK_PERMISSIONS));
                    paramSession.refreshPermissions();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("fields", "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
                Request request = new Request(paramSession, "me", bundle, HttpMethod.GET);
                request.setCallback(fragment.graphCallback);
                Request.executeBatchAsync(new Request[] { request });
                return;
            }
            // Any session that is not open, such as a closed one, only reaches this log line.
            AppLog.logWithoutException(FacebookLoginFragment.TAG1, "Session close");
        }
    }

}
