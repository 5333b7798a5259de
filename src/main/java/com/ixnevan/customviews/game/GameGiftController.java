package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ShopItem;
import com.xocdia88.usdeveloper.R;

/**
 * Layer over the table (R.id.giftcontroller) on which a gift flies from the sender's seat to the
 * receiver's seat; the receiver then shows the gift. Without a sender seat the gift is shown at
 * once.
 */
public class GameGiftController extends RelativeLayout {
	private static final long FLY_DURATION = 800L;

	public GameGiftController(Context context) {
		super(context);
	}

	public GameGiftController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameGiftController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void sendGift(SeatGeneral from, final SeatGeneral to, final ShopItem item,
			final WindowManager windowManager, Context context) {
		if (to == null) {
			return;
		}
		if (from == null || from == to) {
			to.showGift(item, windowManager);
			return;
		}

		int[] origin = new int[2];
		getLocationOnScreen(origin);
		int[] start = from.getGiftLocation();
		int[] end = to.getGiftLocation();
		int size = getResources().getDimensionPixelOffset(R.dimen.dimen28);

		final ImageView giftView = new ImageView(context);
		giftView.setImageResource(R.drawable.gamegift);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.leftMargin = start[0] - origin[0] - size / 2;
		params.topMargin = start[1] - origin[1] - size / 2;
		addView(giftView, params);

		TranslateAnimation fly = new TranslateAnimation(0, end[0] - start[0], 0, end[1] - start[1]);
		fly.setDuration(FLY_DURATION);
		fly.setFillAfter(true);
		fly.setAnimationListener(new GiftFlyListener(this, giftView, to, item, windowManager));
		giftView.startAnimation(fly);
	}
}
