/*
 * On countdown finish, posts a BaiCaoShowTask through runOnUiThread, which switches the action
 * panel to control state 104 on the UI thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.CountdownListener;

final class BaiCaoActivityCallback implements CountdownListener {
	final BaiCaoActivity activity;
	BaiCaoActivityCallback(BaiCaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		this.activity.runOnUiThread(new BaiCaoShowTask(this));
	}
}
