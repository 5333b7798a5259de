/*
 * Gallery that caps gesture input before the standard handling runs: fling velocity is held to
 * ±2000 and each scroll step's horizontal distance to ±100.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MGallery extends Gallery {

	public MGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// For example, a fling at -3500 is passed on as -2000 and 1500 passes unchanged; vertical
		// values are never altered.
		if (velocityX > 2000) {
			velocityX = 2000;
		} else if (velocityX < -2000) {
			velocityX = -2000;
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
	{
		if (distanceX > 100) {
			distanceX = 100;
		} else if (distanceX < -100) {
			distanceX = -100;
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	
}
