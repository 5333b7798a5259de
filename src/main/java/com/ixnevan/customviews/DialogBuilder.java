package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

/**
 * Dialog Builder:
 *     Convenient class for building a Dialog.
 *     Use Inflating an Custom .xml Layout
 */
public final class DialogBuilder {

	/**
	 * The message view takes plain text, then spanned text, then the resource id, each replacing
	 * the last, so the resource id wins when several are set.
	 */
	private String message;
	private Spanned messageSpanned;
	private String title;
	/**
	 * -1 means no resource message; any other value replaces text given to setMessage.
	 */
	private int messageResId = -1;
	/**
	 * Package-private because the listener classes and KeyboardDismissDialog read these fields
	 * when events fire, so changes made after create() still take effect.
	 */
	Context context;
	OnClickListener positiveListener;
	OnClickListener neutralListener;
	OnClickListener negativeListener;
	OnClickListener checkListener;
	boolean cancelable = true;
	private View contentView;
	private String positiveText;

	private String negativeText;

	private String neutralText;
	OnClickListener closeListener;
	OnCancelListener cancelListener;
	private boolean fullWidth = true;

	public DialogBuilder(Context context) {
		this.context = context;
		// The title defaults to the general notice string; pass null or an empty string to
		// setTitle to hide the title view.
		title = this.context.getString(R.string.general_notice);
	}
	
	/**
	 * Uses a string resource as the message, which overrides any text from setMessage.
	 */
	public final DialogBuilder setConfirmStart() {
		messageResId = R.string.gamebaiviet_confirmstart;
		return this;
	}

	/**
	 * The dialog calls this on a back-press cancel. A tap on the dim background in create() calls
	 * it directly, because dismiss() does not fire it.
	 */
	public final DialogBuilder setOnCancelListener(
			OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	/**
	 * The close button is shown only when this is set. The listener gets BUTTON_NEUTRAL and must
	 * dismiss the dialog itself if wanted.
	 */
	public final DialogBuilder setCloseListener(OnClickListener listener) {
		this.closeListener = listener;

		return this;
	}

	/**
	 * Adds a listener to be called when the dialog is checked (for dialogs in
	 * layout checkbox/toggle), visible only if listener is set.
	 * 
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setCheckListener(OnClickListener listener) {
		// Checked sends BUTTON_POSITIVE and unchecked sends BUTTON_NEGATIVE. Only the default view
		// uses it, so it has no effect with setContentView.
		this.checkListener = listener;

		return this;
	}
	
	/**
	 * Set a custom content view for the Dialog. If a content view is set, the
	 * default title, message and buttons are not added to the Dialog.
	 * 
	 * @param view
	 *            The view to show inside the dialog
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setContentView(View view) {
		this.contentView = view;
		return this;
		
	}
	
	/**
	 * Set the title text.
	 * 
	 * @param title
	 *            The title to display
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	/**
	 * Set text to be displayed if contentView is not used
	 * 
	 * @param message
	 *            The message to display
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setMessage(String message) {
		this.message = message;

		return this;
	}
	
	/**
	 * Sets the callback that will be called if the positive button is clicked.
	 * 
	 * @param text
	 *            The text to display in the positive button
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setPositiveButton(String text,
			OnClickListener listener) {
		// A button appears only when its listener is non-null; a null listener hides it even if
		// text is given. The negative and neutral buttons follow the same rule.
		this.positiveListener = listener;
		this.positiveText = text;
		return this;

	}

	/**
	 * Sets the callback that will be called if the negative button is clicked.
	 * 
	 * @param text
	 *            The text to display in the negative button
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @return This Builder object to allow for chaining of calls to set
	 *         methods
	 */
	public final DialogBuilder setNegativeButton(String text,
			OnClickListener listener) {

		this.negativeListener = listener;
		this.negativeText = text;
		return this;

	}

	/**
	 * Sets the callback that will be called if a the neutral button is clicked
	 * 
	 * @param text
	 *            The text to display in the neutral button
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setNeutralButton(String text,
			OnClickListener listener) {

		this.neutralListener = listener;
		this.neutralText = text;
		return this;

	}

	/**
	 * Sets whether the dialog is cancelable or not. Default is true.
	 * 
	 * @param cancelable
	 *            Whether the dialog can be cancelled
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * Sets whether the default dialog view keeps its own size. When false, the
	 * default view gets explicit layout params. Default is true.
	 * 
	 * @param fullWidth
	 *            Whether the default view keeps its own size
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public final DialogBuilder setFullWidth(boolean fullWidth) {
		this.fullWidth = fullWidth;
		return this;
	}
	
	/**
	 * Builds the full-screen variant. Any touch reaching the dialog hides the keyboard and
	 * dismisses it, and the close button hides the keyboard before calling the close listener.
	 */
	public final TransparentDialog createFullScreen() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final TransparentDialog dialog = new KeyboardDismissDialog(this, context);
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.windowAnimations = R.style.Animations_SmileWindow;
		// Watching outside touches lets touches beyond the window reach
		// KeyboardDismissDialog.onTouchEvent.
		w.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		// Always on here, unlike create(), where it follows the cancelable setting.
		dialog.setCanceledOnTouchOutside(true);

		View layout = inflater.inflate(R.layout.dialog_closetop, null);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		
		dialog.setCancelable(this.cancelable);
		
		// Bind the close button
		ImageView close = (ImageView) layout
				.findViewById(R.id.dialogclosetop_close);
		
		// The cast requires the close button's parent in dialog_closetop to be a RelativeLayout;
		// any other parent throws ClassCastException.
		LayoutParams lps = close.getLayoutParams();
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)lps;
		
