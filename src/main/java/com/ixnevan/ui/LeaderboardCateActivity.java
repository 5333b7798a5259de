/*
 * Shows a leaderboard screen whose category pages come from a server request. onCreate inflates a
 * shared layout, sets and scales the title and tab indicator, shows the home button, hides the
 * settings button and creates the pager adapter. It then sends the category request with a
 * LeaderboardResponseListener as callback. onCategoriesLoaded reads data.content, sets the title
 * from it, updates the progress and message views, and posts one page item per category to the
 * activity's handler.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.customviews.BlackPagerSlidingIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.ShopCate;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardCateActivity extends BaseActivityOutGame {

	ViewPager viewPager;
	CategoryPagerAdapter pagerAdapter;

	TextView messageText;
	BlackPagerSlidingIndicator tabIndicator;
	ProgressBarChipSilver progressBar;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.inflateContent(R.layout.base_buychip2);
		viewPager = (ViewPager) findViewById(R.id.buychip_viewpager);
		messageText = (TextView) findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		titleText = (TextView) findViewById(R.id.title);
		tabIndicator = (BlackPagerSlidingIndicator) findViewById(R.id.tab_indicator);

		titleText.setText(getString(R.string.leaderboard_title));
		DimensUtils.scaleViewTree((View) titleText);
		tabIndicator.setTextSize(DimensUtils.dpToScaledPixels(app, 14));
		tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(app, 32);

		toolbarButton = (ImageButton) findViewById(R.id.btn_home);
		toolbarButton.setVisibility(View.VISIBLE);
		// settingButton is not looked up here, so it is inherited and already bound before this
		// line runs.
		settingButton.setVisibility(View.GONE);
		DimensUtils.scaleViewTree(toolbarButton);
		findViewById(R.id.title).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		pagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());

		// A JSONException while sending is only logged, so the progress bar and message stay as
		// they were.
		try {
			ServerRequests.sendPathRequest("http://game.example/services/ingame/api.php?act=getListCate",
					(JSONObject) null, (String) null,
					(ResponseCallback) new LeaderboardResponseListener(this));
		} catch (JSONException e) {
			AppLog.logError("BaseActivity",
					"Error@loadShopCateProxy:" + e.getMessage(), e);
		}
		toolbarButton.setOnClickListener(new OpenGameClickListener(this));
	}

	// Builds the category pages from the server response and posts them to the UI thread.
	static void onCategoriesLoaded(LeaderboardCateActivity activity, JSONObject response) throws JSONException {
		int i = 0;
		if (response == null) {
			activity.showLoadError();
		} else {
			// If "data" or "content" is absent, getJSONObject throws a JSONException. This line is
			// outside the inner try, so that exception leaves this method instead of reaching
			// showLoadError.
			JSONObject content = response.getJSONObject("data").getJSONObject("content");
			if (content == null) {
				activity.showLoadError();
			} else {
				try {
					String title = content.getString("title");
					activity.titleText.setText(title);
					JSONArray cates = content.getJSONArray("cates");
					int length = cates.length();
					// The progress bar is hidden in both branches. An empty "cates" array shows
					// the no-entries text, but an empty page list is still posted below.
					if (length > 0) {
						activity.progressBar.setVisibility(View.GONE);
						activity.messageText.setVisibility(View.GONE);
					} else {
						activity.progressBar.setVisibility(View.GONE);
						activity.messageText.setVisibility(View.VISIBLE);
						activity.messageText.setText(activity.getString(R.string.leaderboard_loadnone));
					}
					ArrayList<CategoryPageItem> pages = new ArrayList<>();
					// Pages keep the array order: three entries in "cates" give three
					// CategoryPageItems at positions 0, 1 and 2.
					for (; i < length; i++) {
						ShopCate cate = new ShopCate(cates.getJSONObject(i));
						pages.add(new CategoryPageItem(activity, cate));
					}
					// The list is built first and then handed to the handler in one post, so the
					// page update runs later on the handler's thread.
					activity.handler.post(new ShopCateUpdater(activity, pages));
				} catch (JSONException e) {
					AppLog.logError("BaseActivity", "Error@onComplete:" + e.getMessage(), e);
					activity.showLoadError();
				}
			}
		}
	}

	/**
	 * Replaces the progress bar with the load-error text; called when the response is null or when
	 * reading the content fails.
	 */
	final void showLoadError() {
		progressBar.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
		messageText.setText(getString(R.string.leaderboard_loaderror));
	}

	@Override
	protected final void autoLogin() {
	}

	/**
	 * Left empty, so a JSONArray passed to this method has no effect on this screen.
	 */
	@Override
	public final void onJsonArray(JSONArray cates) {

	}

}
