/*
 * Disables the sansang button before sending action 300 with value 0. The next setControlState
 * call re-enables it.
 */
package com.ixnevan.games.songbai.bacay.customviews;

import android.view.View;

final class SansangClickListener implements View.OnClickListener {
	final GameActionControlsBaCay controls;
	SansangClickListener(GameActionControlsBaCay controls) {
		this.controls = controls;
	}
	
	@Override
	public final void onClick(View v) {
		controls.sansangButton.setEnabled(false);
		controls.listener.onAction(300, 0);
	}
}
