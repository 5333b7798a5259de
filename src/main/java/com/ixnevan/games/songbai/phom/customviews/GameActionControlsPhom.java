package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.ActionCodeClickListener;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.xocdia88.usdeveloper.R;

/**
 * Action controls of Phom, one button per code of PhomActionListener: 7 ready, 8 cancel ready,
 * 9 take the last discard, 10 draw, 11 lay down, 12 discard, 13 refresh, 14 arrange, 15 scores.
 * State 0: our turn; 1: another player's turn; 104 (or any other): no round, ready shown.
 */
public class GameActionControlsPhom extends GameActionControlsLieng {

	ButtonProgress sansangButton;
	ButtonProgress boSansangButton;
	private ButtonProgress anButton;
	private ButtonProgress bocButton;
	private ButtonProgress haButton;
	private ButtonProgress danhButton;
	private ButtonProgress lamMoiButton;
	private ButtonProgress xepBaiButton;
	private ButtonProgress ketQuaButton;

	public GameActionControlsPhom(Context context, AttributeSet attrs, int defStyle) {
		super(R.layout.game_controls_phom, context, attrs);
		setControlState(104);
	}

	public GameActionControlsPhom(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_phom, context, attrs);
		setControlState(104);
	}

	@Override
	protected final void initViews() {
		sansangButton = (ButtonProgress) findViewById(R.id.phom_sansang);
		boSansangButton = (ButtonProgress) findViewById(R.id.phom_bosansang);
		anButton = (ButtonProgress) findViewById(R.id.phom_an);
		bocButton = (ButtonProgress) findViewById(R.id.phom_boc);
		haButton = (ButtonProgress) findViewById(R.id.phom_ha);
		danhButton = (ButtonProgress) findViewById(R.id.phom_danh);
		lamMoiButton = (ButtonProgress) findViewById(R.id.phom_lammoi);
		xepBaiButton = (ButtonProgress) findViewById(R.id.phom_xepbai);
		ketQuaButton = (ButtonProgress) findViewById(R.id.phom_ketqua);
	}

	@Override
	protected final void setupListeners() {
		sansangButton.setOnClickListener(new ReadyClickListener(this, true));
		boSansangButton.setOnClickListener(new ReadyClickListener(this, false));
		anButton.setOnClickListener(new ActionCodeClickListener(this, 9));
		bocButton.setOnClickListener(new ActionCodeClickListener(this, 10));
		haButton.setOnClickListener(new ActionCodeClickListener(this, 11));
		danhButton.setOnClickListener(new ActionCodeClickListener(this, 12));
		lamMoiButton.setOnClickListener(new ActionCodeClickListener(this, 13));
		xepBaiButton.setOnClickListener(new ActionCodeClickListener(this, 14));
		ketQuaButton.setOnClickListener(new ActionCodeClickListener(this, 15));
	}

	/** The turn buttons are shown in a round and enabled on our turn; ready only between rounds. */
	@Override
	public final void setControlState(int state) {
		controlState = state;
		boolean round = state == 0 || state == 1;
		int roundVisibility = round ? View.VISIBLE : View.GONE;
		ButtonProgress[] turnButtons = { anButton, bocButton, haButton, danhButton };
		for (ButtonProgress button : turnButtons) {
			button.setVisibility(roundVisibility);
			button.setEnabledAppearance(state == 0);
		}
		lamMoiButton.setVisibility(roundVisibility);
		xepBaiButton.setVisibility(roundVisibility);
		setReady(false);
		if (round) {
			sansangButton.setVisibility(View.GONE);
		}
	}

	/** Shows cancel ready once we are ready, else ready. */
	final void setReady(boolean ready) {
		sansangButton.setVisibility(ready ? View.GONE : View.VISIBLE);
		boSansangButton.setVisibility(ready ? View.VISIBLE : View.GONE);
	}
}
