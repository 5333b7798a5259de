package com.ixnevan.ui;

import android.os.CountDownTimer;

/**
 * Scrolls the bar one pixel per tick and bounces back at either end.
 */
final class AutoScrollTimer extends CountDownTimer
{
	final NotificationDetailActivity activity;
	int lastScrollX = -1;
	boolean scrollRight = true;

	AutoScrollTimer(NotificationDetailActivity activity, long interval)
	{
		// A Long.MAX_VALUE duration means ticks continue for the app's lifetime.
		super(Long.MAX_VALUE, interval);
		this.activity = activity;
	}

	@Override
	public final void onFinish()
	{
	}

	@Override
	public final void onTick(long arg0)
	{
		if(scrollRight)
			activity.scrollBar.smoothScrollBy(1, 0);
		else
			activity.scrollBar.smoothScrollBy(-1, 0);
		// An unchanged position since the last tick means an edge was hit, so the direction flips.
		if(lastScrollX == activity.scrollBar.getScrollX())
			scrollRight = !scrollRight;
		lastScrollX = activity.scrollBar.getScrollX();
	}
}
