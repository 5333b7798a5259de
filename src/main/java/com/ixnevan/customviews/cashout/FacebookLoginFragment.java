/*
 * Login screen offering Facebook login, account login and registration. onActivityCreated finds
 * the three buttons in the activity's layout, wires their listeners and builds the
 * UiLifecycleHelper; onStart then slides the buttons in one after another, so the buttons are set
 * before they are animated. The two Facebook callbacks are created with the fragment and shared.
 * sessionCallback reacts to session state, and graphCallback handles the /me profile reply that
 * leads to the server login.
 */
package com.ixnevan.customviews.cashout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

public final class FacebookLoginFragment extends Fragment {
    private UiLifecycleHelper uiHelper;
    /**
     * Given both to the UiLifecycleHelper and to the session open request built by
     * FacebookButtonListener.
     */
    Session.StatusCallback    sessionCallback = new FacebookSessionCallback(this);
    /**
     * Used for the /me request by both FacebookButtonListener and FacebookSessionCallback.
     */
    Request.Callback          graphCallback   = new GraphRequestCallback(this);
    RelativeLayout            facebookButton;
    RelativeLayout            vuachipButton;
    RelativeLayout            registerButton;
    static final String TAG1 = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The buttons are looked up in the activity, not in this fragment's own view.
        View view = getActivity().findViewById(R.id.btn_login_facebook);
        View view1 = getActivity().findViewById(R.id.btn_login_vuachip);
        View view2 = getActivity().findViewById(R.id.btn_register);
        facebookButton = (RelativeLayout)view;
        vuachipButton = (RelativeLayout)view1;
        registerButton = (RelativeLayout)view2;
        uiHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
        vuachipButton.setOnClickListener(new LoginButtonListener(this));
        registerButton.setOnClickListener(new RegisterButtonListener(this));
        facebookButton.setOnClickListener(new FacebookButtonListener(this));
    }

    @Override
    public final void onActivityResult(int requestcode, int resultcode, final Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
        // Only the code set on FacebookButtonListener's open request reaches the helper.
        if (requestcode == 65432){
            uiHelper.onActivityResult(requestcode, resultcode, intent);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutinflater, final ViewGroup container, Bundle savedBundleState){
        View view = layoutinflater.inflate(R.layout.fragment_home, container, false);
        DimensUtils.scaleViewTree(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // -1 is MATCH_PARENT, so the fragment fills its container's width.
        params.width = -1;
        return view;
    }

    @Override
    public final void onResume(){
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
        Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
        // All three buttons use the same animation; offsets of 0, 100 and 200 ms stagger the
        // Facebook, account and register buttons in that order.
        animation1.setStartOffset(100L);
        animation2.setStartOffset(200L);
        facebookButton.startAnimation(animation);
        vuachipButton.startAnimation(animation1);
        registerButton.startAnimation(animation2);
    }
}
