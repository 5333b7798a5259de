/*
 * A click handler that does nothing. Registering any listener makes the view clickable, so it
 * consumes taps.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.view.View.OnClickListener;

final class EmptyClickListener implements OnClickListener {
	
	final DialogBuilder db2;

	EmptyClickListener(DialogBuilder builder) {
		this.db2 = builder;
	}

	@Override
	public final void onClick(View arg0) {
	}

}
