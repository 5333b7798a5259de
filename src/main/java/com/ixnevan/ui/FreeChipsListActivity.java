/*
 * Lists the entries of one supplier, which arrives as a serialized BuyChipCardProvider extra.
 * onCreate shows the supplier's name, attaches an empty SupplierListAdapter and, only when
 * connected, requests the data with the supplier's code and id. Replies reach handleResponse,
 * which posts a FreeChipsResponseRunnable to the handler; that runnable and the item click
 * listener use the static helpers and openSmsFriendList on this activity.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.BuyChipCardProvider;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FreeChipsListActivity extends BaseActivityOutGame {

	TextView messageView;
	ProgressBarChipSilver progressBar;
	ListView listView;
	SupplierListAdapter adapter;
	
	private BuyChipCardProvider supplierData;

	/**
	 * Hides the progress bar but keeps the message visible with the "none" text.
	 */
	static void showNoItems(FreeChipsListActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setText(activity.getString(R.string.notification_load_none));
	}

	/**
	 * Hides both loading views, for when items are available.
	 */
	static void hideLoadingViews(FreeChipsListActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.GONE);
	}
	
	@Override
	protected final void autoLogin() {
	}

	/**
	 * Opens FriendListActivity in SMS-invite mode; that activity reads both extras in its
	 * onCreate.
	 */
	protected final void openSmsFriendList(SmsInviteData smsData) {
		Intent it = new Intent(this.getApplicationContext(), FriendListActivity.class);

		// mode 2: SMS invite
		it.putExtra("com.ixnevan.friendlistactivity.mode", 2);
		it.putExtra("com.ixnevan.friendlistactivity.sms_format", smsData.smsFormat);
		this.startActivity(it);
		
		// The animation is set right after startActivity so that it applies to this transition.
		this.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.inflateContent(R.layout.base_notificationlist);
		
		this.listView = (ListView)this.findViewById(R.id.list);
		this.progressBar = (ProgressBarChipSilver)this.findViewById(R.id.progressbar);
		this.messageView = (TextView)this.findViewById(R.id.message);
		
		this.listView.setOnItemClickListener(new FreeChipsItemClickListener(this));
		
		this.settingButton.setVisibility(View.GONE);
		this.toolbarButton = (ImageButton)this.findViewById(R.id.btn_home);
		this.toolbarButton.setVisibility(View.VISIBLE);
		this.toolbarButton.setOnClickListener(new FreeChipsHomeClickListener(this));

		Bundle extras = this.getIntent().getExtras();
		if (extras == null) {
			this.finish();
		} else {

			this.supplierData = (BuyChipCardProvider)extras.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			((TextView)this.findViewById(R.id.title)).setText(this.supplierData.name);
			// Starts empty; rows are added once the server replies.
			this.adapter = new SupplierListAdapter(this, this.getApplicationContext(), new ArrayList<>());
			this.listView.setAdapter(this.adapter);
		}
		
		try {
            if(ConnectionManager.getInstance().isConnected()){
                // The request is only sent when a connection exists, and is not retried later, so
                // a disconnected start shows only the loading views.
                ServerRequests.sendPairLogged(this.serverPushListener, supplierData.code, supplierData.id);
            }
		} catch (Exception e) {
			AppLog.logError("BaseActivityOutGame_DUYNT", "Error in requestNotification " + e.getMessage(), e);
		}		
	}
	
	@Override
	public final void onJsonArray(JSONArray jsonArray) {
	}

	@Override
	public final void handleResponse(JsonResponse jsonResponse) {
		// The response is posted to the activity's handler, so the list is updated on that
		// handler's thread, not on the one that delivered the reply.
		this.handler.post(new FreeChipsResponseRunnable(this, jsonResponse));
	}
}
