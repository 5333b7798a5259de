/*
 * Opens LeaderboardCateActivity for the tapped leaderboard row. The adapter item at the tapped
 * position is cast to Parcelable and sent under the EXTRA_CATE key. The adapter's items must
 * therefore be Parcelable, or the cast throws before the screen opens.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

final class LeaderBoardItemClickListener implements AdapterView.OnItemClickListener {
	final LeaderBoardActivity activity;
	
	LeaderBoardItemClickListener(LeaderBoardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), LeaderboardCateActivity.class);
		intent.putExtra("com.ixnevan.us.LeaderboardCateActivity.EXTRA_CATE", (Parcelable) activity.adapter.getItem(position));
		activity.startActivity(intent);
	}
}
