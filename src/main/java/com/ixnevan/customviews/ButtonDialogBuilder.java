/*
 * Builds a ButtonDialog with an optional message, a vertical stack of buttons and an optional
 * footer. Each add call appends its listener and its Button to two parallel lists at the same
 * index. create() walks those lists and gives each button a ButtonItemClickListener holding that
 * index, and that listener looks up the callback in the listeners list when tapped. Setters only
 * record state, so they must run before create(), which reads everything once and attaches the
 * builder's button views to the new dialog's layout.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

/**
 * Dialog with red and white buttons
 */
public final class ButtonDialogBuilder {

	private int orientation = LinearLayout.VERTICAL;
	private Context context;
	// Listener and Button on Dialog
	private ArrayList buttons;
	/**
	 * Package-private so ButtonItemClickListener can read it at click time. Entry i pairs with
	 * entry i of buttons.
	 */
	ArrayList listeners;

	/**
	 * Defaults to true. create() passes it to Dialog.setCancelable, so false makes the back key
	 * ignored.
	 */
	private boolean cancelable = true;

	private String messageText;

	private String footerText;

	public ButtonDialogBuilder(Context context) {
		this.context = context;
		this.listeners = new ArrayList();
		this.buttons = new ArrayList();
	}

	/**
	 * Until this is called messageText stays null and create() adds no message view. It fills the
	 * text from the rate-app string after passing it through AppHelper.replaceAppName.
	 */
	public final void loadMessage() {
		this.messageText = AppHelper.replaceAppName(context,
				context.getString(R.string.dialog_rateapp_message));
	}
	
	public final ButtonDialogBuilder setNotCancelable() {
		this.cancelable = false;
		return this;
	}
	
	/**
	 * Takes a string resource id rather than text and adds a white button with the resolved
	 * string.
	 */
	public final ButtonDialogBuilder addButtonResource(int buttonText, OnClickListener listener) {
		return this.addWhiteButton( context.getString(buttonText) , listener);
	}
	
	/**
	 * Adds a red button labelled with the rate-app "no thanks" string.
	 */
	public final ButtonDialogBuilder addNoThanksButton(OnClickListener listener) {
		return this.addRedButton( context.getString(R.string.dialog_rateapp_nothanks) , listener);
	}
	
	public final ButtonDialogBuilder setFooter(String footerText) {
		this.footerText = footerText;
		return this;
	}

	/**
	 * The listener is added before the button so the two lists stay the same length. The margins
	 * of 5 are raw pixels, not dp.
	 */
	public final ButtonDialogBuilder addWhiteButton(String buttonText,
			OnClickListener listener) {
		this.listeners.add(listener);
		Button btButton = new Button(context);
		btButton.setBackgroundResource(R.drawable.btn_bg_white_normal_img);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		btButton.setLayoutParams(params);
		btButton.setText(buttonText);

		this.buttons.add(btButton);
		return this;
	}

	/**
	 * Children go into the content LinearLayout in addView order: the message first, then the
	 * buttons in the order they were added, then the footer. The message and footer are skipped
	 * when they are null or empty.
	 */
	public final ButtonDialog create() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ButtonDialog dialog = new ButtonDialog(
				this.context);

		View layout = inflater.inflate(R.layout.dialog_linear_layout_closetop,
				null);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Bind the close button, We don't use the close button on this dialog
		ImageView close = (ImageView) layout
				.findViewById(R.id.dialogclosetop_close);

		// The shared layout has a top close icon. Hiding it leaves the button listeners and the
		// system cancel as the ways to close the dialog.
		close.setVisibility(View.GONE);

		// The message gets a bottom margin of dimen10 and a minimum width of dimen260, both
		// resolved to pixels.
		if (messageText != null && !messageText.equals("")) {
			TextView message = new TextView(this.context);
			LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			messageLayoutParams.setMargins(0, 0, 0, this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen10));
			message.setLayoutParams(messageLayoutParams);
			message.setMinWidth(this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen260));
			message.setText(messageText);

			// Add message
			LinearLayout content = (LinearLayout) layout
					.findViewById(R.id.dialogclosetop_content);
			content.addView(message);
		}

		// Orientation is always VERTICAL, because no method changes it. The padding of 20 is in
		// raw pixels.
		LinearLayout content = (LinearLayout) layout
				.findViewById(R.id.dialogclosetop_content);
		content.setOrientation(this.orientation);
		content.setBackgroundResource(R.drawable.bgclothgreen);
		content.setPadding(20, 20, 20, 20);

		// The loop bound comes from listeners, and since each add call grows both lists,
		// buttons.get(i) is the matching view. Example: addButtonResource then addNoThanksButton
		// gives index 0 white and index 1 red, and each button fires its own listener.
		int len = this.listeners.size();
		for (int i = 0; i < len; i++) {
			View cb = (View) buttons.get(i);

			cb.setOnClickListener(new ButtonItemClickListener(this, i, dialog));
			LinearLayout layoutButtons = (LinearLayout) layout
					.findViewById(R.id.dialogclosetop_content);
			layoutButtons.addView(cb);
		}

		// The footer uses plain wrap-content params with a minimum width of dimen150 and is added
		// after all buttons.
		if (footerText != null && !footerText.equals("")) {
			LayoutParams footerLayout = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			TextView footer = new TextView(this.context);
			footer.setLayoutParams(footerLayout);
			footer.setMinWidth(this.context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen150));
			footer.setText(footerText);

			LinearLayout contentFooter = (LinearLayout) layout
					.findViewById(R.id.dialogclosetop_content);
			contentFooter.addView(footer);

		}

		dialog.setCancelable(this.cancelable);

		dialog.setContentView(layout);

		return dialog;
	}

	/**
	 * Works like addWhiteButton but creates a ButtonBlack with the red background and white text.
	 */
	public final ButtonDialogBuilder addRedButton(String buttonText,
			OnClickListener listener) {
		this.listeners.add(listener);
		ButtonBlack btButton = new ButtonBlack(context);
		btButton.setBackgroundResource(R.drawable.btn_red_xml);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		btButton.setLayoutParams(params);
		btButton.setText(buttonText);
		btButton.setTextColor(Color.WHITE);
		this.buttons.add(btButton);
		return this;
	}
}
