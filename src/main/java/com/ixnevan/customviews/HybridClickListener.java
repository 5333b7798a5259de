package com.ixnevan.customviews;

import android.view.View;

/**
 * The click listener that ButtonCheckHybrid registers on its button: it passes the click on to
 * the listener the caller gave.
 */
final class HybridClickListener implements View.OnClickListener {
	final ButtonCheckHybrid hybrid;
	final View.OnClickListener listener;

	HybridClickListener(ButtonCheckHybrid hybrid, View.OnClickListener listener) {
		this.hybrid = hybrid;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
