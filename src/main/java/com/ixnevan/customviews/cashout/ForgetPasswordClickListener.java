package com.ixnevan.customviews.cashout;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.ResetPassActivity;

/**
 * The login form's "forgot password" link: opens the reset-password screen.
 */
final class ForgetPasswordClickListener implements View.OnClickListener {
	final LoginFragment owner;

	ForgetPasswordClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.getActivity(), ResetPassActivity.class));
	}
}
