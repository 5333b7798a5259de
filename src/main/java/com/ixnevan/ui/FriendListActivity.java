/*
 * Shows a friend list in one of three modes taken from an intent extra: 0 is the full list with
 * four filters, 1 is the gift list with an online or friends filter, and 2 is the SMS invite list
 * from contacts. Friend data arrives through FriendsResponseCallback, FriendArrayRunnable,
 * OkListRunnable or ContactLoadTask, and ends in showFriends (which appends) or showFriendArray
 * (which replaces); both re-enable the controls and hide the loading panel. Filtering passes a
 * prefix and the search text to the adapter's filter in one string. The static cachedFriends keeps
 * the first non-empty list across instances. In mode 2, onCreate registers an "SMS_DELIVERED"
 * receiver, which onDestroy unregisters.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.FriendRequest;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.popup.TextItem;
import com.ixnevan.games.data.FriendDetail;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.contacts.ContactImportTask;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendListActivity extends BaseActivityOutGame {

	/**
	 * Set from the extras in onCreate; 0 when no extras are given.
	 */
	public int mode	= 0;
	
	private ListView friendListView;
	private ImageView importFriendButton;
	EditTextWithClear searchEditText;
	ImageView searchIcon;
	ButtonSpinner filterSpinner;
	TextItem onlineFilter;
	private LobbySidebarButton sendChipButton;
	private LobbySidebarButton sendGiftButton;
	FriendListAdapter friendAdapter;
	
	LinearLayout loadingLayout;
	TextView emptyMessageView;
	
	Handler uiHandler = new Handler();
	/**
	 * Stays -1 without extras; with extras but no position key, getInt yields 0.
	 */
	int position = -1;
	
	
	/**
	 * Sent as the first part of the filter string built in applyFilter.
	 */
	public static final CharSequence PREFIX_ALL			= "__FILTER_PREFIX_ALL__";
	public static final CharSequence PREFIX_ONLINE		= "__FILTER_PREFIX_ONLINE__";
	public static final CharSequence PREFIX_OFFLINE		= "__FILTER_PREFIX_OFFLINE__";
	public static final CharSequence PREFIX_PLAYING		= "__FILTER_PREFIX_PLAYING__";

	String smsFormat = "";
	BroadcastReceiver smsReceiver;
	PendingIntent smsPendingIntent;
	CountDownTimer countDownTimer;
	
	/**
	 * One shared callback for the mode 1 request; loadFriends creates a new one each call.
	 */
	ResponseCallback friendsCallback = new FriendsResponseCallback(this);
	
	@Override
	protected final void autoLogin() {
	}

	/**
	 * Static, so it outlives this activity; this class only assigns it while it is null, with the
	 * first non-empty list.
	 */
	public static Vector<UserInfo> cachedFriends				= null;

	static void applyFilter(FriendListActivity activity, CharSequence prefix, String query) {
		activity.friendAdapter.getFilter().filter(new StringBuilder().append(prefix).append("@@@").append(query));
		activity.friendAdapter.notifyDataSetChanged();
	}

	static void deliverFriends(FriendListActivity activity, Vector<UserInfo> friends) {
		activity.showFriends(friends);
	}

	/**
	 * Replaces the adapter's contents, unlike showFriends; an empty array leaves the current rows
	 * and shows the empty message. selectFirst picks index 0, otherwise onlineFilter, which only
	 * mode 1 assigns.
	 */
	static void showFriendArray(FriendListActivity activity, UserInfo[] friends, boolean selectFirst) {
		activity.filterSpinner.setEnabled(true);
		activity.searchEditText.setEnabled(true);
		activity.loadingLayout.setVisibility(View.GONE);

		if (friends.length == 0) {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
		} else {
			activity.friendAdapter.clear();
			for (int i = 0; i < friends.length; i++) {
				activity.friendAdapter.addItem(friends[i]);
			}
			activity.friendAdapter.notifyDataSetChanged();
		}

		if (selectFirst) {
			activity.filterSpinner.selectItem(0, true);
		} else {
			activity.filterSpinner.selectItem(activity.onlineFilter);
		}
	}
	
	private void showFriends(Vector<UserInfo> friends) {

		// Only the first non-empty list is cached; later lists are shown but not cached.
		if (cachedFriends == null && friends != null && !friends.isEmpty()) {
			cachedFriends = friends;
		}
		
		this.filterSpinner.setEnabled(true);
		this.searchEditText.setEnabled(true);

		if (friends == null || friends.isEmpty()) {

			// The empty message appears only if loading had already finished, so an empty first
			// result while the panel is still visible shows no message.
			if (this.loadingLayout.getVisibility() == View.GONE) {
				this.emptyMessageView.setText(this.getString(R.string.friendlist_empty_message));
				this.emptyMessageView.setVisibility(View.VISIBLE);
			}
		} else {

			int i;
			int c = friends.size();
			
			for (i = 0; i < c; i++) {
				// Appends without clearing, so callers clear the adapter first
				// (resetListForLoading) when they want a fresh list.
				this.friendAdapter.addItem(friends.elementAt(i));
			}
			
			this.friendAdapter.notifyDataSetChanged();
		}
		
		//ensure the loading panel is hidden
		this.loadingLayout.setVisibility(View.GONE);
		this.filterSpinner.selectItem(this.onlineFilter);
	}
	
	final void loadFriends() {
		FriendRequest.requestFriendList(new FriendsResponseCallback(this));
	}
	
	/**
	 * Disables search and filter until showFriends or showFriendArray enables them again.
	 */
	final void resetListForLoading() {
		
		this.friendAdapter.clear();
		this.friendAdapter.notifyDataSetChanged();
		
		this.filterSpinner.setEnabled(false);
		this.searchEditText.setEnabled(false);
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.emptyMessageView.setVisibility(View.GONE);
	}

	static CountDownTimer clearCountDownTimer(FriendListActivity activity) {
		activity.countDownTimer = null;
		return null;
	}

	/**
	 * Accept starts the contact import through ImportContactsAcceptListener; decline only
	 * dismisses.
	 */
	static Dialog createImportConfirmDialog(FriendListActivity activity) {
		DialogBuilder db = new DialogBuilder(activity);
		db.setTitle(activity.getString(R.string.general_confirm));
		db.setMessage(activity.getString(R.string.import_contactlist_confirm));
		db.setPositiveButton(activity.getString(R.string.general_accept), new ImportContactsAcceptListener(activity));
		db.setNegativeButton(activity.getString(R.string.general_decline), new DismissListener(activity));
		return db.create();
	}
	
	protected final void confirmSendFreeChip(FriendDetail friendData) {

		DialogBuilder db = new DialogBuilder(this);
		db.setTitle(this.getString(R.string.general_confirm));
		// The message is the first text, the friend's name and the second text, joined by spaces.
		db.setMessage(this.getString(R.string.send_freechip_sms_confirm1) + " " + friendData.name + " " + this.getString(R.string.send_freechip_sms_confirm2));

		db.setPositiveButton(this.getString(R.string.general_accept), new SendFreeChipAcceptListener(this, friendData));
		
		db.setNegativeButton(this.getString(R.string.general_decline), new DismissListener(this));
		
		db.create().show();
	}
	
	@Override
	public final void onInfo(String command, String message) {
	}
	
	@Override
	public final void onJsonArray(JSONArray jsonArray) {
		
		this.uiHandler.post(new FriendArrayRunnable(this, jsonArray));
	}

	@Override
	public final void handleResponse(JsonResponse jsonResponse) throws JSONException {
		
		// Base handling runs first; only a reply whose data equals friendInviteCommand is handled
		// further here.
		super.handleResponse(jsonResponse);
		
		if (AppHelper.arraysEqual(jsonResponse.data, Command.friendInviteCommand)) {
			
			JSONArray jsonArray = jsonResponse.getJSONArray("ok");

			this.uiHandler.post(new OkListRunnable(this, jsonArray));
		}
	}

	protected final void postConfirmSendFreeChip(final FriendDetail friendData) {
		
		// runOnUiThread runs the task at once when already called on the UI thread, otherwise it
		// posts it.
		this.runOnUiThread(new SendFreeChipRunnable(this, friendData));
	}
	
	@Override
	public void finish() {
		
		super.finish();
		
		// Set after super.finish so that this exit animation replaces the default one.
		this.overridePendingTransition(0, R.anim.push_bottom_out);
	}
	
	protected final void importContacts() {
		
		ContactImportTask importContactTask = new ContactImportTask(this.getContentResolver());
		importContactTask.setOnImportListener(new ContactImportCallback(this));
		
		// The importing overlay is shown before the task starts; ContactImportCallback gets the
		// result.
		this.showReconnecting(AppHelper.getLocalizedString(this, R.string.import_contactlist_importing));
		importContactTask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Results for request code 1254 are only logged; other codes go only to the superclass.
		if (requestCode == 1254) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					AppLog.logMessage("OKi");
					break;
				case Activity.RESULT_CANCELED:
					AppLog.logMessage("Cancel");
					break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.base_friendlist);
		
		this.searchEditText = (EditTextWithClear)this.findViewById(R.id.friendlist_search);
		this.filterSpinner = (ButtonSpinner)this.findViewById(R.id.filter);
		this.sendChipButton = (LobbySidebarButton) this.findViewById(R.id.send_chip);
		this.sendGiftButton = (LobbySidebarButton) this.findViewById(R.id.send_gift);
		this.loadingLayout = (LinearLayout)this.findViewById(R.id.list_loading);
		this.friendListView = (ListView)this.findViewById(R.id.friendlist_list);
		this.emptyMessageView = (TextView)this.findViewById(R.id.emptymessage);
		this.searchIcon = (ImageView)this.findViewById(R.id.icon_search);
		this.importFriendButton = (ImageView)this.findViewById(R.id.import_friend);
		
		this.settingButton.setVisibility(View.GONE);

		DimensUtils.scaleViewTree(this.importFriendButton);
		DimensUtils.scaleViewTree(this.findViewById(R.id.bar_title));
		this.findViewById(R.id.bar_title).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		this.emptyMessageView.setVisibility(View.GONE);
		this.searchIcon.setVisibility(View.VISIBLE);
		
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			this.mode = extras.getInt("com.ixnevan.friendlistactivity.mode");
			this.position = extras.getInt("com.ixnevan.friendlistactivity.position");
			// getString gives null when the key is missing, which replaces the "" default.
			this.smsFormat = extras.getString("com.ixnevan.friendlistactivity.sms_format");
		} 
		
		this.friendAdapter = new FriendListAdapter(this.getApplicationContext(),
			new ArrayList<UserInfo>(),
			new FriendActionListener(this),
			this.mode,
			new FriendCallback(this)
		);
		
		this.friendListView.setAdapter(this.friendAdapter);

		TextItem all;
		TextItem online;
		TextItem offline;
		TextItem playing;
		
		// mode 0: friend list, mode 1: send gift, mode 2: SMS invite
		switch (this.mode) {
		
		// Mode 0 uses filter ids 0 to 3 and leaves onlineFilter null.
		case 0:
			
			all = new TextItem(0, this.getString(R.string.friendlist_filter_all));
			online = new TextItem(1, this.getString(R.string.friendlist_filter_online));
			offline = new TextItem(2, this.getString(R.string.friendlist_filter_offline));
			playing = new TextItem(3, this.getString(R.string.friendlist_filter_playing));
			
			this.filterSpinner.addItem(all);
			this.filterSpinner.addItem(online);
			this.filterSpinner.addItem(offline);
			this.filterSpinner.addItem(playing);
			this.filterSpinner.setOnItemSelectedListener(new FriendFilterSelectedListener(this));
			break;

		// Mode 1 uses ids 1 and 4; onResume reads the selected id to decide what to request.
		case 1:
			
			online = new TextItem(1, this.getString(R.string.friendlist_filter_online));
			TextItem own = new TextItem(4, this.getString(R.string.friendlist_filter_friendlist));
			
			this.filterSpinner.addItem(online);
			this.filterSpinner.addItem(own);
			
			this.onlineFilter = online;
			this.filterSpinner.setOnItemSelectedListener(new GiftFilterSelectedListener(this));
			break;

		// Mode 2 adds no filters, and the spinner is hidden below.
		default:
			break;
		}
		
		this.searchEditText.addTextWatcher(new SearchTextListener(this));
		this.filterSpinner.setOnClickListener(new FilterClickListener(this));
		
		this.sendChipButton.setOnClickListener(new SendChipClickListener(this));
		this.sendGiftButton.setOnClickListener(new SendGiftClickListener(this));
		this.importFriendButton.setOnClickListener(new ImportFriendClickListener(this));
		
		if (this.mode == 2) {

			this.filterSpinner.setVisibility(View.GONE);
			
			if (cachedFriends != null) {
			
				this.showFriends(cachedFriends);
			} else {

				ContactLoadTask task = new ContactLoadTask(this, (byte)0);
				// On API 11 and later the task runs on the shared thread pool instead of the
				// default serial executor.
				if (Build.VERSION.SDK_INT >= 11) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					task.execute();
				}
			}
			
			// Each sent SMS can carry this intent, which the receiver below listens for.
			this.smsPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);

			this.smsReceiver = new SmsDeliveredReceiver(this);
			// Not exported, so the receiver gets only broadcasts from this app.
			this.registerReceiver(this.smsReceiver, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
		} else if (this.mode == 1) {

			((TextView)this.findViewById(R.id.bar_title)).setText(this.getString(R.string.invitefriend_title));
		}
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		try {
			// In modes 0 and 1 no receiver was registered, so the exception this throws is
			// swallowed.
			this.unregisterReceiver(this.smsReceiver);
		} catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// With a cached list, the loading panel is not shown again.
		if (cachedFriends == null) {
			this.resetListForLoading();
		}
		
		if (ConnectionManager.getInstance().isConnected()) {
			
			if (this.mode == 0) {
				this.loadFriends();
			} else if (this.mode == 1) {

				// Selecting the online item (id 1) sends 0; the friend-list item (id 4) sends 1.
				int getOnlineOnly = 1;
				
				if (this.filterSpinner.getSelectedItem().getId() == 1) {
					getOnlineOnly = 0;
				}
				
				UserRequest.sendNameValuePair(this.friendsCallback, "", getOnlineOnly, 100);
			}
		}
	}
}
