package com.ixnevan.games;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Detaches the shared warning label from the root layout once the hide animation ends.
 */
final class NetworkNotifyAnimationListener implements Animation.AnimationListener {
	final NetworkNotifyRunnable owner;
	final RelativeLayout layout;

	NetworkNotifyAnimationListener(NetworkNotifyRunnable owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// removeView does nothing when the label is no longer a child.
		this.layout.removeView(this.owner.activity.tableInfoLabel);
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
	}
}
