/*
 * Shows the list of leaderboard categories. onCreate shows a progress bar and loading text and
 * requests the category list; LeaderBoardCategoriesCallback then calls onJsonArray with the
 * categories or showLoadError on failure. Each category is added to LeaderBoardAdapter by its
 * "name" only, and the tag bar stays hidden on this screen.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.LeaderBoardCategory;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends BaseActivityOutGame {

	private LinearLayout tagsLayout;
	private ListView listView;
	private ProgressBarChipSilver progressBar;
	private TextView messageView;
	private TextView titleView;
    LeaderBoardAdapter adapter;
	
	@Override
	protected final void autoLogin() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.inflateContent(R.layout.base_leaderboard);
		
		this.titleView = (TextView)this.findViewById(R.id.title);
		this.tagsLayout = (LinearLayout)this.findViewById(R.id.tags);
		this.listView = (ListView)this.findViewById(R.id.list);
		this.progressBar = (ProgressBarChipSilver)this.findViewById(R.id.progressbar);
		this.messageView = (TextView)this.findViewById(R.id.message);
		
		this.titleView.setText(this.getString(R.string.leaderboard_title));
		// The tag bar is not used here, so only the title and the list are shown.
		this.tagsLayout.setVisibility(View.GONE);
		
		this.adapter = new LeaderBoardAdapter(this, this.getApplicationContext(), new ArrayList<>());
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new LeaderBoardItemClickListener(this));
		this.progressBar.setVisibility(View.VISIBLE);
		this.messageView.setVisibility(View.VISIBLE);
		this.messageView.setText(this.getString(R.string.leaderboard_loading));
		// the categories are those of the category screen's tabs
		try {
			// A JSONException while building the request is only logged, and the screen stays in
			// its loading state.
			ServerRequests.sendPathRequest("http://game.example/services/ingame/api.php?act=getListCate",
					(JSONObject) null, (String) null, new LeaderBoardCategoriesCallback(this));
		} catch (JSONException e) {
			AppLog.logError("LeaderBoardActivity", "Error@loadCategories:" + e.getMessage(), e);
		}
	}
	
	/** Shows the categories of the server's reply ({"key", "name"} each); runs on the UI thread. */
	@Override
	public final void onJsonArray(JSONArray jsonArray) {
		this.progressBar.setVisibility(View.GONE);
		// The message is visible only for an empty reply, so the "none" text set next is only seen
		// then.
		this.messageView.setVisibility(jsonArray.length() == 0 ? View.VISIBLE : View.GONE);
		this.messageView.setText(this.getString(R.string.leaderboard_loadnone));
		for (int i = 0; i < jsonArray.length(); i++) {
			// Only "name" is read, and optString gives "" when it is missing; the adapter appends,
			// so a second reply would add to the list.
			this.adapter.add(new LeaderBoardCategory(jsonArray.optJSONObject(i).optString("name")));
		}
	}

	/**
	 * Replaces the loading state with the error text.
	 */
	final void showLoadError() {
		this.progressBar.setVisibility(View.GONE);
		this.messageView.setVisibility(View.VISIBLE);
		this.messageView.setText(this.getString(R.string.leaderboard_loaderror));
	}
}
