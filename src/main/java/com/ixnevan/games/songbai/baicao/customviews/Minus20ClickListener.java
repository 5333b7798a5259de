/*
 * Disables the minus20 button and sends action 0 with betMultipliers[2] times the base bet; for
 * example, multiplier 5 and bet 500 give 2500.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class Minus20ClickListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;
	Minus20ClickListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}
	
	@Override
    public final void onClick(View v) {
		controls.minus20Button.setEnabled(false);
        controls.listener.onAction(0, 
        		controls.betMultipliers[2] * controls.bet);
    }
}
