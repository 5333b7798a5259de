/*
 * Disables the minus5 button and sends action 0 with betMultipliers[0] times the base bet; for
 * example, multiplier 1 and bet 500 give 500.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class Minus5ClickListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;
	Minus5ClickListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}
	
	@Override
    public final void onClick(View v) {
		controls.minus5Button.setEnabled(false);
        controls.listener.onAction(0, 
        		controls.betMultipliers[0] * controls.bet);
    }
}
