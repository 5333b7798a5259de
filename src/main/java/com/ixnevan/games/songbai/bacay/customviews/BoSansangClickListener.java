/*
 * Disables the bo-sansang button before sending action 301 with value 0. The next setControlState
 * call re-enables the button.
 */
package com.ixnevan.games.songbai.bacay.customviews;

import android.view.View;

final class BoSansangClickListener implements View.OnClickListener {
	final GameActionControlsBaCay controls;
	BoSansangClickListener(GameActionControlsBaCay controls) {
		this.controls = controls;
	}
	
	@Override
	public final void onClick(View v) {
		controls.boSansangButton.setEnabled(false);
		controls.listener.onAction(301, 0);
	}
}
