/*
 * Lists the ways to buy chips as tabbed pages. onCreate wires the views and buttons and starts
 * ApiClient. When ConnectionManager reports a connection, it sends a request through
 * serverPushListener and shows a loading message; without one it posts the error state at once.
 * handleResponse turns the reply's "ok" array into ProviderItem objects and passes every view
 * change to handler as a Runnable. ApiClient.stop in onDestroy pairs with the start in onCreate.
 */
package com.ixnevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.client.ApiClient;
import com.ixnevan.customviews.BlackPagerSlidingIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.ProviderItem;
import com.ixnevan.customviews.adapter.TabPagerAdapter;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.BuyChipCardProvider;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipProviderActivity extends BaseActivityOutGame {

	ProgressBarChipSilver progressBar;
	TextView messageView;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;
	BlackPagerSlidingIndicator tabIndicator;
	TextView distributorButton;
	private TextView historyButton;
	private View hotlineButton;
	private TextView titleView;

	/**
	 * Builds a warning dialog from a title resource and a message resource. Its only button is OK,
	 * backed by DoNothingDialogListener, and it cannot be cancelled.
	 */
	private Dialog createDialog(int id, int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(id)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new DoNothingDialogListener(this));

		return builder.create();
	}

	@Override
	public final void onJsonArray(JSONArray data) {
	}

	@Override
	public final void handleResponse(JsonResponse response) throws JSONException {
		super.handleResponse(response);

		// Both runnables are posted for every reply before the error check, so the list is shown
		// and the error view cleared whatever the outcome.
		handler.post(new ShowProviderListRunnable(this));
		handler.post(new HideProviderErrorRunnable(this));

		// A reply with an "error" key only shows the load error and is not parsed further.
		if (response.hasKey("error")) {
			handler.post(new ShowProviderLoadErrorRunnable(this));

		} else {
			handler.post(new HideProviderLoaderRunnable(this));

			// Only a reply whose data equals Command.accCommand with flag 1 is read as a provider
			// list. Any other reply just hides the loader.
			if (AppHelper.arraysEqual(response.data, Command.accCommand) && response.flag == 1) {
				JSONArray buyChipcards = response
						.getJSONArray("ok");

				if (buyChipcards.length() == 0) {
					handler.post(new ShowNoMethodRunnable(this));

				} else {

					ArrayList<ProviderItem> providerPagesItem = new ArrayList<ProviderItem>();

					int cardCount = buyChipcards.length();
					for (int i = 0; i < cardCount; i++) {
						// Each entry is read by position, a string at 0, an int at 1 and a string
						// at 2. A missing or mistyped element throws JSONException out of this
						// method.
						JSONArray v = buyChipcards.getJSONArray(i);
						BuyChipCardProvider dp = new BuyChipCardProvider(v.getString(0), v.getInt(1), v.getString(2));
						
						ProviderItem providerItem = new ProviderItem(dp);
						// The match ignores case: a code "XBITX" lowers to "xbitx", contains "bit"
						// and is marked.
						if (dp.code.toLowerCase().contains("bit")) {
							providerItem.markAsBit();
							handler.post(new ShowProviderListRunnable(this));
						}

						providerPagesItem.add(providerItem);
					}

					// The full list is handed over in one post after the loop, so the pager
					// receives every provider at once.
					handler.post(new ApplyProvidersRunnable(this, providerPagesItem));
				}
			}
		}
	}
	
	@Override
	protected final void autoLogin() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ApiClient sees every result first; its return value does not change what happens here.
		if (ApiClient.handleActivityResult(requestCode, resultCode, data)) {
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.base_buychip2);

		viewPager = (ViewPager) findViewById(R.id.buychip_viewpager);
		messageView = (TextView) findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		titleView = (TextView) findViewById(R.id.title);
		tabIndicator = (BlackPagerSlidingIndicator) findViewById(R.id.tab_indicator);
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		historyButton = (TextView) findViewById(R.id.btn_history);
		distributorButton = (TextView) findViewById(R.id.btn_bit_distributor);
		hotlineButton = findViewById(R.id.btn_hotline);
		hotlineButton.setVisibility(View.VISIBLE);
		settingButton.setVisibility(View.GONE);
		
		// The history button is made visible only while MyApplication.ready is false; otherwise it
		// keeps the visibility set in the layout.
		if (!MyApplication.ready)
			historyButton.setVisibility(View.VISIBLE);

		DimensUtils.scaleViewTree(titleView);
		DimensUtils.scaleViewTree(hotlineButton);
		DimensUtils.scaleViewTree(historyButton);
		DimensUtils.scaleViewTree(distributorButton);
		// The sizes are given in dp and converted to scaled pixels: 14 for the tab text and 32 for
		// the indicator height.
		tabIndicator.setTextSize(DimensUtils.dpToScaledPixels(app, 14));
		tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(app, 32);

		// Started here and stopped in onDestroy, so the two calls stay paired over the activity's
		// life.
		ApiClient.start(this);

		// setting button click listener
		hotlineButton.setOnClickListener(new HotlineClickListener(this));

		historyButton.setOnClickListener(new OpenChipHistoryClickListener(this));
		distributorButton.setOnClickListener(new OpenAgentListClickListener(this));

		// Any exception from the connection check or the request is only logged, and then neither
		// the loading message nor the error view is posted.
		try {
			if (ConnectionManager.getInstance().isConnected()) {
				ServerRequests.requestNull(serverPushListener);

				findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(getString(R.string.buychip_loading));
			} else {
				handler.post(new HideProviderErrorRunnable(this));
				handler.post(new ShowProviderLoadErrorRunnable(this));
			}

		} catch (Exception e) {
			AppLog.logError(getClass().getName(), "Error@requestPurchaseMethod:" + e.getMessage(), e);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Id 1 maps to the connection dialog and id 2 to the billing dialog; any other id returns
		// null.
		switch (id) {
		case 1:
			dialog = createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
			break;
		case 2:
			dialog = createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
			break;
		default:
			dialog = null;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApiClient.stop();
	}
}
