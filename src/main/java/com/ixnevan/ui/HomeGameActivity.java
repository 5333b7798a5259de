package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.SwipeRefreshView;
import com.ixnevan.customviews.adapter.table.TableAdapter;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.customviews.popup.TextItem;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.object.LobbyListItem;
import com.ixnevan.object.NotificationInfo;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.AppRaterUtil;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen shown after login: the player header, level, online count, the newest players,
 * the latest notification and the Xoc Dia table list with quick play. Events, cash-out and the
 * Facebook invite are reached from its buttons.
 */
public class HomeGameActivity extends BaseGameLobby {
    private static final String TAG = "HomeGameActivity";
    private static final String GAME_ID = "XOCDIA";

    /**
     * Set by every opener from the saved account type: false only for a "demo" account. The
     * opener passes the inverse as the LOGIN_AS_GUEST extra.
     */
    public static boolean inviteEnabled = true;
    public static boolean isRegisteredAccount = true;

    TableAdapter tableAdapter;
    SwipeRefreshView swipeRefresh;
    View actionButton;
    View eventButton;
    View transferGiftButton;
    View notificationPanel;
    LinearLayout newPlayerAvatarLayout;
    ListGameView listGameView;
    boolean isBusy;
    ListView tableList;
    View inviteButton;

    /**
     * Shows the newest notification of the reply in the panel; a tap opens its link or detail.
     */
    static void processLastNotification(HomeGameActivity activity, JSONObject json)
            throws JSONException {
        if (json.getInt("code") != 0) {
            return;
        }
        JSONArray list = json.getJSONObject("data").getJSONArray("content");
        if (list.length() == 0) {
            return;
        }
        NotificationInfo info = new NotificationInfo(list.getJSONObject(0));
        ((TextView) activity.notificationPanel.findViewById(R.id.title)).setText(info.getTitle());
        activity.notificationPanel.setOnClickListener(new NotificationClickListener(activity, info));
        // A busy server (OnlineStatusListener) keeps the panel hidden.
        if (!activity.isBusy) {
            activity.handler.post(new ShowLayoutTask(activity));
        }
    }

    /**
     * Reloads everything the home screen shows, e.g. after reconnecting to another server.
     */
    public void loadGameList() {
        String username = app.getUserInfo().name;
        try {
            ServerRequests.sendGameProfile(username, new LevelResponseListener(this));
            ServerRequests.getAnnounceList(new NotificationResponseListener(this), username);
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@loadGameList:" + e.getMessage(), e);
        }
        ServerRequests.sendEmptyList(new OnlineCountResponseListener(this), getApplicationContext());
        ServerRequests.sendEmptyGList(new OnlineStatusListener(this));
        ServerRequests.sendEmptyYList(new AvatarResponseListener(this));
        loadTableList(true);
    }

    /**
     * Asks for the Xoc Dia tables; the reply reaches handleResponse through MessageResponseListener.
     */
    void loadTableList(boolean showRefreshing) {
        if (showRefreshing) {
            swipeRefresh.setRefreshing(true);
        }
        try {
            UserRequest.sendUserName(new MessageResponseListener(this), GAME_ID);
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@loadTableList:" + e.getMessage(), e);
        }
    }

    /**
     * Quick play: the server picks a table, then processResponse joins it.
     */
    void quickPlay() {
        setLoading(true);
        actionButton.setEnabled(false);
        try {
            UserRequest.sendNameAndLong(new ActionResponseListener(this), GAME_ID,
                    app.getUserInfo().cash);
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@quickPlay:" + e.getMessage(), e);
        }
    }

    void processResponse(JsonResponse response) {
        onAvatarInfoResult(response);
    }

    void joinTable(int position) {
        LobbyListItem item = tableAdapter.getRow(position);
        setLoading(true);
        sendRequest(GAME_ID, item.getTableId(), -1, false, 0);
    }

    void showCashOutMenu(View anchor) {
        PopupMenu menu = new PopupMenu(getApplicationContext());
        menu.addItem(new TextItem(0, getString(R.string.profilepanel_cashout)));
        menu.addItem(new TextItem(1, getString(R.string.profilepanel_cashout_history)));
        menu.setItemSelectedListener(new CashOutTypeListener(this, menu));
        menu.show(anchor);
    }