		// Shifts the button 15 raw pixels up and right, keeping the inflated left and bottom
		// margins.
		p.setMargins(p.leftMargin, -15, -15, p.bottomMargin);
		
		// Without a close listener the button keeps the visibility set in the layout.
		if (this.closeListener != null) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new CloseKeyboardListener(this, dialog));
		}

		if (this.cancelListener != null)
			dialog.setOnCancelListener(this.cancelListener);

		RelativeLayout content = (RelativeLayout) layout
				.findViewById(R.id.dialogclosetop_content);
		
		// Avoid clicking "through" the dialog...
		content.setOnClickListener(new EmptyClickListener(this));

		// Load contentView, or create one...
		if (contentView != null) {
			// Add custom view to the popup
			content.addView(contentView, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} else {
			// Get default dialog view
			LayoutInflater inflater2 = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View v = inflater2.inflate(R.layout.dialog_default, null);
			
			// Not full width: the view gets a fixed dimen400 width at full parent height and is
			// centred in the content area.
			if (!this.fullWidth) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								context.getResources()
										.getDimensionPixelOffset(
												R.dimen.dimen400),
								RelativeLayout.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				v.setLayoutParams(params);
			}
			content.addView(v);

			TextView tvTitle = (TextView) v
					.findViewById(R.id.dialog_default_title);
			TextView tvMessage = (TextView) v
					.findViewById(R.id.dialog_default_message);

			if ((title != null) && !title.equals("")) {
				tvTitle.setText(title);
			} else {
				tvTitle.setVisibility(View.GONE);
			}

			if ((message != null) && !message.equals("")) {
				tvMessage.setText(message);
			}
			
			if ((messageSpanned != null) && !messageSpanned.toString().equals("") ) {
				tvMessage.setText(messageSpanned);
			}

			// Applied last, so a resource message replaces any text set above.
			if (messageResId != -1)
				tvMessage.setText(messageResId);

			// The divider shows only when both the title and the message are visible.
			if ((tvTitle.getVisibility() == View.GONE)
					|| (tvMessage.getVisibility() == View.GONE)) {
				v.findViewById(R.id.dialog_default_divider).setVisibility(
						View.GONE);
			}

			Button posButt = (Button) v
					.findViewById(R.id.dialog_default_positivebutton);
			if (positiveListener != null) {
				posButt.setText(positiveText);
				posButt.setOnClickListener(new DefaultPositiveListener(this,
						dialog));
			} else {
				posButt.setVisibility(View.GONE);
			}

			Button negButt = (Button) v
					.findViewById(R.id.dialog_default_negativebutton);
			if (negativeListener != null) {
				negButt.setText(negativeText);
				negButt.setOnClickListener(new DefaultNegativeListener(this,
						dialog));
			} else {
				negButt.setVisibility(View.GONE);
			}

			Button neutButt = (Button) v
					.findViewById(R.id.dialog_default_neutralbutton);
			if (neutralListener != null) {
				neutButt.setText(neutralText);
				neutButt.setOnClickListener(new DefaultNeutralListener(this,
						dialog));
			} else {
				neutButt.setVisibility(View.GONE);
			}

			// Add a Checkbox for a checkable dialog
			if (this.checkListener != null) {
				CheckBox ckChecked = (CheckBox) v
						.findViewById(R.id.dialog_checkbox);
				ckChecked.setVisibility(View.VISIBLE);
				ckChecked
						.setOnCheckedChangeListener(new DefaultCheckedListener(
								this, dialog));
			}
		}

		dialog.setContentView(layout);

		return dialog;
	}	


	/**
	 * Builds the standard variant: a translucent full-screen dialog whose dimmed background
	 * dismisses it when tapped, if it is cancelable.
	 */
	public final TransparentDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final TransparentDialog dialog = new TransparentDialog(context,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		View layout = inflater.inflate(R.layout.dialog_linear_layout_closetop,
				null);
		
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// 0x88000000 is black at alpha 0x88, about 53% opaque (136 of 255), so it dims whatever is
		// behind the dialog.
		layout.findViewById(R.id.layout_dialog_background).setBackgroundColor(0x88000000);
		
		layout.findViewById(R.id.layout_dialog_background).setOnClickListener( new BackgroundClickListener(this, dialog));

		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.windowAnimations = R.style.Animations_SmileWindow;
		w.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		// Both calls follow the same flag, so a non-cancelable dialog ignores the back key,
		// outside touches and taps on the dim area.
		dialog.setCanceledOnTouchOutside(this.cancelable);
		dialog.setCancelable(this.cancelable);
		
		

		// Bind the close button
		ImageView close = (ImageView) layout
				.findViewById(R.id.dialogclosetop_close);
		if (this.closeListener != null) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new CloseClickListener(this, dialog));
		} else {
			// gone the close
			close.setVisibility(View.GONE);
		}

		if (this.cancelListener != null)
			dialog.setOnCancelListener(this.cancelListener);

		LinearLayout content = (LinearLayout) layout
				.findViewById(R.id.dialogclosetop_content);

		// Load contentView, or create one...
		if (contentView != null) {
			// Add custom view to the popup
			content.addView(contentView, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} else {
			// Get default dialog view
			LayoutInflater inflater2 = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater2.inflate(R.layout.dialog_default, null);
			if (!this.fullWidth) {
				// On API 14 and up the default view wraps its content; below that it gets the
				// fixed dimen400 width at full height.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					v.setLayoutParams(params);
				} else {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							context.getResources().getDimensionPixelOffset(
									R.dimen.dimen400),
							LinearLayout.LayoutParams.MATCH_PARENT);
					v.setLayoutParams(params);
				}
			}
			content.addView(v);

			TextView tvTitle = (TextView) v
					.findViewById(R.id.dialog_default_title);
			TextView tvMessage = (TextView) v
					.findViewById(R.id.dialog_default_message);

			if ((title != null) && !title.equals("")) {
				tvTitle.setText(title);
				DimensUtils.scaleTextView(tvTitle);
			} else {
				tvTitle.setVisibility(View.GONE);
			}

			if ((message != null) && !message.equals("")) {
				tvMessage.setText(message);
			}

			if ((messageSpanned != null) && !messageSpanned.toString().equals("") ) {
				tvMessage.setText(messageSpanned);
			}
			
			if (messageResId != -1) {
				tvMessage.setText(messageResId);
			}
			
			// Keeps the message box between 200 and 320 dp wide and at least 50 dp tall, each
			// value passed through DimensUtils.
			tvMessage.setMaxWidth(DimensUtils.dpToScaledPixels(context, 320));
			tvMessage.setMinWidth(DimensUtils.dpToScaledPixels(context, 200));
			
			tvMessage.setMinHeight(DimensUtils.dpToScaledPixels(context, 50));
			
			DimensUtils.scaleTextView(tvMessage);
			
			
			tvMessage.getText().toString().equals("");

			Button posButt = (Button) v
					.findViewById(R.id.dialog_default_positivebutton);
			// Width 0 with weight 1 shares the button row equally: two visible buttons get half
			// each and three get a third each, with each kept at least 100 dp wide.
			if (positiveListener != null) {
				posButt.setText(positiveText);
				DimensUtils.scaleViewTree( posButt);
				posButt.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				((LinearLayout.LayoutParams) posButt.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) posButt.getLayoutParams()).width = 0;
				posButt.setMinWidth(DimensUtils
						.dpToScaledPixels(context, 100));
				posButt.setOnClickListener(new PositiveClickListener(this,
						dialog));
			} else {
				posButt.setVisibility(View.GONE);
			}

			Button negButt = (Button) v
					.findViewById(R.id.dialog_default_negativebutton);
			if (negativeListener != null) {
				negButt.setText(negativeText);
				DimensUtils.scaleViewTree(negButt);
				((LinearLayout.LayoutParams) negButt.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) negButt.getLayoutParams()).width = 0;
				negButt.setMinWidth(DimensUtils
						.dpToScaledPixels(context, 100));
				negButt.setOnClickListener(new NegativeClickListener(this,
						dialog));
			} else {
				negButt.setVisibility(View.GONE);
			}

			Button neutButt = (Button) v
					.findViewById(R.id.dialog_default_neutralbutton);
			if (neutralListener != null) {
				neutButt.setText(neutralText);
				DimensUtils.scaleViewTree(neutButt);
				((LinearLayout.LayoutParams) neutButt.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) neutButt.getLayoutParams()).width = 0;
				neutButt.setMinWidth(DimensUtils
						.dpToScaledPixels(context, 100));
				neutButt.setOnClickListener(new NeutralClickListener(this,
						dialog));
			} else {
				neutButt.setVisibility(View.GONE);
			}

			// Set fixed button Height
			posButt.setHeight(DimensUtils
					.dpToScaledPixels(context, 35));
			neutButt.setHeight(DimensUtils
					.dpToScaledPixels(context, 35));
			negButt.setHeight(DimensUtils
					.dpToScaledPixels(context, 35));

			// Add a Checkbox for a checkable dialog
			if (this.checkListener != null) {
				CheckBox ckChecked = (CheckBox) v
						.findViewById(R.id.dialog_checkbox);
				ckChecked.setVisibility(View.VISIBLE);
				ckChecked.setOnCheckedChangeListener(new CheckedChangeListener(
						this, dialog));
			}

			// Counts the buttons left visible by the listener checks above, so this must run after
			// those checks.
			int visibleButtonCount = 0;
			if (posButt.getVisibility() == View.VISIBLE) {
				visibleButtonCount++;
			}
			if (negButt.getVisibility() == View.VISIBLE) {
				visibleButtonCount++;
			}
			if (neutButt.getVisibility() == View.VISIBLE) {
				visibleButtonCount++;
			}
			// A lone button with weight 1 would stretch across the whole row, so it gets a fixed
			// 140 dp width and weight 0 instead.
			if (visibleButtonCount == 1) {

				if (posButt.getVisibility() == View.VISIBLE) {
					// Fixing button width for center display
					posButt.getLayoutParams().width = DimensUtils
							.dpToScaledPixels(context, 140);

					((LinearLayout.LayoutParams) posButt.getLayoutParams()).weight = 0;

				}
				if (negButt.getVisibility() == View.VISIBLE) {
					negButt.getLayoutParams().width = DimensUtils
							.dpToScaledPixels(context, 140);

					((LinearLayout.LayoutParams) negButt.getLayoutParams()).weight = 0;
				}
				if (neutButt.getVisibility() == View.VISIBLE) {
					neutButt.getLayoutParams().width = DimensUtils
							.dpToScaledPixels(context, 140);

					((LinearLayout.LayoutParams) neutButt.getLayoutParams()).weight = 0;
				}
			}
		}

		dialog.setContentView(layout);

		return dialog;
	}
		
}
