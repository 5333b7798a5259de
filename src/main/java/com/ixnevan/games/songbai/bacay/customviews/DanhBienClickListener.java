/*
 * Sends action 302 with value 0. Unlike the sansang handlers, it leaves the danh-bien button
 * enabled.
 */
package com.ixnevan.games.songbai.bacay.customviews;

import android.view.View;

final class DanhBienClickListener implements View.OnClickListener {
	final GameActionControlsBaCay controls;
	DanhBienClickListener(GameActionControlsBaCay controls) {
		this.controls = controls;
	}
	
	@Override
	public final void onClick(View v) {
		controls.listener.onAction(302, 0);
	}
}
