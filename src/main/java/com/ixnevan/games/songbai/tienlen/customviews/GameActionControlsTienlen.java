package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.ActionCodeClickListener;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.xocdia88.usdeveloper.R;

/**
 * Action controls of Tien Len: 0 plays the selected cards, 1 passes. State 0: our turn (enabled);
 * 1: another player's turn (shown, disabled); 104 (or any other): no round, hidden.
 */
public class GameActionControlsTienlen extends GameActionControlsLieng {

	private ButtonProgress danhButton;
	private ButtonProgress boLuotButton;

	public GameActionControlsTienlen(Context context, AttributeSet attrs, int defStyle) {
		super(R.layout.game_controls_tienlen, context, attrs);
		setControlState(104);
	}

	public GameActionControlsTienlen(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_tienlen, context, attrs);
		setControlState(104);
	}

	@Override
	protected final void initViews() {
		danhButton = (ButtonProgress) findViewById(R.id.tienlen_danh);
		boLuotButton = (ButtonProgress) findViewById(R.id.tienlen_boluot);
	}

	@Override
	protected final void setupListeners() {
		danhButton.setOnClickListener(new ActionCodeClickListener(this, 0));
		boLuotButton.setOnClickListener(new ActionCodeClickListener(this, 1));
	}

	@Override
	public final void setControlState(int state) {
		controlState = state;
		int visibility = state == 0 || state == 1 ? View.VISIBLE : View.GONE;
		danhButton.setVisibility(visibility);
		boLuotButton.setVisibility(visibility);
		danhButton.setEnabledAppearance(state == 0);
		boLuotButton.setEnabledAppearance(state == 0);
	}
}
