/*
 * Shows or hides a banner at the top of the activity root that warns of an unstable connection.
 * The label is stored on the activity as tableInfoLabel, built once here and then reused.
 * NetworkNotifyAnimationListener detaches it when the hide animation ends. Because it creates and
 * moves views, it has to run on the UI thread.
 */
package com.ixnevan.games;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class NetworkNotifyRunnable implements Runnable {
	final GameActivity activity;
	final boolean showFriendMessage;

	NetworkNotifyRunnable(GameActivity activity) {
		this.activity = activity;
		this.showFriendMessage = false;
	}

	@Override
	public final void run() {
		RelativeLayout layout = (RelativeLayout) this.activity.findViewById(R.id.activity_root);
		// Type 1 is RELATIVE_TO_SELF: Y goes from -1.0 to 0, so the label slides down from one own
		// height above into place in 500 ms; hideAnim reverses this.
		TranslateAnimation showAnim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
		showAnim.setDuration(500);
		TranslateAnimation hideAnim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
		hideAnim.setDuration(500);
		hideAnim.setAnimationListener(new NetworkNotifyAnimationListener(this, layout));

		// the label is created lazily and reused afterwards
		if (NetworkNotifyRunnable.this.activity.tableInfoLabel == null) {
			NetworkNotifyRunnable.this.activity.tableInfoLabel = new TextView(activity.getApplicationContext());
			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setBackgroundResource(R.drawable.bg_network_notify_img);
			int notify_padding = NetworkNotifyRunnable.this.activity
					.getResources().getDimensionPixelOffset(
							R.dimen.dimen50);
			// Horizontal padding is the full dimen50 offset and vertical padding a third of it;
			// for example, 60 px gives 60 left and right and 20 top and bottom.
			NetworkNotifyRunnable.this.activity.tableInfoLabel.setPadding(
					notify_padding, notify_padding / 3, notify_padding,
					notify_padding / 3);
			// -2 is WRAP_CONTENT for width and height; the -1 in the centring rule below is
			// RelativeLayout.TRUE.
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					-2, -2);
			layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setLayoutParams(layoutParam);
			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setText("Kết nối internet của điện thoại gián đoạn hoặc không ổn định");
			// -1 is 0xFFFFFFFF, opaque white.
			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setTextColor(-1);
			NetworkNotifyRunnable.this.activity.tableInfoLabel.setTypeface(
					Typeface.SANS_SERIF, Typeface.BOLD);
			// Unit 2 is scaled pixels, so the size follows the user's font scale.
			NetworkNotifyRunnable.this.activity.tableInfoLabel.setTextSize(2,
					14.0f);

			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setGravity(Gravity.CENTER);
		}

		if (this.showFriendMessage) {
			NetworkNotifyRunnable.this.activity.tableInfoLabel
					.setText("Kết nối của bạn "
							+ NetworkNotifyRunnable.this.activity.friendName
							+ " bị gián đoạn hoặc không ổn định");
			// The label is removed before being added because addView throws if the view still has
			// a parent, for example while an earlier banner is on screen.
			layout.removeView(activity.tableInfoLabel);
			layout.addView(activity.tableInfoLabel);
			activity.tableInfoLabel.startAnimation(showAnim);
		} else {
			// Hiding animates only a label that is currently shown; otherwise nothing changes.
			if (activity.tableInfoLabel.isShown()) {
				activity.tableInfoLabel.startAnimation(hideAnim);
			}
		}
	}
}
