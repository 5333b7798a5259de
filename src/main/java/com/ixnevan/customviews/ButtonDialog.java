/*
 * A plain Dialog that uses the app's dialog theme. Its window background is a fully transparent
 * ColorDrawable, so only the layout that ButtonDialogBuilder adds is drawn.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.xocdia88.usdeveloper.R;

public final class ButtonDialog extends Dialog {

	// ==========================================================================
	// Constructors
	// ==========================================================================
	public ButtonDialog(Context context) {
		super(context, R.style.ixneVan_Theme_Dialog);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 
	}
}
