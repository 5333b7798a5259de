/*
 * Wraps a PopupWindow that dismisses itself on touches outside it. Subclasses set contentView,
 * call prepare to configure the window and then show it; prepare throws if no content view was
 * given.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {

	protected Context context;
	protected WindowManager windowManager;
	protected PopupWindow window;
	protected View contentView;
	protected Drawable background = null;

	public BasePopup(Context context) {
		super();
		this.context = context;
		window = new PopupWindow(context);
		// Outside touches reach DismissOnTouch, which dismisses the window.
		window.setTouchInterceptor(new DismissOnTouch(this));
		windowManager = (WindowManager) context.getSystemService("window");
	}

	protected final void prepare() {

		if (contentView == null)
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");

		// An empty BitmapDrawable is used when no background was given, so the window always has a
		// background drawable.
		if (background == null) {
			window.setBackgroundDrawable(new BitmapDrawable());
		} else {
			window.setBackgroundDrawable(background);
		}

		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		// Outside touchability lets ACTION_OUTSIDE events reach the touch interceptor.
		window.setOutsideTouchable(true);
		window.setContentView(contentView);

	}

	/**
	 * Sets both the field that prepare checks and the window's content.
	 */
	public final void setContentView(View contentView) {
		this.contentView = contentView;
		window.setContentView(contentView);
	}

	public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		window.setOnDismissListener(onDismissListener);
	}

	/**
	 * Empty hook; PopupMenu overrides it.
	 */
	public void onDismiss() {
	}

	public final void dismiss() {
		window.dismiss();
	}

}
