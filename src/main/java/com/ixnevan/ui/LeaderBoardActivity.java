package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;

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
		this.tagsLayout.setVisibility(View.GONE);
		
		this.adapter = new LeaderBoardAdapter(this, this.getApplicationContext(), new ArrayList<>());
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new LeaderBoardItemClickListener(this));
		this.progressBar.setVisibility(View.VISIBLE);
		this.messageView.setVisibility(View.VISIBLE);
		this.messageView.setText(this.getString(R.string.leaderboard_loading));
	}
	
	@Override
	public final void onJsonArray(JSONArray jsonArray) {
	}
}
