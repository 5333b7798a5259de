/*
 * A seat view that adds nothing to BaiCaoSeat beyond its two-argument XML constructor.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;

public class BaCaySeat extends BaiCaoSeat {
	public BaCaySeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
