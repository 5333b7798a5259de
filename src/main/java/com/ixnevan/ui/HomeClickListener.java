package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xocdia88.usdeveloper.R;

/**
 * The home screen's buttons and table rows: quick play, cash-out menu, leaderboard, settings,
 * messages, and joining the tapped table.
 */
final class HomeClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	final HomeGameActivity activity;

	HomeClickListener(HomeGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_quick_play:
				activity.quickPlay();
				break;
			case R.id.btn_transfer_gift:
				activity.showCashOutMenu(view);
				break;
			case R.id.btn_leader_board:
				activity.startActivity(new Intent(activity.getApplicationContext(), LeaderboardCateActivity.class));
				break;
			case R.id.btn_base_setting:
				// Request 9003: BaseGameLobby logs out when the settings return the logout extra.
				activity.startActivityForResult(new Intent(activity.getApplicationContext(), PreferencesActivity.class), 9003);
				break;
			case R.id.btn_message_box:
				activity.startActivity(new Intent(activity.getApplicationContext(), NotificationListActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.joinTable(position);
	}
}
