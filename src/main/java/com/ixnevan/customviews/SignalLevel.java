package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xocdia88.usdeveloper.R;

/**
 * 
 * Ham hien thi do tre cua mang
 * 
 */
public class SignalLevel extends ImageView {

	public SignalLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateSignalIcon(1000);
	}

	public SignalLevel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateSignalIcon(1000);
	}

	/**
	 * Hien thi icon tuong ung signal network
	 * 
	 * @param signal
	 *            : tuong ung signal muon hien thi
	 */
	public final void updateSignalIcon(long signal) {
		// Larger values select lower-numbered icons: 6000 or more gives icon 0, and below 1000
		// gives icon 3. The constructors start at 1000, which gives icon 2.
		if (signal >= 6000) {
			setImageResource(R.drawable.ic_signal_0_img);
		} else if (signal >= 3000) {
			setImageResource(R.drawable.ic_signal_1_img);
		} else if (signal >= 1000) {
			setImageResource(R.drawable.ic_signal_2_img);
		} else {
			setImageResource(R.drawable.ic_signal_3_img);
		}
	}
}
