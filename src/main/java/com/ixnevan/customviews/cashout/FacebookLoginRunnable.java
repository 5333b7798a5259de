/*
 * Runs on the UI thread after the server answers the Facebook profile. It builds a LoginCallback
 * for the facebook login type, gives it the returned credentials and the application, and sends
 * the pair to the server with that callback.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.callback.login.LoginCallback;

final class FacebookLoginRunnable implements Runnable {
    final FacebookLoginCallback outer;
    final String                userId;
    final String password;

    FacebookLoginRunnable (FacebookLoginCallback facebookLoginCallback,
                           String s,
                           String s1)
    {
        outer = facebookLoginCallback;
        userId = s;
        password = s1;
    }

    @Override
    public final void run () {
        try {

            // The activity must be a BaseActivityBeforeLogin, as the casts here and in the calling
            // callback assume.
            LoginCallback loginCallback = new LoginCallback((BaseActivityBeforeLogin) outer.fragment.getActivity(), "facebook");

            loginCallback.setCredentials(userId,
                                         password,
                                         (MyApplication) outer.fragment.getActivity().getApplication(),
                                         "facebook");
            ServerRequests.sendPairWithContext(loginCallback,
                                               userId,
                                               password,
                                               (BaseActivityBeforeLogin) outer.fragment.getActivity());
        }
        catch (Exception error) {
            // Exceptions are only printed; nothing reaches the user from here.
            error.printStackTrace();
        }
    }
}
