/*
 * Shows card-type chip providers as a paged grid with eight per page. When connected, onCreate
 * requests the provider list through serverPushListener; otherwise it posts the error state at
 * once. handleResponse gives each provider an icon by its type, leaves out SMS providers, cuts the
 * rest into pages and posts them to handler. setupPages then builds one ChipGridAdapter per page.
 * openFreeChips starts FreeChipsListActivity with request code 0, and onActivityResult passes a
 * RESULT_OK from it back to this activity's caller.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.adapter.ChipGridAdapter;
import com.ixnevan.customviews.adapter.ChipPagerAdapter;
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

public class BuyChipSelectCardProviderActivity extends BaseActivityOutGame {

	ProgressBarChipSilver progressBar;
	TextView messageView;
	ViewPager viewPager;
	ChipPagerAdapter pagerAdapter;
	PagerIndicator pagerIndicator;
	private View hotlineButton;
	private TextView titleView;
	/**
	 * Static, so the value is shared by all instances of this activity; it starts at "-1".
	 */
	static String lastSelectedId = "-1";
	

	/**
	 * Works like the amount screen's setupPages, but items use ProviderItemClickListener and each
	 * page is cast to ArrayList.
	 */
	void setupPages(ArrayList pages) {
		pagerAdapter = new ChipPagerAdapter(getApplicationContext());
		ProviderItemClickListener itemClickListener = new ProviderItemClickListener(this);
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			ChipGridAdapter gridAdapter = new ChipGridAdapter(getApplicationContext(), itemClickListener);
			gridAdapter.addChips((ArrayList) pages.get(i));
			pagerAdapter.addAdapter(gridAdapter);
		}
		viewPager.setAdapter(pagerAdapter);
		pagerIndicator.setPageCount(pages.size());
	}

	void setupPageListener() {
		viewPager.setOnPageChangeListener(new ProviderPageChangeListener(this));
	}

	protected final void openFreeChips(BuyChipCardProvider supplier) {
		Intent intent = new Intent(getApplicationContext(),
				FreeChipsListActivity.class);
		// The provider is passed under the key that BuyChipSelectAmountActivity reads its supplier
		// from.
		intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", supplier);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public final void showMessage(String msg, int id) {
		// The id argument is ignored; only the message reaches the error dialog runnable.
		handler.post(new ProviderErrorDialogRunnable(this, msg));
	}

	@Override
	public final void onJsonArray(JSONArray data) {
	}

	@Override
	public final void handleResponse(JsonResponse response) throws JSONException {
		super.handleResponse(response);

		// The progress view is hidden for every reply, before any check.
		handler.post(new ProgressHideRunnable(this));

		if (response.hasKey("error")) {
			handler.post(new ProviderLoadErrorRunnable(this));

		} else {
			handler.post(new ProviderErrorHideRunnable(this));
			// Only accCommand with flag 1 carries the provider list.
			if (AppHelper.arraysEqual(response.data, Command.accCommand) && response.flag == 1) {
				JSONArray buyChipcards = response.getJSONArray("ok");

				if (buyChipcards.length() == 0) {
					handler.post(new ProviderNoMethodRunnable(this));

				} else {
					ArrayList<BuyChipCardProvider> phoneCards = new ArrayList<BuyChipCardProvider>();

					int cardCount = buyChipcards.length();
					for (int i = 0; i < cardCount; i++) {
						JSONArray v = buyChipcards.getJSONArray(i);
						BuyChipCardProvider dp = new BuyChipCardProvider(v.getString(0), v.getInt(1), v.getString(2));

						// Switches on the provider type at index 1. Type -1 gets the free icon,
						// type 0 is skipped by continue, type 1 picks an icon by name and type 2
						// gets the generic card icon. Any other type keeps its default icon and is
						// still added.
						switch (v.getInt(1)) {
						case -1:
							dp.iconRes = (R.drawable.getchip_icon_free);
							break;

						case 0:
							dp.iconRes = (R.drawable.getchip_icon_sms);
							// SMS providers are not added to the list
							continue;

						case 1:
							// Prefixes are tested in order and are case-sensitive; a name matching
							// none of the five gets the generic card icon.
							if (dp.name.startsWith("Viettel"))
								dp.iconRes = (R.drawable.getchip_icon_card_viettel);
							else if (dp.name.startsWith("Mobifone"))
								dp.iconRes = (R.drawable.getchip_icon_card_mobi);
							else if (dp.name.startsWith("VTC"))
								dp.iconRes = (R.drawable.getchip_icon_card_vtc);
							else if (dp.name.startsWith("FPT"))
								dp.iconRes = (R.drawable.getchip_icon_card_fpt);
							else if (dp.name.startsWith("Vinaphone"))
								dp.iconRes = (R.drawable.getchip_icon_card_vina);
							else
								dp.iconRes = (R.drawable.getchip_icon_card);
							break;

						case 2:
							dp.iconRes = R.drawable.getchip_icon_card;
							break;

						default:
							break;
						}

						phoneCards.add(dp);
					}

					// Same paging as the amount screen: 8 providers make 1 page and 9 make 2. If
					// every provider was type 0, the list is empty and one empty page is still
					// posted.
					int pagesCount = 0;

					if (phoneCards.size() < 8) {
						pagesCount = 1;
					} else {

						pagesCount = phoneCards.size() / 8 + (phoneCards.size() % 8 == 0 ? 0 : 1);
					}

					ArrayList<ArrayList<BuyChipCardProvider>> pages = new ArrayList<ArrayList<BuyChipCardProvider>>();
					for (int i = 0; i < pagesCount; i++) {
						int start = i * 8;
						int end = (i + 1) * 8;
						if (end > phoneCards.size())
							end = phoneCards.size();

						ArrayList<BuyChipCardProvider> page = new ArrayList<BuyChipCardProvider>();
						for (int j = start; j < end; j++) {
							page.add(phoneCards.get(j));
						}

						pages.add(page);
					}

					handler.post(new ProviderItemsUpdateRunnable(this, pages));

				}
			}
		}
	}

	@Override
	protected final void autoLogin() {
		titleView.setText(R.string.buychip_title);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(-1, R.anim.push_bottom_out);
	}

	/**
	 * Both the close button and cancelling the dialog get a listener that holds this activity.
	 */
	public final Dialog createConnectingDialog(String message) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.general_close), new ProviderFinishDialogListener(this));
		builder.setOnCancelListener(new ProviderDialogCancelListener(this));
		return builder.create();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one openFreeChips uses. On RESULT_OK, the returned data Intent
		// goes to setResult unchanged and this screen closes.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				new Intent().putExtra("com.ixnevan.buychipselectmethod.result_ok", true);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.base_buychip);

		viewPager = (ViewPager) findViewById(R.id.buychip_viewpager);
		pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
		messageView = (TextView) findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		titleView = (TextView) findViewById(R.id.title);

		hotlineButton = findViewById(R.id.btn_hotline);
		hotlineButton.setVisibility(View.VISIBLE);
		hotlineButton.setOnClickListener(new HotlineClickListener(this));
		settingButton.setVisibility(View.GONE);

		DimensUtils.scaleViewTree(titleView);
		DimensUtils.scaleViewTree(hotlineButton);

		try {
			// Only sends the request and shows the loading text while connected; otherwise the
			// progress is hidden and the load error is shown.
			if (ConnectionManager.getInstance().isConnected()) {
				ServerRequests.requestNull(serverPushListener);

				findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(getString(R.string.buychip_loading));
			} else {
				handler.post(new ProgressHideRunnable(this));
				handler.post(new ProviderLoadErrorRunnable(this));
			}

		} catch (Exception e) {
			// Any exception from the check or the request is logged, and the screen stays in
			// whatever state the layout set.
			AppLog.logError(getClass().getName(), "Error@requestPurchaseMethod:" + e.getMessage(), e);
		}
	}
}
