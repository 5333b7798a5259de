/*
 * Sends action 304 to the controls' listener when the cuoc10Diem check reads checked, and 305 when
 * it does not, each with value 0.
 */
package com.ixnevan.games.songbai.bacay.customviews;

import android.view.View;

final class Cuoc10DiemClickListener implements View.OnClickListener {
	final GameActionControlsBaCay controls;
	Cuoc10DiemClickListener(GameActionControlsBaCay controls) {
		this.controls = controls;
	}
	
	@Override
	public final void onClick(View v) {
		if (controls.cuoc10DiemCheck.isChecked()) {
			controls.listener.onAction(304, 0);
		} else {
			controls.listener.onAction(305, 0);
		}
	}
}
