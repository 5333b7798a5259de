/*
 * Base screen for a multiplayer card table, which subclasses specialise per game. Seated players
 * live in the seats table, keyed by user id, and each seat links a server position to an on-screen
 * slot. Server callbacks from DefaultCallback arrive here and are handed to the UI thread through
 * handler.post or runOnUiThread with small runnables. Sit, leave, stand-up, chat, gift and shop
 * requests go out through UserRequest or GameRequests. exitState carries the player's leaving
 * choice across calls. onBackPressed sets it, onRoomState, handleBack and exitRoom read it, and
 * bindViews must run before bindClickListeners because the latter uses the buttons the former
 * looks up.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;
import com.ixnevan.customviews.SignalLevel;
import com.ixnevan.customviews.TransparentDialog;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.game.GameAlertExp;
import com.ixnevan.customviews.game.GameCenterAlert;
import com.ixnevan.customviews.game.GameGiftController;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.customviews.homenotification.NotificationView;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.customviews.popup.TextItem;
import com.ixnevan.customviews.v2.GameNotificationText;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.songbai.BaiVietActivity;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.object.NotificationInfo;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.theme.ThemeManager;
import com.ixnevan.vip.VipHomeActivity;
import com.xocdia88.usdeveloper.R;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.DefaultCallback;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.GameRequests;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameActivity extends BaseActivity implements DefaultCallback {
	
	public long balanceRefresh = 2;

	public String tableTitle = "";
	public String tableId = "";
	
	/**
	 * Default only; initTable overwrites it. relativeSeat, absoluteSeat and refreshSeats use it as
	 * the modulus and the array length.
	 */
	public int seatCount = 5;
	public String gameType = "";
	public final Object lock = new Object();
	/**
	 * Keyed by the player's user name, which is compared against app.getUserInfo().name throughout
	 * to tell whether the current user is seated.
	 */
	public Hashtable<String, SeatGeneral> seats = new Hashtable<String, SeatGeneral>();
	/**
	 * User id whose turn confirmSeat will start next; empty when nothing is pending, and cleared
	 * again once confirmSeat has handled it.
	 */
	public String pendingSeat = "";
	public String previousSeat = "";
	protected boolean loading = false;
	public boolean playing = false;
	protected boolean leaving = false;
	// 0: leave table, 1: leave table and go home, 2: stand up
	public int exitState = -1;
	/**
	 * False from onPause until onResume, and also set false by exitRoom before leaving for home;
	 * showExpAlert does nothing while it is false.
	 */
	public boolean resumed = true;
	
	/**
	 * Callback for sit requests; selectSeat checks whether it is still registered with
	 * ConnectionManager, so a second tap does not send a second request while the first is
	 * pending.
	 */
	public GameEventHandler seatListener;
	
	public final ResponseCallback responseCallback = new GameSocketListener(this);
	
	public RelativeLayout rootLayout;
	public GameSeatHolderView seatHolderView;
	public TextView tableInfoText;
	public TextView tableInfoLabel;
	public SignalLevel signalLevel;
	public PopupMenu actionMenu;
	private ImageButton backButton;
	private ImageButton chatButton;
	private ImageButton getChipButton;
	public GameChatController chatController;
	public GameGiftController giftController;
	public GameActionControls actionControls;
	public ProfilePanelNew profilePanel;
	public SharedPreferences preferences;
	public ScrollView chatHistoryScroll;
	public TransparentDialog chatDialog;
	public HomeNotification notificationPanel;
	
	public abstract void onSeatChanged(SeatGeneral seat);
	
	public GameActivity() {
		// Created in the constructor because the handler takes this activity, which field
		// initialisers would also allow, and is reused for every sit request.
		seatListener = new GameEventHandler(this);
	}
	
	/**
	 * Walks the view tree depth first and sets every background it meets to alpha 100 out of 255,
	 * roughly 40% opaque; views without a background are skipped but their children are still
	 * visited.
	 */
	private void dimViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setAlpha(100);
		}
		if (v instanceof ViewGroup){
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
				dimViews(((ViewGroup)v).getChildAt(i));
			}
		}
	}

	protected abstract void onTableInfo(GameTable gameTable);
	
	/**
	 * Slides the target tab in from 320 pixels to the right while fading the old one out over 200
	 * ms, then swaps which tab button is selected.
	 */
	void switchChatTab(Button fromButton, Button toButton, ScrollView fromView, ScrollView toView) {
		// Setup animation
		TranslateAnimation move = new TranslateAnimation(320, 0, 0, 0);
		move.setDuration(200);
		move.setInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator);
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(200);
		fade.setInterpolator(getApplicationContext(), android.R.anim.accelerate_interpolator);
		
		// Start animation
		fromView.startAnimation(fade);
		// Visibility is switched right after the animations start, so the layout change does not
		// wait for the 200 ms animation to end.
		fromView.setVisibility(View.GONE);
		toView.startAnimation(move);
		toView.setVisibility(View.VISIBLE);
		
		toButton.setSelected(true);
		fromButton.setSelected(false);
		
		// Posted so the scroll runs after the newly visible view has been laid out; scrolling
		// straight away would use the old, hidden size.
		toView.post(new ScrollDownTask(this, toView));
	}
	
	/**
	 * Mirror of switchChatTab: the template view slides in from 320 pixels to the left and the
	 * history view fades out, with no scroll afterwards.
	 */
	void switchChatTabBack(Button templateButton, Button historyButton, ScrollView templateView, ScrollView historyView) {
		// Setup animation
		TranslateAnimation move = new TranslateAnimation(-320, 0, 0, 0);
		move.setDuration(200);
		move.setInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator);
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(200);
		fade.setInterpolator(getApplicationContext(), android.R.anim.accelerate_interpolator);
		
		// Start animation
		templateView.startAnimation(move);
		templateView.setVisibility(View.VISIBLE);
		historyView.startAnimation(fade);
		historyView.setVisibility(View.GONE);
		
		historyButton.setSelected(false);
		templateButton.setSelected(true);
	}
	
	void loadChatHistory(ScrollView historyScore, ArrayList<ChatMessage2> chatHistory) {
		// A null history leaves whatever text the view already holds untouched.
		if(chatHistory == null) {
			return;
		}
		
		TextView historyView = (TextView) historyScore.findViewById(R.id.ln_chat_history);
		// Cleared first so reopening the dialog does not append the same messages twice.
		historyView.setText("");
		
		int size = chatHistory.size();
		for(int i=0; i<size; i++) {
			appendChatMessage(historyView, chatHistory.get(i));
		}
		
		// Runs after layout so fullScroll sees the final text height and lands on the newest
		// message.
		historyScore.post(new Runnable() {
			@Override
			public void run() {
				historyScore.fullScroll(View.FOCUS_DOWN);
			}
		});
	}
	
	void showAddTemplateDialog(Dialog parentDialog, LinearLayout[] columns, EditTextWithClear chatEditor) {
		DialogBuilder builder = new DialogBuilder(this);
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_chat_add_template, null);
		EditTextWithClear templateEditor = (EditTextWithClear) view.findViewById(R.id.chat_editor);
		builder.setContentView(view);
		builder.setCancelable(true);
		
		// The keyboard is forced open before the dialog appears, and the dismiss listener built
		// next gets the same manager to close it again.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(inputManager != null) {
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		
		TransparentDialog dialog = builder.create();
		// Dismissing by any path, including the back key, goes through this listener.
		dialog.setOnDismissListener(new HideKeyboardOnDismissListener(this, inputManager, dialog));
		dialog.show();
		
		Button addButton = (Button) view.findViewById(R.id.chat_btn_add);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel_add);
		Button acceptButton = (Button) view.findViewById(R.id.btn_accept_add);
		// One listener serves the cancel, accept and add buttons, and it receives the parent chat
		// dialog and both template columns so a new template can be placed there.
		ChatTemplateListener listener = new ChatTemplateListener(this, dialog, inputManager, acceptButton,
				addButton, templateEditor, columns, chatEditor, parentDialog);
		cancelButton.setOnClickListener(listener);
		acceptButton.setOnClickListener(listener);
		addButton.setOnClickListener(listener);
	}
	
	static void addChatButton(LinearLayout container, Button button, int padding) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Top margin is half the spacing, for example 12 px of chat_spacing gives 6 px between
		// buttons.
		lp.setMargins(0, padding >> 1, 0, 0);
		container.addView(button, lp);
	}
	
	static void appendChatMessage(TextView historyScore, ChatMessage2 message) {
		if(message != null) {
			String userId = "";
			String userColor = "";
			
			// Type 0 shows the sender in blue and type 1 shows a fixed console label in yellow;
			// any other type leaves both the name and the colour empty.
			switch(message.type) {
			case 0:
				userId = message.sender;
				userColor = "#25a0d9";
				break;
			case 1:
				userId = "console:";
				userColor = "#FFFF00";
				break;
			}
			
			// Both parts are HTML-escaped before being wrapped in font tags, so markup in a name
			// or message shows as text; a null sender prints as "null".
			String userIdText = TextUtils.htmlEncode(userId == null ? "null" : userId);
			String contentText = TextUtils.htmlEncode(String.valueOf(message.content));
			
			String textHtml = "";
			// A line break is added only when the view already holds non-blank text, so the first
			// message does not start with an empty line.
			if(historyScore.getText().toString().trim().length() == 0) {
				textHtml = "<font color=\"" + userColor + "\">" + userIdText + ": " + "</font>" + "<font color=\"#FFFFFF\">" + contentText + "</font>";
			} else {
				textHtml = "<br />" + "<font color=\"" + userColor + "\">" + userIdText + ": " + "</font>" + "<font color=\"#FFFFFF\">" + contentText + "</font>";
			}
			historyScore.append(Html.fromHtml(textHtml));
		}
	}
	
	public void selectSeat(int position) {
		int serverPosition;
		// With no one seated there is no reference seat, so server position 0 is requested.
		if(seats.isEmpty()) {
			serverPosition = 0;
		} else {
			// Any seated player serves as the reference, since each seat records both its server
			// position and its screen slot; Hashtable gives no order, so which one is used is not
			// fixed.
			serverPosition = mapSlotIndex((SeatGeneral) seats.elements().nextElement(), position);
		}
		AppLog.logDebug("GameActivity", "selectSeat - Server position: " + serverPosition);
		// No request is sent while seatListener is still registered, and the loading overlay is
		// turned on only when a request actually goes out.
		if(!ConnectionManager.getInstance().hasListener(seatListener)) {
			setLoading(true);
			UserRequest.sendStringPair(seatListener, gameType, tableId, serverPosition, 0);
		}
	}
	
	public void showExpAlert(int exp) {
		// Skipped while the activity is not resumed, so no alert views pile up in the background.
		if(resumed) {
			GameAlertExp alert = new GameAlertExp(getApplicationContext(), exp);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.seat_wrapper);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			// 70 dp becomes pixels through the display density, for example 140 px at density 2.0,
			// raising the alert above the bottom edge of seat_wrapper.
			params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
			rootLayout.addView(alert, params);
			runOnUiThread(new AlertSlideRunnable(this, alert));
		}
	}
	
	public void showCenterAlert(int value) {
		// Unlike showExpAlert there is no resumed check; the alert is centred in the root layout
		// and handed to FadeOutRunnable.
		GameCenterAlert alert = new GameCenterAlert(getApplicationContext(), value);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		rootLayout.addView(alert, params);
		runOnUiThread(new FadeOutRunnable(this, alert));
	}
	
	public void showBackMenu(View anchor) {
		actionMenu = new PopupMenu(getApplicationContext());
		// The stand-up item, id 0, appears only when the current user holds a seat; the home item,
		// id 2, is always added, using a width of dimen150.
		if(seats.containsKey(app.getUserInfo().name)) {
			TextItem standUpItem = new TextItem(0,
					AppHelper.getLocalizedString(this, R.string.backmenu_standup));
			actionMenu.addItem(standUpItem);
		}
		AppLog.logDebug("GameActivity", "Test Lang 1: " + getString(R.string.backmenu_leave_table) + ", " + getResources().getConfiguration().locale.getLanguage() + ", " + getResources().getConfiguration().toString());
		TextItem homeItem = new TextItem(2,
				AppHelper.getLocalizedString(this, R.string.backmenu_to_home));
		actionMenu.addItem(homeItem, getResources().getDimensionPixelOffset(R.dimen.dimen150));
		actionMenu.show(anchor);
		// The selection listener is attached after show, so the chosen item id is handled by
		// ActionResultListener.
		actionMenu.setItemSelectedListener(new ActionResultListener(this));
	}
	
	void showChatDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_chat, null);
		view.findViewById(R.id.root_chat_layout);
		EditTextWithClear chatEditor = (EditTextWithClear) view.findViewById(R.id.chat_editor);
		((EditText) chatEditor.findViewById(R.id.editext_layout)
				.findViewById(R.id.edittextwithclear_edittext)).setTextColor(Color.BLACK);
		// Restores the draft typed earlier, kept in chatDraft.
		chatEditor.setText(chatDraft);
		
		ScrollView templateScroll = (ScrollView) view.findViewById(R.id.scroll_chat_template);
		LinearLayout[] columns = {(LinearLayout) templateScroll.findViewById(R.id.template_column_left),
				(LinearLayout) templateScroll.findViewById(R.id.template_column_right)};
		
		// Built-in templates followed by the ones saved by the user
		String[] defaultTemplates = GameInfoManager.getChatTemplates(gameType, getApplicationContext());
		String[] savedTemplates = new String[0];
		try {
			// Saved templates are stored per game type as a JSON array string; a missing
			// preference parses as an empty array, and invalid JSON leaves the saved list empty.
			JSONArray savedArray = new JSONArray(preferences.getString("pref_chat_template_" + gameType, "[]"));
			savedTemplates = new String[savedArray.length()];
			for(int i=0; i<savedTemplates.length; i++) {
				savedTemplates[i] = savedArray.getString(i);
			}
		} catch (JSONException e) {}
		// Built-in templates come first and saved ones after, so saved templates always appear
		// below the defaults.
		String[] templates = new String[defaultTemplates.length + savedTemplates.length];
		System.arraycopy(defaultTemplates, 0, templates, 0, defaultTemplates.length);
		System.arraycopy(savedTemplates, 0, templates, defaultTemplates.length, savedTemplates.length);
		
		chatHistoryScroll = (ScrollView) view.findViewById(R.id.scroll_chat_history);
		Button chatTabButton = (Button) view.findViewById(R.id.btn_chat_action);
		chatTabButton.setSelected(true);
		Button historyTabButton = (Button) view.findViewById(R.id.btn_history_action);
		TabButtonsClickListener tabListener = new TabButtonsClickListener(this, chatTabButton, historyTabButton, templateScroll);
		chatTabButton.setOnClickListener(tabListener);
		historyTabButton.setOnClickListener(tabListener);
		
		builder.setContentView(view);
		builder.setCancelable(true);
		builder.setOnCancelListener(new ChatInputConfirmListener(this, chatEditor));
		TransparentDialog dialog = builder.create();
		// Kept in a field so other code can reach the open chat dialog.
		chatDialog = dialog;
		
		for(int i=0; i<templates.length; i++) {
			Button templateButton = (Button) View.inflate(getApplicationContext(), R.layout.view_chat_btn_template, null);
			templateButton.setText(templates[i]);
			// Buttons alternate between the two columns: index 0 goes left, 1 right, 2 left, and
			// so on.
			addChatButton(columns[i % columns.length], templateButton,
					(int) getResources().getDimension(R.dimen.chat_spacing));
			templateButton.setOnClickListener(new SendTextClickListener(this, templateButton, dialog));
		}
		
		Button addTemplateButton = (Button) View.inflate(getApplicationContext(), R.layout.view_chat_btn_template, null);
		// The add button continues the alternation, so with 5 templates 5 % 2 = 1 puts it in the
		// right column.
		int column = templates.length % columns.length;
		addTemplateButton.setText(getText(R.string.chat_add_template));
		addChatButton(columns[column], addTemplateButton,
				(int) getResources().getDimension(R.dimen.chat_spacing));
		addTemplateButton.setOnClickListener(new ShowTemplatesClickListener(this, dialog, columns, chatEditor));
		
		dialog.setOnDismissListener(new ChatDialogDismissListener(this, chatEditor));
		dialog.show();
		((Button) view.findViewById(R.id.chat_btn_send))
				.setOnClickListener(new SendAndCloseClickListener(this, chatEditor, dialog));
		
		ArrayList chatHistory = chatController.getChatMessages();
		loadChatHistory(chatHistoryScroll, chatHistory);
		// Called last, it switches from the template tab to the history tab, so the dialog opens
		// showing history even though the chat tab button was selected above.
		switchChatTab(chatTabButton, historyTabButton, templateScroll, chatHistoryScroll);
	}
	
	protected abstract void setupActions(GameActionControls controls);
	
	/**
	 * Turns a server position into a screen slot relative to a reference seat: the slot is the
	 * offset from the seat's position plus that seat's slot. With seatCount 5, a seat at position
	 * 3 drawn in slot 0, and position 1: 1 - 3 + 0 = -2, plus 5 gives 3, so slot 3.
	 */
	protected int relativeSeat(SeatGeneral seat, int position) {
		int result = position - seat.position + seat.getSlot();
		// Adding seatCount once lifts a negative offset back into range; the modulo then keeps the
		// result between 0 and seatCount - 1.
		if(result < 0) {
			result += seatCount;
		}
		return Math.abs(result) % seatCount;
	}
	
	/**
	 * Inverse of relativeSeat: turns a tapped screen slot into a server position. With seatCount 5
	 * and the user at position 3 in slot 0, tapping slot 2 gives 2 - 0 + 3 = 5, and 5 % 5 = 0.
	 */
	protected int absoluteSeat(SeatGeneral seat, int position) {
		int result = position - seat.slot + seat.position;
		if(result < 0) {
			result += seatCount;
		}
		return Math.abs(result) % seatCount;
	}
	
	/** The server position of a tapped slot; games that place positions otherwise override it. */
	protected int mapSlotIndex(SeatGeneral currentUser, int index) {
		return absoluteSeat(currentUser, index);
	}

	public final void confirmSeat(int duration) {
		// Progress is hidden before any check, so it disappears even when there is no pending seat
		// or it is not in seats.
		hideProgress();
		if(pendingSeat == null || pendingSeat.length() == 0) {
			return;
		}
		
		SeatGeneral seat = (SeatGeneral) seats.get(pendingSeat);
		if(seat == null) {
			return;
		}
		
		// Every seat is reset through onShow before the pending seat gets its turn timer of the
		// given duration.
		Enumeration reseats = seats.elements();
		while(reseats.hasMoreElements()) {
			((SeatGeneral) reseats.nextElement()).onShow();
		}
		seat.onTurnChanged(duration);
		
		// The current user's own turn goes to onSeatChanged; anyone else's turn goes to
		// onTurnChanged.
		if(pendingSeat.equals(app.getUserInfo().name)) {
			onSeatChanged(seat);
		} else {
			onTurnChanged();
		}

		// Clearing pendingSeat means a repeated call returns early until setPendingSeat names a
		// new seat.
		previousSeat = pendingSeat;
		pendingSeat = "";
	}
	
	protected abstract SeatGeneral createSeat(String userId, long balance, long money, int slot, String avatarUrl, String nick, boolean isReady);
	public SeatWrapperManager seatManager;
	
	/**
	 * Tap on a free seat (invite icon) while the player is seated. No game in the tree offers an
	 * action there; a game screen that does overrides this.
	 */
	public void openSeatMenu(SeatGeneral mySeat, int slot) {
	}

	protected final void showSeat(int slot, int index) {
		// The placeholder's click listener captures both the display index and the slot, so a tap
		// knows which free slot was chosen.
		seatHolderView.addSeat(slot, index, new SeatHolderClickListener(this, index, slot));
	}

	public void updateMoney(long money) {
		app.updateCash(money);
		// The app-wide cash is always updated, but the seat's displayed cash changes only for the
		// PHOM, TIENLEN_BAC and TIENLEN_NAM game types when the user is seated.
		if(seats.containsKey(app.getUserInfo().name) && (gameType.equals("PHOM") || gameType.equals("TIENLEN_BAC") || gameType.equals("TIENLEN_NAM"))) {
			SeatGeneral mySeat = (SeatGeneral) seats.get(app.getUserInfo().name);
			mySeat.setCash(money);
		}
	}
	
	public abstract void onTableUpdate(GameTable table);
	public abstract void onTurnChanged();
	/**
	 * Game replies go to BaseActivity.handleResponse; this is the same entry under its older name.
	 */
	protected void onGameResponse(JsonResponse response) throws JSONException {
		handleResponse(response);
	}

	/**
	 * Receives the reply to a sit request (seatListener): the table as an "ok" array.
	 */
	protected abstract void onTableInfoResponse(JsonResponse response) throws JSONException;

	@Override
	public final void processServerPushSendGift(JsonResponse commandParams)
			throws JSONException {
		JSONArray toNamesArr = commandParams.json.getJSONArray("to");
		
		JSONObject fromNameObj = commandParams.json.getJSONObject("from");
		
		String iconSmall = commandParams.json.getString("url");
		String iconBig = commandParams.json.getString("url_large");
		
		// The sender is looked up by user id among seated players, so a sender without a seat
		// yields null.
		final SeatGeneral fromSeat = (SeatGeneral) seats.get(fromNameObj.getString("userid"));
		
		AppLog.logDebug("GameActivity", "processServerPushSendGift: from = " + fromSeat);
		
		// In debug mode a missing sender throws; otherwise the null seat is passed on to
		// ServerPushGiftRunnable.
		if(AppConfig.debugMode) {
			if(fromSeat == null) {
				throw new NullPointerException("GameActivity.processServerPushSendGift.from is null-------------");
			}
		}
		
		// The gift animation runs through handler.post because this callback is not assumed to be
		// on the UI thread.
		handler.post(new ServerPushGiftRunnable(this, fromSeat, fromNameObj, toNamesArr, iconSmall, iconBig));
	}

	public final void showProfile(SeatGeneral seat) {
		// In VIP mode no profile is shown at all.
		if(!AppConfig.vipMode) {
			final String userId = seat.playerInfo.name;
			
			// Prefers a panel already in the layout and sets it up once; it is created in code
			// only when the layout has none.
			if (profilePanel == null) {
				profilePanel = (ProfilePanelNew) findViewById(R.id.ProfilePanelNew);
				if (profilePanel != null) {
					profilePanel.setup(this, this.getApplication(), this.rootLayout);
				}
			}
	
			if (profilePanel == null) {
				profilePanel = new ProfilePanelNew(this, null, this.getApplication(), this.rootLayout);
			}
	
			if (profilePanel != null) {
				profilePanel.setVisibility(View.VISIBLE);
				profilePanel.showUser(userId, -1, seat.playerInfo.name);
	
				if (userId.equals(app.getUserInfo().name)) {
					profilePanel.hideAvatarEdit();
				}
				
				profilePanel.setOnClickListener(new ProfileClickListener(this));
	
				profilePanel.setListener(new ProfileCallback(this, seat));
			}
			// Each branch ends by hiding the kick controls, whatever the activity type, seating or
			// dealer state.
			if (this instanceof BaiVietActivity) {
				if (this.seats.containsKey(app.getUserInfo().name)) {
					SeatGeneral mySeat = (SeatGeneral) this.seats.get(app.getUserInfo().name);
					if (mySeat != null && mySeat.isDealer()) {
						profilePanel.hideKickControls();
					} else {
						profilePanel.hideKickControls();
					}
				} else {
					profilePanel.hideKickControls();
				}
			}else {
				profilePanel.hideKickControls();
			}
	
			// The panel is added full-size and centred only when rootLayout exists and does not
			// already contain it, so repeated calls do not add it twice.
			if (this.rootLayout != null && rootLayout.indexOfChild(profilePanel) == -1) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				this.rootLayout.removeView(profilePanel);
				this.rootLayout.addView(profilePanel, params);
			} else {
				AppLog.logMessage("ROOT IS NULL");
			}
	
			// show animation
			Animation rotATion = AnimationUtils.loadAnimation(
					this.getApplicationContext(), R.anim.dialog_show);
			profilePanel.startAnimation(rotATion);
			profilePanel.reset();
	
			// set data
			if (seat.playerInfo.name.equals(app.getUserInfo().name)) {
				profilePanel.setChipSilver(app.getUserInfo().cash);
			} else {
				
				try{
					// A missing key or unreadable cache throws, and the exception is swallowed, so
					// the chip field keeps the value set by reset.
					String cachemoney = preferences.getString("money_profile_cached", "{}");
					JSONObject joMoney = new JSONObject(cachemoney);
					long money = joMoney.getLong(seat.playerInfo.name);
					profilePanel.setChipSilver(money);
				}catch(Exception ex){}
			}
			// Started only after the panel is visible and filled with cached data, with the user
			// id and seat it should load for.
			ProfileLoaderThread profileLoaderThread = new ProfileLoaderThread(this,
					userId, seat);
			profileLoaderThread.start();
		}
	}

	@Override
	public void onServerEvent(JSONArray params) throws JSONException {
		// Element 0 is the event code; only codes 1 and 0 are handled, and any other code is
		// ignored.
		int eventCode = params.getInt(0);
		if(eventCode == 1) {
			long balance = params.getLong(4);
			app.updateCash(balance);
		} else if(eventCode == 0) {
			final String userId = params.getString(2);
			String nick = "";
			// The nick at index 5 may be JSON null, which leaves it empty instead of throwing.
			if(!params.isNull(5)) {
				nick = params.getString(5);
			}
			
			// When the event concerns the current user, indexes 6, 7 and 8 carry a seat slot, a
			// seat name and a balance, and the buy-chip dialog is opened on the UI thread.
			if(userId.equals(app.getUserInfo().name)) {
				final int seatSlot = params.getInt(6);
				final String seatName = params.getString(7);
				long money = params.getLong(8);
				app.updateCash(money);
				runOnUiThread(new BuyChipDialogRunnable(this, seatSlot, seatName));
			}
			
			// The seat refresh is posted for every user in a code 0 event, including the current
			// user.
			handler.post(new SeatUpdateRunnable(this, userId, nick));
		}
	}

	@Override
	public void onRoomUpdate(JSONArray msgParams) throws JSONException {
		// Any non-zero first element counts as live.
		boolean isLive = msgParams.getInt(0) != 0;
		handler.post(new PlayerJoinRunnable(this, isLive, msgParams));
	}
	
	protected abstract void autoLogin();

	protected void initTable(String tableId, int seatCount, String gameType) 
	{
		// The fields are stored before the theme lookups, so they stay set even if the background
		// or image below fails.
		this.tableId = tableId;
		this.seatCount = seatCount;
		this.gameType = gameType;
		
		// A missing view or theme bitmap surfaces as a NullPointerException, which is logged and
		// leaves the table without the themed images.
		try
		{
			BitmapDrawable bg = new BitmapDrawable(getResources(), 
					ThemeManager.getInstance().getTableBackground(gameType));
			findViewById(R.id.activity_root).setBackgroundDrawable(bg);
			
			ImageView img = (ImageView)findViewById(R.id.table_img);
			img.setImageBitmap(ThemeManager.getInstance().getGameImage(gameType));
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	protected void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.activity_root);

		// The seat manager wraps the seat_wrapper container, which clearSeats later empties
		// through seatManager.container.
		this.seatManager = new SeatWrapperManager(this, (RelativeLayout)findViewById(R.id.seat_wrapper));
		
		backButton = (ImageButton)findViewById(R.id.buttonBack);
		signalLevel = (SignalLevel) findViewById(R.id.signal_level);
		tableInfoText = (TextView)findViewById(R.id.game_table_info);
		
		chatButton = (ImageButton)findViewById(R.id.buttonChat);
		
		this.chatController = ((GameChatController) findViewById(R.id.chatcontroller));
		
		getChipButton = (ImageButton) findViewById(R.id.buttonGetChip);
		
		// Remove these views
		if(AppConfig.vipMode) {
			// In VIP mode the chat button and chat controller are taken out of the root layout,
			// but the chatButton field still refers to the button, so bindClickListeners can still
			// attach to it.
			chatButton.setVisibility(View.GONE);
			this.rootLayout.removeView(chatButton);
			this.rootLayout.removeView(chatController);
		}
	
		seatHolderView = (GameSeatHolderView) findViewById(R.id.gameSeatHolderView);
		actionControls = (GameActionControls) findViewById(R.id.gameControlsView);
		// Subclasses get their controls only after actionControls has been looked up.
		setupActions(actionControls);
		giftController = (GameGiftController) findViewById(R.id.giftcontroller);
		
		if(AppConfig.vipMode) {
			giftController.setVisibility(View.GONE);
			this.rootLayout.removeView(giftController);
		}
		
		notificationPanel = (HomeNotification) findViewById(R.id.panel_game_noti);
	}

	protected void bindClickListeners() {
		// The buttons are fields set by bindViews, so calling this first would hit null
		// references.
		backButton.setOnClickListener(new JoinButtonClickListener(this));
		chatButton.setOnClickListener(new ChatClickListener(this));
		getChipButton.setOnClickListener(new BuyChipClickListener(this));
	}

	public void refreshSeats() {
		seatHolderView.removeAllSeats();
		// Placeholders get index 1 when the user is seated and 0 otherwise, passed on to showSeat.
		boolean isPlaying = seats.containsKey(app.getUserInfo().name);
		
		// Starts with every slot marked free by holding its own number; occupied slots are
		// overwritten with -1.
		int[] counter = new int[seatCount];
		for(int i=0; i<seatCount; i++) {
			counter[i] = i;
		}
		
		// Each seat's slot must lie in 0..seatCount-1, or the array write throws.
		Enumeration seatsEnum = seats.elements();
		while(seatsEnum.hasMoreElements()) {
			SeatGeneral seat = (SeatGeneral) seatsEnum.nextElement();
			counter[seat.slot] = -1;
		}
		
		// Only free slots get a placeholder. With seatCount 5 and seats in slots 0 and 3,
		// placeholders go to slots 1, 2 and 4.
		for(int i=0; i<seatCount; i++) {
			if(counter[i] != -1) {
				showSeat(counter[i], isPlaying?1:0);
			}
		}
	}
	
	public void clearSeats() {
		Enumeration en = seats.elements();
		while(en.hasMoreElements()) {
			SeatGeneral seat = (SeatGeneral) en.nextElement();
			// Observers and click listeners are detached before removal so removed seats stop
			// reporting to this activity.
			seat.removeObserver(seatObserver);
			seat.setOnClickListener(null);
			seatManager.removeSeat(seat);
		}
		// Empties the whole seat container, including any views there that are not in seats,
		// before the table itself is cleared.
		this.seatManager.container.removeAllViews();
		
		seats.clear();
	}

	@Override
	public final void onCheckSignal(long ping) {
		AppLog.logDebug("GameActivity", "Check Signal: " + ping);
		// The signal update runs through handler.post, with the ping value passed to
		// GameTickRunnable.
		handler.post(new GameTickRunnable(this, ping));
	}

	public void sendLeaveRoom() {
		// The loading overlay is shown before the request; a JSONException is only logged.
		setLoading(true);
		try {
			UserRequest.sendStringRequest(new GameCallbackWithoutData(this), tableId);
		} catch (JSONException e) {
			AppLog.logError(this.getClass().getName(), "Error@sendLeaveRoom:" + e.getMessage(), e);
		}
	}

	public void sendStandUp() {
		// Does nothing unless the current user is seated.
		if(seats.containsKey(app.getUserInfo().name)) {
			setLoading(true);
			try {
				UserRequest.requestEmptyList(new GameJsonCallback(this));
			} catch (JSONException e) {
				AppLog.logError(this.getClass().getName(), "Error@sendStandUp:" + e.getMessage(), e);
			}
		}
	}

	public final void openShop(final SeatGeneral seat) {
		// A null seat opens nothing.
		if(seat != null) {
			Intent shopIntent = new Intent(getApplicationContext(), ShopActivity.class);
			shopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", seat.playerInfo.name);
			
			// Add all player id
			String[] stringArrayToSend = new String[seats.size()];
			// Collects every seated player's name so the shop can offer all of them as recipients.
			Enumeration en = seats.elements();
			int index = 0;
			while(en.hasMoreElements()) {
				stringArrayToSend[index] = ((SeatGeneral) en.nextElement()).playerInfo.name;
				index++;
			}
			shopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID", stringArrayToSend);
			
			// Request code 700 sends the result to the gift branch of onActivityResult.
			startActivityForResult(shopIntent, 700);
		}
	}
	
	public final void setPendingSeat(String newPending) {
		pendingSeat = newPending;
	}

	protected void onSetupDone() {}
	
	@Override
	public final void onMessageReceived(JsonResponse response) {
		NotificationInfo noti = null;
		JSONObject defaultNoti;
		
		// The server message, with the app name substituted, becomes the title of a placeholder
		// notification with id -1 and type -1; a JSONException while building it logs and returns
		// without showing anything.
		try {
			defaultNoti = new JSONObject("{\"id\":-1,\"content\":\"unknown\",\"type\":-1,\"title\":\"" 
					+ AppHelper.replaceAppName(getApplicationContext(), response.getString("msg"))
					+ "\"}");
			noti = new NotificationInfo(defaultNoti);
			
		} catch (JSONException e) {
			AppLog.logError("GameActivity", e.getMessage(), e);
			return;
		}
		
		
		NotificationView notiView = new GameNotificationText(this.getApplicationContext());

		// A missing disp_time is only printed, and the notification is still shown with the view's
		// default repeat count.
		try {
			((GameNotificationText) notiView).setRepeatCount(response.getInt("disp_time"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		notiView.setNotification(noti);

		// The view is created here and shown on the UI thread.
		this.runOnUiThread(new NotificationShowRunnable(this, notiView));	
	}

	
	protected void onRoomState(JSONArray params) {
		// States 0 and 1 go on to leave the room; any other state, such as 2 after standing up, is
		// reset to -1.
		if(exitState == 1 || exitState == 0) {
			sendLeaveRoom();
		} else {
			exitState = -1;
		}
		
		refreshSeats();
	}
	
	public int removeSeat(String userId) {
		// An unknown user id returns -1 and triggers onRequestDone, which rejoins when the current
		// user is seated and otherwise queries the table.
		SeatGeneral theSeat = (SeatGeneral) seats.get(userId);
		
		int result = -1;
		if(theSeat == null) {
			onRequestDone(gameType, tableId, seats.containsKey(app.getUserInfo().name));
		} else {
			// The seat is reset and unhooked before it leaves the table; its former slot is
			// returned so the caller can reuse it.
			theSeat.removeObserver(seatObserver);
			theSeat.onShow();
			theSeat.setOnClickListener(null);
			seats.remove(userId);
			seatManager.removeSeat(theSeat);
			result = theSeat.getSlot();
		}
		
		return result;
	}
	
	/**
	 * Shared by every seat: clearSeats, removeSeat and exitRoom detach it.
	 */
	protected Observer seatObserver = new GameActivityObserver(this);
	
	@Override
	public final void onServerPush(JsonResponse response) {
		// Only pushes carrying the level command are handled; they run on the UI thread.
		if(ListenerRegistry.contains(response.data, Command.lvlCommand)) {
			this.runOnUiThread(new ExpLevelRunnable(this, response));			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The chat form reply: on RESULT_OK with data, the returned text is sent as a chat
		// message.
		case 100: {
			switch(resultCode) {
			case RESULT_OK:
				if(data != null) {
					sendChatMessage(data.getStringExtra("com.ixnevan8.chatform.send_message"));
				}
				break;
			}
			break;
		}
		
		case 700: {
			try {
				// Gifts are sent only on RESULT_OK with a recipients extra; the callback gets the
				// chosen item for its own handling.
				if(resultCode == RESULT_OK && data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
					ShopItem shopItemSelected = (ShopItem) data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM");
					
					UserRequest.sendShopItem(shopItemSelected, data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO"), new SendGiftCallback(this, shopItemSelected));
				}
			} catch (JSONException e) {
				AppLog.logError("GameActivity", "Error@executeUserSendGift:" + e.getMessage(), e);
			}
			break;
		}
		
		// The result flag defaults to true when the extra is absent, so a plain RESULT_OK also
		// refreshes the table money.
		case 10000: {
			if (resultCode == RESULT_OK && data != null
					&& data.getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok", true)) {
				// Update money again
				GameRequests.sendEmptyArray(new TableMoneyCallback(this));
			}
			break;
		}

		// Any other request code that returns both a non-empty gameId and tableId rejoins that
		// table.
		default: {
			switch (resultCode) {
			case RESULT_OK:
				if (data != null) {
					String gameType = null;
					String tableId = null;
					gameType = data.getStringExtra("gameId");
					tableId = data.getStringExtra("tableId");
					if ((gameType != null) && (tableId != null)
							&& (gameType.length() > 0)
							&& (tableId.length() > 0)) {
						onRequestDone(gameType, tableId, true);
					}
				}
			}
		}
		
		}
		
	}
	
	public SeatSelectListener chatListener = new SeatSelectCallback(this);
	
	/**
	 * Holds the unsent chat text that showChatDialog puts back into the editor.
	 */
	public String chatDraft = "";

	/**
	 * Player named in the connection warning of NetworkNotifyRunnable.
	 */
	public String friendName = "";
	
	@Override
	public void onBackPressed() {
		// An open profile panel takes the back press first and is only hidden.
		if (profilePanel != null
				&& rootLayout.indexOfChild(profilePanel) != -1
				&& profilePanel.getVisibility() == View.VISIBLE) {
			profilePanel.hidePanel();
		} else {
	
			// Marks the exit as leave table; an unseated user leaves at once, while a seated one
			// must confirm in dialog 0.
			exitState = 0;
	
			// Remove in case player is not playing
			if (!seats
					.containsKey(app.getUserInfo().name)) {
				sendLeaveRoom();
			} else {
				showDialogId(0);
			}
		}

	}
	
	@Override
	public final void onRequestDone(String gameType, String tableId, boolean needReJoinRoom) {
		// The overlay is removed first, whichever request follows.
		handler.post(new RemoveOverlayRunnable(this));
		
		// Rejoining sends a join for the given table with -1 and 1; the other path queries the
		// table stored in this.tableId, not the tableId parameter.
		if(needReJoinRoom) {
			UserRequest.sendStringPair(new JoinRoomCallback(this, gameType, tableId), gameType, tableId, -1, 1);
		} else {
			RejoinCallback rejoinListener = new RejoinCallback(this);
	
			try {
				UserRequest.sendQuery(rejoinListener, this.tableId);
			} catch (JSONException e) {
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// A window feature must be requested before content is set, so subclasses set their layout
		// after this call.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Registration here is paired with unregister in onDestroy.
		ListenerRegistry.getInstance().register(this);
		
		// The activity receives connection callbacks only when already connected; onStart repeats
		// this and onPause clears it.
		if(ConnectionManager.getInstance().isConnected()) {
			ConnectionManager.getInstance().setActivity(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance().unregister(this);
	}
	
	protected final void handleBack() {
		// 0 and 1 leave the room and 2 stands up; any other value does nothing.
		switch(exitState) {
		case 0:
		case 1: 
			sendLeaveRoom();
			break;
			
		case 2:
			sendStandUp();
			break;
		}
	}
	
	public void showCountdown() {
		// Milliseconds become whole seconds by integer division, so 15500 ms gives 15.
		this.confirmSeat(ProgressView.totalDuration / 1000);
	}
	
	protected final void exitRoom() {
		switch(exitState) {
		case 1: {
			// Only state 1 opens the home screen, the VIP home in VIP mode; every state still
			// resets the seats and finishes below.
			resumed = false;
			Intent menuIntent;
			if(AppConfig.vipMode) {
				menuIntent = new Intent(getApplicationContext(), VipHomeActivity.class);
			}else {
				menuIntent = new Intent(getApplicationContext(), HomeGameActivity.class);
			}
			
			final SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// A saved account type of "demo" turns invites off and marks the home screen as a
			// guest login.
			String prefType = sharedPreferences.getString(
					getString(R.string.pref_saved_acc_type), "");
			HomeGameActivity.inviteEnabled = !prefType.equals("demo");
			
			menuIntent.putExtra("LOGIN_AS_GUEST", !HomeGameActivity.inviteEnabled);
			
			// CLEAR_TOP brings back an existing home screen instead of stacking a new one on top.
			menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(menuIntent);
		}
		}
		
		// Seats are reset and unhooked from the observer before finishing, but stay in the seats
		// table.
		Enumeration reseats = seats.elements();
		while(reseats.hasMoreElements()) {
			SeatGeneral reSeat = ((SeatGeneral) reseats.nextElement());
			reSeat.onShow();
			reSeat.removeObserver(seatObserver);
		}
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From here until onResume, no experience alerts are added.
		resumed = false;

		// Connection callbacks stop reaching this activity while it is paused.
		ConnectionManager.getInstance().setActivity(null);
		
		// Wakes one thread, if any, waiting on lock; notify must be called while holding that
		// monitor.
		synchronized (lock) {
			lock.notify();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
	
	public void sendChatMessage(String text) {
		try {
			// The message is sent first; if sending throws, no bubble is shown and nothing is
			// added to history.
			UserRequest.sendUserQuery(serverPushListener, text);
			
			// The bubble appears over the current user's seat, which is looked up by name and is
			// null when the user is not seated.
			this.chatController.showChatMessage(
					(SeatGeneral) seats.get(app.getUserInfo().name),
					text,
					this.getWindowManager().getDefaultDisplay());
			this.chatController.addChatMessage(app.getUserInfo().name, text);
		} catch (GameException e) {
			AppLog.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		} catch (JSONException e) {
			AppLog.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
	
	protected final void hideProgress() {
		// Runs on the UI thread through NetworkNotifyRunnable; confirmSeat calls this first on
		// every path.
		runOnUiThread(new NetworkNotifyRunnable(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog alertDiaLog;
		
		switch(id) {
		case 0: {
			DialogBuilder b = new DialogBuilder(this);
			// During a hand the confirm dialog shows the warning text for leaving while playing.
			if(playing) {
				b.setMessage(getString(R.string.backmenu_message_when_playing));
			} else {
				b.setMessage(getString(R.string.backmenu_message));
			}
			b.setPositiveButton(getString(R.string.general_ok), new ConfirmClickListener(this));
			b.setNegativeButton(getString(R.string.general_cancel), new DialogDismissClickListener(this));
			b.setOnCancelListener(new DialogCancelListener(this));
			alertDiaLog = b.create();
			break;
		}
		
		default:
			alertDiaLog = super.onCreateDialog(id);
		}
		
		return alertDiaLog;
	}
	
	@Override
	public final void onInfo(final String fromId, final String message) {
		// A bubble appears only for seated senders, but every message, seated or not, goes into
		// the chat history.
		if(seats.containsKey(fromId)) {
			SeatGeneral fromSeat = (SeatGeneral) seats.get(fromId);
			handler.post(new ChatReceiveRunnable(this, fromSeat, message));
		}
		this.chatController.addChatMessage(fromId, message);
	}
	
	/**
	 * The activity always closes after the base class shows the alert's message.
	 */
	public final void onServerAlert(String title, String message, int code, boolean cancelable, int type) {
		showMessage(message, type);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restores the connection link that onPause cleared, but only when connected.
		if(ConnectionManager.getInstance().isConnected()) {
			ConnectionManager.getInstance().setActivity(this);
		}
		
		AppLog.logDebug("GameActivity", "Test Lang 0.5: " + getString(R.string.backmenu_leave_table) + ", " +  getResources().getConfiguration().locale.getLanguage() + ", " + getResources().getConfiguration().toString());
	}
}
