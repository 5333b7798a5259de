/*
 * Forwards taps on the login button to the owning LoginFragment, which validates the input and
 * sends the request.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	final LoginFragment owner;

	LoginClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onLoginBtnClicked(v);
	}
}
