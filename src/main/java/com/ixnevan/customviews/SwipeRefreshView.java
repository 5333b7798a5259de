package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container for one scrolling child (the home table list). Pulling down while the
 * child is at its top calls the ClearCallback; setRefreshing shows or hides the spinner.
 */
public class SwipeRefreshView extends FrameLayout {
	private ProgressBar spinner;
	private ClearCallback clearCallback;
	private float downY = -1;
	private boolean refreshing;

	public SwipeRefreshView(Context context) {
		super(context);
		init();
	}

	public SwipeRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		spinner = new ProgressBar(getContext());
		spinner.setVisibility(View.GONE);
		addView(spinner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void setClearCallback(ClearCallback callback) {
		clearCallback = callback;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		spinner.bringToFront();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	private View getTarget() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != spinner) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View target = getTarget();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Take over a downward drag only when the list cannot scroll further up.
				if (downY >= 0 && target != null && !target.canScrollVertically(-1)
						&& event.getY() - downY > getTouchSlop()) {
					return true;
				}
				break;
			default:
				downY = -1;
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
				if (downY >= 0 && event.getY() - downY > getHeight() / 6 && !refreshing) {
					setRefreshing(true);
					if (clearCallback != null) {
						clearCallback.onClear();
					}
				}
				downY = -1;
				return true;
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				return true;
			default:
				return true;
		}
	}

	private int getTouchSlop() {
		return android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
}
