package com.ixnevan.games.songbai;

import com.xocdia88.usdeveloper.R;

/**
 * Poker table. It plays the betting round of BaiToActivity on the PKR command (the controls'
 * show/call/fold/all-in/bet codes, turn, action, reveal and result pushes) on the nine-seat
 * table.
 */
public class PokerActivity extends BaiToActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setupTable();
		setupListeners();
	}
}
