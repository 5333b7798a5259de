/*
 * A LinearLayout inflated from R.layout.btn_help that forwards its click listener to the inner
 * image button. Both constructors inflate first and then bind, because findViewById finds
 * helpButton only after inflation.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.xocdia88.usdeveloper.R;

/**
 * A help button wrapping an image button.
 *
 */
public class ButtonHelp extends LinearLayout {
	private ImageButton helpButton;
	
	public ButtonHelp(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}
	
	public ButtonHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
	}
	
	private void inflateLayout() {
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.btn_help, this);
	}
	
	private void bindViews() {
		helpButton = (ImageButton) findViewById(R.id.btnhelp_help);
	}
	
	/**
	 * The listener is set only on helpButton, so taps on the layout outside that button are not
	 * handled by it.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener ocl) {
		helpButton.setOnClickListener(ocl);
	}
}
