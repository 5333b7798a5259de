package com.ixnevan.customviews.cashout;

import android.support.v4.app.v;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/**
 * Makes the back button visible, then passes a new LoginFragment on under the tag "FragmentLogin".
 */
final class LoginButtonListener implements View.OnClickListener
{
  final FacebookLoginFragment fragment;

  LoginButtonListener(FacebookLoginFragment paramFacebookLoginFragment)
  {
    this.fragment = paramFacebookLoginFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // 0 is View.VISIBLE.
    this.fragment.getActivity().findViewById(R.id.btn_back).setVisibility(0);
    v localFragmentTransaction = this.fragment.getActivity().d().a();
    localFragmentTransaction.a(new LoginFragment(), "FragmentLogin");
    localFragmentTransaction.a();
    localFragmentTransaction.b();
  }
}
