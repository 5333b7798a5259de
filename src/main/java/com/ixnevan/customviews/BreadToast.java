/*
 * A LinearLayout with the three standard view constructors, adding no drawing, layout or event
 * handling beyond what LinearLayout provides.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BreadToast extends LinearLayout {
	@SuppressWarnings("unused")
	private ArrayList items = new ArrayList();

	public BreadToast(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BreadToast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BreadToast(Context context) {
		super(context);
	}
}
