package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;

import com.xocdia88.usdeveloper.R;

public final class TimedDialog extends Dialog {

	/**
	 * Static: all instances share one timer, and each new TimedDialog replaces it with a timer
	 * bound to itself.
	 */
	static CountDownTimer timer;
	TimedDialog self = this;

	public TimedDialog(Context context) {
		super(context, R.style.ixneVan_Theme_Trasparent_Dialog2);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		timer = new VisibilityTimer(this);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// Cancelling keeps onFinish from touching views after dismissal. Only this dialog's own
		// countdown is cancelled: a dialog dismissed after a newer one was shown leaves that one's.
		if (TimedDialog.timer != null && ((VisibilityTimer) TimedDialog.timer).dialog == this) {
			TimedDialog.timer.cancel();
		}
	}

	@Override
	public final void show() {
		super.show();
		// Cancel and then start, so every show restarts the one-second countdown.
		if (TimedDialog.timer != null) {
			TimedDialog.timer.cancel();
			if (((VisibilityTimer) TimedDialog.timer).dialog != this) {
				TimedDialog.timer = new VisibilityTimer(this);
			}
			TimedDialog.timer.start();
		}
	}
}
