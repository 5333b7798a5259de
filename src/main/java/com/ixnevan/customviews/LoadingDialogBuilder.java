package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

/**
 * Builds the "please wait" dialog: a TimedDialog (its content appears only when the wait lasts
 * about a second) with a message and, after prepare(), the chip spinner. setFullScreen() makes it
 * cover and dim the whole screen.
 */
public final class LoadingDialogBuilder {
	private final Context context;
	private String message = "";
	private boolean spinner;
	private boolean fullScreen;

	public LoadingDialogBuilder(Context context) {
		this.context = context;
	}

	public final LoadingDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/** The dialog shows the spinner beside its message. */
	public final LoadingDialogBuilder prepare() {
		spinner = true;
		return this;
	}

	public final LoadingDialogBuilder setFullScreen() {
		fullScreen = true;
		return this;
	}

	public final TimedDialog create() {
		TimedDialog dialog = new TimedDialog(context);
		dialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_closetop, null);
		RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.dialogclosetop_content);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.HORIZONTAL);
		box.setGravity(Gravity.CENTER_VERTICAL);
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.dimen10);
		box.setPadding(padding, padding, padding, padding);
		if (spinner) {
			box.addView(new ProgressBarChipSilver(context));
		}
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		text.setPadding(padding, 0, 0, 0);
		box.addView(text);
		RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		boxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.addView(box, boxParams);

		FrameLayout root = new FrameLayout(context);
		View backdrop = new View(context);
		backdrop.setId(R.id.transparent);
		backdrop.setBackgroundColor(fullScreen ? 0x88000000 : 0x00000000);
		root.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		dialog.setContentView(root);
		if (fullScreen) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return dialog;
	}
}