    void openFacebookSession() {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            onSessionOpened(session);
            return;
        }
        setLoading(true);
        Session.openActiveSession(this, true, new SessionStatusListener(this));
    }

    /**
     * With an open session, shows the Facebook request dialog that invites friends to play.
     */
    void onSessionOpened(Session session) {
        if (session == null || !session.isOpened()) {
            return;
        }
        setLoading(true);
        Bundle params = new Bundle();
        params.putString("message", getString(R.string.invitefriend_title));
        WebDialog dialog = new WebDialog.RequestsDialogBuilder(this, session, params)
                .setOnCompleteListener(new InviteCompleteListener(this)).build();
        dialog.show();
    }

    /**
     * Goes on with leaving the home screen once the activation check has passed: asks whether to
     * log out. May be called from a worker thread.
     */
    void handleBack() {
        runOnUiThread(new LogoutConfirmTask(this));
    }

    @Override
    public void onBackPressed() {
        new ActivationThread(this).start();
    }

    @Override
    public void handleResponse(JsonResponse response) throws JSONException {
        super.handleResponse(response);
        // Only user-info replies carry the table list, under "ok".
        if (!AppHelper.arraysEqual(response.data, Command.userInfoCommand)) {
            return;
        }
        JSONArray rows = response.getJSONArray("ok");
        LobbyListItem[] items = new LobbyListItem[rows.length()];
        for (int i = 0; i < items.length; i++) {
            // Xoc Dia rows: 0 table id, 1 player count, 3 bet text, 5 locked, 6 name; 9 seats.
            JSONArray data = rows.getJSONArray(i);
            items[i] = new LobbyListItem();
            items[i].setTableId(data.getString(0));
            items[i].setMaxSeats(9);
            items[i].setPlayerCount(data.getInt(1));
            items[i].locked = data.getBoolean(5);
            items[i].setBetText(data.getString(3));
            items[i].setTableName(data.getString(6));
        }
        handler.post(new UpdateListTask(this, items));
    }

    @Override
    public void bindViews() {
        super.bindViews();
        actionButton = quickPlayButton;
        tableList = (ListView) findViewById(R.id.lv_list_table);
        tableAdapter = new TableAdapter(getApplicationContext(), new LobbyListItem[0]);
        tableList.setAdapter(tableAdapter);
        swipeRefresh = (SwipeRefreshView) findViewById(R.id.swipe_refresh);
        eventButton = findViewById(R.id.btn_event);
        transferGiftButton = findViewById(R.id.btn_transfer_gift);
        inviteButton = findViewById(R.id.btn_invite);
        notificationPanel = findViewById(R.id.panel_notification);
        newPlayerAvatarLayout = (LinearLayout) findViewById(R.id.layout_new_player);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        HomeClickListener listener = new HomeClickListener(this);
        actionButton.setOnClickListener(listener);
        transferGiftButton.setOnClickListener(listener);
        findViewById(R.id.btn_leader_board).setOnClickListener(listener);
        findViewById(R.id.btn_message_box).setOnClickListener(listener);
        findViewById(R.id.btn_base_setting).setOnClickListener(listener);
        tableList.setOnItemClickListener(listener);
        eventButton.setOnClickListener(new ListGameOpenListener(this));
        inviteButton.setOnClickListener(new MenuClickListener(this));
        swipeRefresh.setClearCallback(new ClearListListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        inviteEnabled = !getIntent().getBooleanExtra("LOGIN_AS_GUEST", false);
        bindViews();
        bindListeners();
        // Shown again by ShowTabsTask / ShowLayoutTask once the server allows it.
        eventButton.setVisibility(View.GONE);
        transferGiftButton.setVisibility(View.GONE);
        notificationPanel.setVisibility(View.GONE);
        inviteButton.setVisibility(inviteEnabled ? View.VISIBLE : View.GONE);
        if (getIntent().getBooleanExtra("POPUP_RATE_DIALOG", false)) {
            AppRaterUtil.showRatePrompt(this);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        if (id != 1) {
            return super.onCreateDialog(id, bundle);
        }
        // Activation is missing: offer the activation SMS, or close.
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(getString(R.string.activate_register_phone_title));
        builder.setPositiveButton(getString(R.string.general_ok), new SmsInviteClickListener(this));
        builder.setNegativeButton(getString(R.string.general_close), new ActivationDialogCloseListener(this));
        return builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void registerSession() {
        super.registerSession();
        runOnUiThread(new HomeReloadTask(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().setActivity(this);
            loadGameList();
        }
    }
}
