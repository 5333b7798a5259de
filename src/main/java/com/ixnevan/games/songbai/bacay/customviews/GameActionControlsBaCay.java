/*
 * BaCay action panel built on the Lieng controls. It inflates game_controls_bacay and wires four
 * of its five controls to click handlers, which report action codes to the inherited listener.
 * setControlState first resets every control to hidden, enabled and unchecked, then reveals at
 * most one control for the requested state, so each call replaces the previous state rather than
 * adding to it. The handler classes in this package read the package-private fields directly.
 */
package com.ixnevan.games.songbai.bacay.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.xocdia88.usdeveloper.R;

public class GameActionControlsBaCay extends
		GameActionControlsLieng {

	ButtonProgress sansangButton;
	ButtonProgress boSansangButton;
	private ButtonProgress danhBienButton;
	private ButtonCheckHybrid cuoc0DiemCheck;
	ButtonCheckHybrid cuoc10DiemCheck;

	public GameActionControlsBaCay(Context context, AttributeSet attrs, int defStyle) {
		super(R.layout.game_controls_bacay, context, attrs);
	}

	public GameActionControlsBaCay(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_bacay, context, attrs);
	}

	@Override
	protected final void initViews() {
		sansangButton = (ButtonProgress) findViewById(R.id.sansang);
		boSansangButton = (ButtonProgress) findViewById(R.id.bosansang);
		danhBienButton = (ButtonProgress) findViewById(R.id.danhbien);
		cuoc0DiemCheck = (ButtonCheckHybrid) findViewById(R.id.cuoc0diem);
		cuoc10DiemCheck = (ButtonCheckHybrid) findViewById(R.id.cuoc10diem);
	}

	@Override
	public final void setControlState(int controlState) {
		// Hide all first
		sansangButton.setVisibility(View.GONE);
		boSansangButton.setVisibility(View.GONE);
		danhBienButton.setVisibility(View.GONE);
		cuoc0DiemCheck.setVisibility(View.GONE);
		cuoc10DiemCheck.setVisibility(View.GONE);

		// Re-enabling here undoes the setEnabled(false) done by the sansang and bo-sansang click
		// handlers, so any new state makes those buttons tappable again.
		sansangButton.setEnabled(true);
		boSansangButton.setEnabled(true);
		cuoc0DiemCheck.setChecked(false);
		cuoc10DiemCheck.setChecked(false);

		// Show the controls for the given state
		switch (controlState) {
		// State 3 leaves the cuoc10Diem check hidden and only sets its state to 1.
		case 3:
			cuoc10DiemCheck.setState(1);
			break;
		case 1:
			boSansangButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			sansangButton.setVisibility(View.VISIBLE);
			break;
		case 4:
			cuoc10DiemCheck.setVisibility(View.VISIBLE);
			break;
		// Any other value, such as 0, leaves all five controls hidden.
		default:
			break;
		}
	}

	public final void setCuoc10Checked(boolean checked) {
		cuoc10DiemCheck.setChecked(checked);
	}

	@Override
	protected final void setupListeners() {
		sansangButton.setOnClickListener(new SansangClickListener(this));

		boSansangButton.setOnClickListener(new BoSansangClickListener(this));
		danhBienButton.setOnClickListener(new DanhBienClickListener(this));

		cuoc10DiemCheck.setCheckBoxClickListener(new Cuoc10DiemClickListener(this));
	}
}
