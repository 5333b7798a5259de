/*
 * Sends action 7 to the controls' listener when the cuoc10 check reads checked, and 8 when it does
 * not, each with value 0.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class Cuoc10ToggleListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;
	Cuoc10ToggleListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}
	
	@Override
    public final void onClick(View v) {
        if (controls.cuoc10Check.isChecked())
            controls.listener.onAction(7, 0);
        else
            controls.listener.onAction(8, 0);
    }
}
