/*
 * Starts a Facebook login when its button is tapped. Any open active session is closed and its
 * token cleared, and a logging-in alert is shown. A session is then reused or built and opened for
 * read with the fragment's sessionCallback. If the active session is already open at the end, the
 * profile request is sent at once with the fragment's graphCallback; otherwise
 * FacebookSessionCallback sends it once the session reports open.
 */
package com.ixnevan.customviews.cashout;

import android.os.Bundle;
import android.view.View;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class FacebookButtonListener implements View.OnClickListener {
    final FacebookLoginFragment fragment;

    FacebookButtonListener(FacebookLoginFragment facebookloginfragment) {
        fragment = facebookloginfragment;
    }

    @Override
    public final void onClick(View view) {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            session.closeAndClearTokenInformation();
        }

        ((BaseActivityBeforeLogin) fragment.getActivity()).showAlert(fragment.getString(R.string.login_logingin));
        MyApplication appContext = ((BaseActivityBeforeLogin) fragment.getActivity()).app;

        Session.StatusCallback statuscallback = fragment.sessionCallback;
        AppHelper.isFacebookSessionOpen(fragment.getActivity().getApplicationContext());
        Session session1;
        // The session kept on the application takes precedence over the library's active session.
        if (appContext.facebookSession == null) {
            session1 = Session.getActiveSession();
        } else {
            session1 = appContext.facebookSession;
        }
        Session session1a = session1;
        // session1a still equals session1 here, so a new session is built when there is none or it
        // is closed, and that new one becomes the active session.
        if (session1 == null || session1a.getState().isClosed()) {
            session1 = new Session.Builder(fragment.getActivity().getApplicationContext()).
                    setApplicationId(fragment.getActivity().getResources().getString(R.string.facebook_id)).build();
            Session.setActiveSession(session1);
            session1a = session1;
        }
        if (!session1a.isOpened()) {
            Session.OpenRequest request = new Session.OpenRequest(fragment);
            // FacebookLoginFragment.onActivityResult forwards only this request code to its
            // UiLifecycleHelper.
            request.setRequestCode(65432);
            request.setCallback(statuscallback);
            request.setPermissions(MyApplication.FACEBOOK_PERMISSIONS);
            session1a.openForRead(request);
        }
        if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
            Bundle bundle = new Bundle();
            // FacebookSessionCallback asks for the same field list.
            bundle.putString(
                    "fields",
                    "birthday,middle_name,link,locale,id,first_name,email,verified,name,last_name,gender,ids_for_business");
            Request request1 =
                    new Request(Session.getActiveSession(), "me", bundle, HttpMethod.GET);
            request1.setCallback(fragment.graphCallback);
            Request.executeBatchAsync(new Request[]{request1});
            return;
        } else {
            return;
        }
    }
}
