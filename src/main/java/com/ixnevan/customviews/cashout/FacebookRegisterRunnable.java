/*
 * Performs the same login as FacebookLoginRunnable for the path through FacebookGraphCallback. A
 * facebook LoginCallback gets the server-issued user id and password plus the application, and the
 * pair is sent with it.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.callback.login.LoginCallback;

final class FacebookRegisterRunnable implements Runnable {
  final FacebookLoginResultCallback outer;
  final String userId;
  final String password;

  FacebookRegisterRunnable(final FacebookLoginResultCallback callback, final String s, final String s1) {
    super();
    this.outer = callback;
    this.userId = s;
    this.password = s1;
  }

  @Override
  public final void run() {
    try {
      LoginCallback loginCallback = new LoginCallback(this.outer.parentCallback.fragment.getActivity(), "facebook");
      loginCallback.setCredentials(this.userId, this.password, (MyApplication) this.outer.parentCallback.fragment.getActivity().getApplication(), "facebook");
      ServerRequests.sendPairWithContext(loginCallback, this.userId, this.password, this.outer.parentCallback.fragment.getActivity());
    } catch (Exception exception) {
      // Any failure is only printed, as in FacebookLoginRunnable.
      exception.printStackTrace();
    }
  }
}
