/*
 * Dismisses a BasePopup's window on a touch outside it and consumes that event. Other touches
 * return false, so the window handles them as usual.
 */
package com.ixnevan.customviews.popup;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouch implements View.OnTouchListener {
	
	final BasePopup popup;
	
	DismissOnTouch(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.window.dismiss();
			return true;
		}
		return false;
	}
	
}
