/*
 * Forwards taps on the register button to RegisterFragment.onRegisterBtnClicked, which validates
 * the input and sends the request.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	final RegisterFragment owner;

	RegisterClickListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onRegisterBtnClicked(v);
	}
}
