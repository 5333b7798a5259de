package com.ixnevan.customviews;

import android.content.Context;

/**
 * The dialog that holds a raise bar (RaiseBarController); its confirm button closes it.
 */
public class RaiseDialog extends TransparentDialog {

	public RaiseDialog(Context context, int theme) {
		super(context, theme);
	}
}
