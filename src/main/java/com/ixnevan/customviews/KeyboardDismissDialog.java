/*
 * The full-screen-themed TransparentDialog made by DialogBuilder.createFullScreen(). Any touch
 * that no view inside the window handles reaches onTouchEvent, which hides the soft keyboard and
 * dismisses the dialog before the default handling.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.xocdia88.usdeveloper.R;

final class KeyboardDismissDialog extends TransparentDialog {
	
	final DialogBuilder builder;

	KeyboardDismissDialog(DialogBuilder db, Context context) {
		super(context, R.style.ixneVan_Theme_Dialog_FullScreen);
		this.builder = db;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// Errors while hiding the keyboard are swallowed, including a null focused view, so the
		// dismiss below still runs.
		try {
			InputMethodManager imm = (InputMethodManager) this.builder.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Close keyboard
				View focusedV = this.getCurrentFocus();
				IBinder t = focusedV.getWindowToken();
				imm.hideSoftInputFromWindow(t, 0);
			}
		} catch (Exception ex) {
		}
		
		dismiss();

		return super.onTouchEvent(ev);
	}
	
	

}
