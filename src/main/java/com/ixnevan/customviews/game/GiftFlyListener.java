package com.ixnevan.customviews.game;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ShopItem;

/**
 * End of a gift's flight: the flying image is removed (posted, outside the animation callback)
 * and the receiving seat shows the gift.
 */
final class GiftFlyListener implements Animation.AnimationListener, Runnable {
	final GameGiftController controller;
	final ImageView giftView;
	final SeatGeneral to;
	final ShopItem item;
	final WindowManager windowManager;

	GiftFlyListener(GameGiftController controller, ImageView giftView, SeatGeneral to, ShopItem item,
			WindowManager windowManager) {
		this.controller = controller;
		this.giftView = giftView;
		this.to = to;
		this.item = item;
		this.windowManager = windowManager;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		controller.post(this);
	}

	@Override
	public final void run() {
		giftView.clearAnimation();
		controller.removeView(giftView);
		to.showGift(item, windowManager);
	}
}
