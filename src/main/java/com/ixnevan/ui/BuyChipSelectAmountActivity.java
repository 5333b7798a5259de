/*
 * Lets the user pick a chip amount for one supplier passed in the launching Intent. onCreate reads
 * that BuyChipEntry and registers receivers for SMS sent and delivered broadcasts. It then sends a
 * request whose callback depends on the supplier type. handleResponse turns an accCommand reply
 * with flag 2 into BuyChipSupplierData items, and showChipPages cuts them into pages of eight for
 * handler. setupPages then builds one grid adapter per page inside a ChipPagerAdapter.
 * sendSmsMessage opens a messaging screen with the chosen amount's number and body; onDestroy
 * stops ApiClient and unregisters both receivers.
 */
package com.ixnevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.client.ApiClient;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.adapter.ChipGridAdapter;
import com.ixnevan.customviews.adapter.ChipPagerAdapter;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipSelectAmountActivity extends BaseActivityOutGame {

	private View hotlineButton;
	private TextView titleView;
	ProgressBarChipSilver progressBar;
	ViewPager viewPager;
	PagerIndicator pagerIndicator;
	TextView messageView;

	BuyChipEntry supplier;

	private BroadcastReceiver sentReceiver;
	private BroadcastReceiver deliveredReceiver;
	private PendingIntent smsSentIntent;
	private PendingIntent smsDeliveredIntent;

	ChipPagerAdapter pagerAdapter;

	/**
	 * Same warning dialog as in the provider screen, but its OK button uses
	 * NoOpDialogClickListener.
	 */
	private Dialog createDialog(int id, int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(id)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new NoOpDialogClickListener(this));

		return builder.create();
	}
	
	// splits the amounts into pages of 8 items
	void showChipPages(ArrayList<BuyChipSupplierData> phoneCards) {
		
		int pagesCount = 0;
		
		// Fewer than 8 items give one page, so an empty list still yields one empty page.
		if (phoneCards.size() < 8)
			pagesCount = 1;
		else {
			
			// Ceiling division: 17 items give 17 / 8 = 2, plus 1 for the remainder of 1, so 3
			// pages; 16 items give exactly 2.
			pagesCount = phoneCards.size() / 8 + (phoneCards.size() % 8 == 0 ? 0 : 1);
		}

		ArrayList<ArrayList<BuyChipSupplierData>> pages = new ArrayList<ArrayList<BuyChipSupplierData>>();
		for (int i = 0; i < pagesCount; i++) {
			// Page i covers indexes from i*8 up to but not including (i+1)*8, cut at the list
			// size. For 17 items, page 2 holds only index 16.
			int start = i * 8;
			int end = (i + 1) * 8;
			if (end > phoneCards.size())
				end = phoneCards.size();

			ArrayList<BuyChipSupplierData> page = new ArrayList<BuyChipSupplierData>();
			for (int j = start; j < end; j++) {
				page.add(phoneCards.get(j));
			}

			pages.add(page);
		}
		
		// The pages are handed to handler rather than bound to views here.
		handler.post(new ApplyAmountListRunnable(this, pages));
	}

	/**
	 * Every page gets its own ChipGridAdapter, and all of them share one
	 * BuyChipAmountClickListener. The page indicator count equals the number of pages, and each
	 * element of the raw list is cast to List.
	 */
	void setupPages(ArrayList pages) {
		pagerAdapter = new ChipPagerAdapter(getApplicationContext());
		BuyChipAmountClickListener itemClickListener = new BuyChipAmountClickListener(this);
		int size = pages.size();
		for (int i = 0; i < size; i++) {
			ChipGridAdapter gridAdapter = new ChipGridAdapter(getApplicationContext(), itemClickListener);
			gridAdapter.addChips((List) pages.get(i));
			pagerAdapter.addAdapter(gridAdapter);
		}
		viewPager.setAdapter(pagerAdapter);
		pagerIndicator.setPageCount(pages.size());
	}

	void setupPageListener() {
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Also puts ConfirmAmountClickListener on toolbarButton, which onCreate hides.
		toolbarButton.setOnClickListener(new ConfirmAmountClickListener(this));
	}

	/**
	 * Returns the same drawable that handleResponse gives every parsed amount.
	 */
	static int getDefaultChipIcon() {
		return R.drawable.getchip_0;
	}

	@Override
	public final void onJsonArray(JSONArray data) {
	}

	@Override
	public final void sendSmsMessage(final BuyChipSupplierData phoneCard) {
		// smsBody is rewritten in place on the passed object. In the first branch, substring(3)
		// drops three characters: "XYZ100" becomes "TVA 100@@" followed by BaseActivity.config. A
		// body shorter than three characters throws before the try block.
		if (AppConfig.useTvaSms)
			phoneCard.smsBody = "TVA " + phoneCard.smsBody.substring(3)
					+ "@@" + BaseActivity.config;
		else if (AppConfig.appendAppName)
			phoneCard.smsBody = phoneCard.smsBody + " " + BaseActivity.version;

		try {
			// Implicit VIEW intent of type vnd.android-dir/mms-sms, filled with the number and
			// body. If startActivity throws, the coming-soon runnable runs on the UI thread
			// instead.
			Intent localIntent = new Intent("android.intent.action.VIEW");
			localIntent.setType("vnd.android-dir/mms-sms");
			localIntent.putExtra("address", phoneCard.smsNumber);
			localIntent.putExtra("sms_body", phoneCard.smsBody);
			startActivity(localIntent);
		} catch (Exception ex) {
			runOnUiThread(new AmountActivityComingSoonRunnable(this));
		}
	}

	@Override
	public final void handleResponse(JsonResponse response) throws JSONException {
		super.handleResponse(response);
		
		// Posted for every reply, before the command is checked.
		handler.post(new ShowAmountResponseRunnable(this, response));

		// Only accCommand replies are parsed, and of those only flag 2; other flags do nothing
		// here.
		if (AppHelper.arraysEqual(response.data, Command.accCommand)) {
			switch (response.flag) {
			case 2:
				JSONArray phoneCards = response.getJSONArray("ok");
				ArrayList<BuyChipSupplierData> phoneCardsJson = new ArrayList<BuyChipSupplierData>();

				int cardCount = phoneCards.length();
				for (int i = 0; i < cardCount; i++) {
					JSONArray v = phoneCards.getJSONArray(i);
					// Each entry is read as [int, string, string, string]; the int is turned into
					// a string by joining it to "".
					BuyChipSupplierData bdarr = new BuyChipSupplierData("" + v
							.getInt(0), v.getString(1),
							v.getString(2), v.getString(3));
					// status and iconRes are set on the same object the list holds, so setting the
					// icon after add still reaches the stored item.
					bdarr.status = 0;
					phoneCardsJson.add(bdarr);
					bdarr.iconRes = R.drawable.getchip_0;
				}
				
				showChipPages(phoneCardsJson);
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected final void autoLogin() {
		// Replaces the supplier title set in onCreate with the generic buy-chip title.
		titleView.setText(R.string.buychip_title);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the close uses the push-left-in / push-right-out animation
		// pair.
		overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Results that ApiClient handles stop here. Otherwise request code 0 with RESULT_OK passes
		// RESULT_OK back to the caller and closes this screen.
		if (ApiClient.handleActivityResult(requestCode, resultCode, data))
		{

		} else {
			switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
			}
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
		settingButton.setVisibility(View.GONE);
		// toolbarButton is reassigned to the home button and hidden until it is needed.
		toolbarButton = ((ImageButton) findViewById(R.id.btn_home));
		toolbarButton.setVisibility(View.GONE);
		hotlineButton = findViewById(R.id.btn_hotline);

		DimensUtils.scaleViewTree(hotlineButton);
		DimensUtils.scaleViewTree(titleView);

		Bundle extra = getIntent().getExtras();

		// Without extras the activity finishes, but onCreate keeps running. supplier stays null,
		// so no request is sent, though the loader is still shown.
		if (extra == null) {
			finish();

		} else {
			// The extra is looked up under the same key that BuyChipSelectCardProviderActivity
			// uses when it starts FreeChipsListActivity.
			supplier = (BuyChipEntry) extra.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			((TextView) findViewById(R.id.title)).setText(supplier.getTitle());
		}

		// Both broadcasts use request code 0 but different actions, so they are two distinct
		// PendingIntents.
		smsSentIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
		smsDeliveredIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
		sentReceiver = new SmsSentReceiver(this);
		deliveredReceiver = new SmsDeliveredReceiver(this);
		// RECEIVER_NOT_EXPORTED takes broadcasts only from this app. Both receivers must be
		// unregistered, which onDestroy does.
		registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);
		registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);

		try {
			if (supplier != null) {
				// Types -1 and 0 reply through the activity's serverPushListener, type 1 through
				// SelectAmountCallback and type 2 through PackageListCallback. Any other type
				// sends nothing.
				switch (supplier.type) {
				case -1:
				case 0:
					ServerRequests.requestWithInt(serverPushListener, supplier.id, supplier.type);
					break;

				case 1:
					ServerRequests.requestWithInt(new SelectAmountCallback(this), supplier.id, supplier.type);
					break;

				case 2:
					ServerRequests.requestWithInt(new PackageListCallback(this), supplier.id, supplier.type);
					break;

				default:
					break;
				}
			}

			findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_getquantity_loading));

		} catch (JSONException e) {
			AppLog.logError(getClass().getName(),
					"Error@requestPurchaseQuantity:" + e.getMessage(), e);
		}
		ApiClient.start(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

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
		// The empty catch swallows any failure. An exception from stop or the first unregister
		// skips the calls after it.
		try {
			ApiClient.stop();
			unregisterReceiver(sentReceiver);
			unregisterReceiver(deliveredReceiver);
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
