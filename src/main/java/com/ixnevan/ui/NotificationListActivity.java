/*
 * Shows notification categories in tabs. onCreate scales the header views and records the tab to
 * focus from the optional "FOCUS_TAB" extra, defaulting to 0. It then issues a GET for the
 * category list, and NotificationListCallback receives the reply along with this activity. The
 * pager adapter, view pager, tab indicator, progress bar and message view sit in package-visible
 * fields next to focusTab.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.customviews.BlackPagerSlidingIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends BaseActivityOutGame{
	NotificationPagerAdapter pagerAdapter;
	
	BlackPagerSlidingIndicator tabIndicator;
	ViewPager viewPager;
	TextView titleView;
	
	ProgressBarChipSilver progressBar;
	TextView messageView;
	
	View hotlineButton;
	int focusTab = 0;
	
	
	@Override
	public final void onJsonArray(JSONArray arr) {
	}

		


	@Override
	protected final void autoLogin() {
	}
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.base_notificationlist);
		
		tabIndicator = (BlackPagerSlidingIndicator)findViewById(R.id.tab_indicator);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		titleView = (TextView)findViewById(R.id.title);
		toolbarButton = (ImageButton)findViewById(R.id.btn_home);
		hotlineButton = findViewById(R.id.btn_hotline);
		pagerAdapter = new NotificationPagerAdapter(this, getSupportFragmentManager());
		settingButton.setVisibility(View.GONE);
		
		// Text size and strip height use scaled pixels from 14 and 32 dp, so the tabs follow the
		// same scaling as the rest of the layout.
		tabIndicator.setTextSize(DimensUtils.dpToScaledPixels(app, 14));
		tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(app, 32);
		messageView = (TextView)findViewById(R.id.message);
		
		progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);
		
		DimensUtils.scaleViewTree(titleView);
		DimensUtils.scaleViewTree(toolbarButton);
		DimensUtils.scaleViewTree(hotlineButton);
		hotlineButton.setOnClickListener(new HotlineClickListener(this));
		try {
			Intent i = getIntent();
			if (i.hasExtra("FOCUS_TAB")){
				focusTab = i.getIntExtra("FOCUS_TAB", 0);
			}
			String url = "http://announce.example/services/announcement/index.php?function=get_cates";
			ResponseCallback pathCallback = new NotificationListCallback(this);
			// No request body is sent; the catch below handles the JSONException this call
			// declares by printing the trace.
			ServerRequests.sendPathRequest(url, (JSONObject) null, "GET", pathCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
