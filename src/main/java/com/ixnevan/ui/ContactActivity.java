/*
 * Lists the user's friends with a filter spinner and a search field, and offers sending chips or
 * gifts and importing phone contacts. The mode extra chooses the setup: mode 0 hides the title and
 * offers all, online, offline and playing filters, while mode 1 shows the title and offers online
 * and friend-list filters. Each resume puts the list back into its loading state and, when
 * connected, requests friends. onJsonArray and the friend-invite branch of handleResponse hand
 * their arrays to runnables on the handler.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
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
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.contacts.ContactImportTask;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactActivity extends BaseActivityOutGame {
	public static final CharSequence prefixAll = "__FILTER_PREFIX_ALL__";
	public static final CharSequence prefixOnline = "__FILTER_PREFIX_ONLINE__";
	public static final CharSequence prefixOffline = "__FILTER_PREFIX_OFFLINE__";
	public static final CharSequence prefixPlaying = "__FILTER_PREFIX_PLAYING__";
	/**
	 * Holds 0 or 1 from the mode extra. It chooses the spinner items in onCreate and the request
	 * sent in onResume.
	 */
	public int mode = 0;
	LinearLayout loadingLayout;
	private ListView friendListView;
	TextView emptyMessageView;
	ButtonSpinner filterSpinner;
	ImageView searchIcon;
	FriendListAdapter friendAdapter;
	EditTextWithClear searchField;
	/**
	 * Stays -1 until onCreate reads the position extra. Bundle.getInt returns 0 for a missing key,
	 * so an extras bundle without that key sets this to 0.
	 */
	int initialPosition = -1;
	TextItem selectedFilter;
	private LobbySidebarButton sendChipButton;
	private LobbySidebarButton sendGiftButton;

	ResponseCallback responseCallback = new FriendsResponseCallback(this);
	private TextView titleView;
	private ImageView importFriendButton;

	// The filter text is the prefix and the search text joined by "@@@"
	static void filterFriends(ContactActivity activity, CharSequence prefix, String search) {
		activity.friendAdapter.getFilter().filter(
				new StringBuilder().append(prefix).append("@@@").append(search));
		activity.friendAdapter.notifyDataSetChanged();
	}

	/**
	 * Undoes the loading state that resetList sets up: the controls are re-enabled and the loading
	 * row is hidden. With zero friends only the empty message appears; otherwise each friend is
	 * appended and the adapter is notified once. If selectFirst is true, the first spinner item is
	 * picked with true as the second argument; otherwise the saved selectedFilter is chosen again.
	 */
	static void showFriends(ContactActivity activity, FriendInfo[] friends, boolean selectFirst) {
		activity.filterSpinner.setEnabled(true);
		activity.searchField.setEnabled(true);
		activity.loadingLayout.setVisibility(View.GONE);
		if (friends.length == 0) {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
		} else {
			for (int i = 0; i < friends.length; i++) {
				activity.friendAdapter.addItem(friends[i]);
			}
			activity.friendAdapter.notifyDataSetChanged();
		}
		if (selectFirst) {
			activity.filterSpinner.selectItem(0, true);
		} else {
			activity.filterSpinner.selectItem(activity.selectedFilter);
		}
	}

	static Dialog createImportDialog(ContactActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(activity.getString(R.string.general_confirm));
		builder.setMessage(activity.getString(R.string.import_contactlist_confirm));
		builder.setPositiveButton(activity.getString(R.string.general_accept),
				new ImportAcceptClickListener(activity));
		builder.setNegativeButton(activity.getString(R.string.general_decline),
				new DismissListener(activity));
		return builder.create();
	}

	/**
	 * Clears the adapter and disables filtering and searching while the loading row is shown, so
	 * the user cannot filter until showFriends enables them again.
	 */
	final void resetList() {
		this.friendAdapter.clear();
		this.friendAdapter.notifyDataSetChanged();
		this.filterSpinner.setEnabled(false);
		this.searchField.setEnabled(false);
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.emptyMessageView.setVisibility(View.GONE);
	}

	@Override
	public final void onInfo(String sec, String msg) {
	}

	@Override
	public final void onJsonArray(JSONArray jsonArray) {
		// The array is only handed to a runnable on the handler here. The list changes when that
		// runnable runs.
		this.handler.post(new FriendArrayRunnable(this, jsonArray));
	}

	@Override
	public final void handleResponse(JsonResponse response) throws JSONException {
		// The base class handles the response first. Only a response whose data matches
		// Command.friendInviteCommand under AppHelper.arraysEqual has its ok array posted.
		super.handleResponse(response);
		if (AppHelper.arraysEqual(response.data, Command.friendInviteCommand)) {
			final JSONArray jsonArray = response.getJSONArray("ok");
			this.handler.post(new OkListRunnable(this, jsonArray));
		}
	}

	@Override
	protected final void autoLogin() {

	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(0, R.anim.push_bottom_out);
	}

	/**
	 * Reads contacts through this activity's content resolver in a ContactImportTask. The results
	 * go to the import callback, not back to the caller.
	 */
	protected final void importContacts() {
		ContactImportTask task = new ContactImportTask(
				this.getContentResolver());
		task.setOnImportListener(new ContactImportCallback(this));
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.base_friendlist);

		this.searchField = ((EditTextWithClear) this.findViewById(R.id.friendlist_search));
		this.filterSpinner = ((ButtonSpinner) this.findViewById(R.id.filter));
		this.sendChipButton = ((LobbySidebarButton) this
				.findViewById(R.id.send_chip));
		this.sendGiftButton = ((LobbySidebarButton) this
				.findViewById(R.id.send_gift));
		this.loadingLayout = ((LinearLayout) this
				.findViewById(R.id.list_loading));
		this.friendListView = ((ListView) this
				.findViewById(R.id.friendlist_list));
		this.emptyMessageView = ((TextView) this
				.findViewById(R.id.emptymessage));
		this.searchIcon = ((ImageView) this.findViewById(R.id.icon_search));
		this.titleView = ((TextView) this.findViewById(R.id.title));
		this.importFriendButton = ((ImageView) this
				.findViewById(R.id.import_friend));

		this.emptyMessageView.setVisibility(View.GONE);
		this.searchIcon.setVisibility(View.VISIBLE);

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			this.mode = extras
					.getInt("com.ixnevan.friendlistactivity.mode");
			this.initialPosition = extras
					.getInt("com.ixnevan.friendlistactivity.position");
		}

		// Initialize friend adapter
		this.friendAdapter = new FriendListAdapter(this.getApplicationContext(),
				new ArrayList<>(), new FriendActionListener(this), this.mode,
				new FriendCallback(this));
		// The adapter receives the mode, so it is built after the extras are read. It is attached
		// before the spinner is set up.
		this.friendListView.setAdapter(this.friendAdapter);

		TextItem onlineOnly;
		TextItem menuAll;
		TextItem menuOffline;
		TextItem menuPlaying;
		TextItem menuFriendlist;
		// Item ids are 0 all, 1 online, 2 offline, 3 playing and 4 friend list. Any mode other
		// than 0 or 1 adds no items and no selection listener.
		switch (this.mode) {
		case 0:
			this.titleView.setVisibility(View.GONE);
			menuAll = new TextItem(0,
					this.getString(R.string.friendlist_filter_all));
			onlineOnly = new TextItem(1,
					this.getString(R.string.friendlist_filter_online));
			menuOffline = new TextItem(2,
					this.getString(R.string.friendlist_filter_offline));
			menuPlaying = new TextItem(3,
					this.getString(R.string.friendlist_filter_playing));
			this.filterSpinner.addItem(menuAll);
			this.filterSpinner.addItem(onlineOnly);
			this.filterSpinner.addItem(menuOffline);
			this.filterSpinner.addItem(menuPlaying);
			this.filterSpinner
					.setOnItemSelectedListener(new FriendFilterSelectedListener(
							this));
			break;
		case 1:
			this.titleView.setVisibility(View.VISIBLE);
			onlineOnly = new TextItem(1,
					this.getString(R.string.friendlist_filter_online));
			menuFriendlist = new TextItem(4,
					this.getString(R.string.friendlist_filter_friendlist));
			this.filterSpinner.addItem(onlineOnly);
			this.filterSpinner.addItem(menuFriendlist);
			// Mode 1 starts with online as the saved filter, which showFriends restores when
			// selectFirst is false.
			this.selectedFilter = onlineOnly;
			this.filterSpinner
					.setOnItemSelectedListener(new FriendFilterSelectListener(
							this));
			break;
		default:
			break;
		}

		this.searchField.addTextWatcher(new SearchTextListener(this));
		this.filterSpinner.setOnClickListener(new FilterClickListener(this));
		this.sendChipButton
				.setOnClickListener(new SendChipClickListener(this));
		this.sendGiftButton
				.setOnClickListener(new SendGiftClickListener(this));

		this.importFriendButton
				.setOnClickListener(new ImportFriendClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is cleared on every resume, so returning to the screen reloads it. When not
		// connected, no request is sent and the loading row stays visible.
		this.resetList();
		if (ConnectionManager.getInstance().isConnected()) {
			if (this.mode == 0) {
				FriendRequest
						.requestFriendList(new FriendsResponseCallback(this));

			} else if (this.mode == 1) {
				// 0 while the online filter is selected, 1 otherwise
				int friendsOnly = 1;
				if (this.filterSpinner.getSelectedItem().getId() == 1) {
					friendsOnly = 0;
				}

				UserRequest.sendNameValuePair(this.responseCallback,
						"", friendsOnly, 20);
			}
		}

	}
}
