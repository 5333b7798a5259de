/*
 * Opens the game list overlay on the activity's root layout. A new ListGameView is built only when
 * none exists or the current one is not showing, so taps while it is open do nothing. It receives
 * its parent layout and activity before its animations are set up and it is shown.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.v2.ListGameView;
import com.xocdia88.usdeveloper.R;

final class ListGameOpenListener implements View.OnClickListener {
	final HomeGameActivity activity;
	
	ListGameOpenListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.listGameView == null || !activity.listGameView.isShowing()) {
			activity.listGameView = new ListGameView(activity.getApplicationContext());
			activity.listGameView.setParentLayout((RelativeLayout) activity.findViewById(R.id.activity_root));
			activity.listGameView.setActivity(activity);
			activity.listGameView.initAnimations();
			activity.listGameView.show();
			// The overlay lists the events the server returns.
			activity.listGameView.loadEvents();
		}
	}
}
