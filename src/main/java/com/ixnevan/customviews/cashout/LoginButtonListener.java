package com.ixnevan.customviews.cashout;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/**
 * Makes the back button visible, then shows a new LoginFragment (tag "FragmentLogin") in the
 * fragment container, on the back stack.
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
    this.fragment.getActivity().findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
    FragmentTransaction localFragmentTransaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
    localFragmentTransaction.replace(R.id.fragment_container, new LoginFragment(), "FragmentLogin");
    localFragmentTransaction.addToBackStack(null);
    localFragmentTransaction.commit();
  }
}
