/*
 * Handles a tap on the register button: it shows the activity's back button, then replaces the
 * fragment container's content with a new RegisterFragment tagged FragmentRegister.
 */
package com.ixnevan.customviews.cashout;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xocdia88.usdeveloper.R;

final class RegisterButtonListener implements View.OnClickListener
{
  final FacebookLoginFragment fragment;

  RegisterButtonListener(FacebookLoginFragment paramFacebookLoginFragment)
  {
    this.fragment = paramFacebookLoginFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.getActivity().findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
    FragmentTransaction localFragmentTransaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
    localFragmentTransaction.replace(R.id.fragment_container, new RegisterFragment(), "FragmentRegister");
    // Being on the back stack, the replacement is undone by Back, which restores the previous
    // fragment.
    localFragmentTransaction.addToBackStack(null);
    localFragmentTransaction.commit();
  }
}
