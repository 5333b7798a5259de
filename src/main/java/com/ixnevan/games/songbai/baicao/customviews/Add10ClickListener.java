/*
 * Disables the add10 button and sends action 1 with betMultipliers[1] times the base bet; for
 * example, multiplier 2 and bet 500 give 1000.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class Add10ClickListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;
	Add10ClickListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}
	
	@Override
    public final void onClick(View v) {
		controls.add10Button.setEnabled(false);
        controls.listener.onAction(1, 
        		controls.betMultipliers[1]*controls.bet);
    }
}
