package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

/**
 * "Sell the dealer seat" button: sends control code 9.
 */
final class BanChuongClickListener implements View.OnClickListener {
	final GameActionControlsBaiCao controls;

	BanChuongClickListener(GameActionControlsBaiCao controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		if (controls.listener != null) {
			controls.listener.onAction(9, 0L);
		}
	}
}
