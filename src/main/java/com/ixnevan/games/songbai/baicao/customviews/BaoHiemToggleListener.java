/*
 * Sends action 10 to the controls' listener when the bao-hiem check reads checked, and 11 when it
 * does not, each with value 0.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class BaoHiemToggleListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;
	BaoHiemToggleListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}
	
	@Override
    public final void onClick(View v) {
        if (controls.baoHiemCheck.isChecked())
            controls.listener.onAction(10, 0);
        else
            controls.listener.onAction(11, 0);
    }
}
