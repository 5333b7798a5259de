/*
 * Shows the table lobby for one game. It restores the chosen game and saved filter flags from the
 * launching intent, shows the table list cached in default preferences, then asks the server for a
 * fresh list through a new LobbyResponseListener. Each reply whose data matches
 * Command.userInfoCommand goes through loadTables: rows become LobbyListItem objects, are narrowed
 * by the empty/full and seat filters, then by a bet band when more than 30 tables remain, and are
 * handed to UI-thread runnables. The raw reply is cached per game code, and the filter flags are
 * written to a per-game preferences file on destroy. onCreate must run before onStart or
 * handleResponse, since game and prefs are set there.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.adapter.table.TableAdapter;
import com.ixnevan.customviews.v2.LobbyFilterView;
import com.ixnevan.customviews.v2.PopupMenu;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.Phrase;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.LobbyListItem;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class LobbyGameActivity extends BaseGameLobby {
    /**
     * Cache key prefix. The full key appends the hash of the game code, so each game keeps its own
     * cached table list in the default preferences.
     */
    private static final String prefKeyPrefix = "ib_" + "ib_game_table".hashCode() + "_";
    TableAdapter tableAdapter;
    View backButton;
    GameInfo game;
    View binhDanButton;
    View trungLuuButton;
    View daiGiaButton;
    View filterButton;
    ListView tableList;
    PopupMenu filterPanel;
    LobbyFilterView tableFilter;
    LobbyFilterView seatFilter;
    View controlsView;
    SharedPreferences prefs;
    /**
     * Selected bet band for filterByBetRange: -1 means none chosen yet, 0 is below 5000, 1 is 5000
     * up to 20000, and 2 is 20000 and above; any other value keeps every table. It is reset to -1
     * whenever 30 or fewer tables survive filtering.
     */
    int rangeIndex = -1;
    /**
     * Filter flags read by filterTables. They are restored in onCreate from the per-game filter
     * file and saved in onDestroy. For the six card-table game codes the seat flags mean player
     * counts 2 and 4; for other games they mean max seats 5 and 9.
     */
    boolean filterEmpty = false;
    boolean filterFull = false;
    boolean filterSeatLeft = false;
    boolean filterSeatRight = false;
    /**
     * Rule list for the current game. Entry rulesIndex, always 0 here, supplies the game's rule
     * key and the logged rule value.
     */
    private Phrase[] gameRules;
    private int rulesIndex = 0;

    @Override
    public final void onJsonArray(JSONArray l) {
    }

    @Override
    public final void handleResponse(JsonResponse response) throws JSONException {
        // The base class handles every response first; only replies to the user info command carry
        // the table list.
        super.handleResponse(response);
        if (!AppHelper.arraysEqual(response.data, Command.userInfoCommand))
            return;
        // Each element of the ok array is itself an array describing one table; loadTables reads
        // its columns.
        JSONArray results = response.getJSONArray("ok");
        if (prefs.contains(prefKeyPrefix + game.getCode().hashCode()))
            ;
        // Tables are loaded before caching. If parsing fails, the JSONException is thrown before
        // the commit below, so the previously cached list stays stored.
        loadTables(results);
        // commit writes synchronously. The stored string is what loadCachedTables parses on the
        // next start or session registration.
        prefs.edit().putString(prefKeyPrefix + game.getCode().hashCode(), results.toString()).commit();
    }


    @Override
    public final void registerSession() {
        super.registerSession();
        // Once the session is registered again, the cached list is shown and a fresh request goes
        // out.
        loadCachedTables();
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        backButton = findViewById(R.id.btn_back);
        filterButton = findViewById(R.id.btn_filter_table);
        tableList = (ListView) findViewById(R.id.lv_list_table);
        // The adapter starts with an empty array; rows arrive later through the runnables posted
        // by loadTables.
        tableAdapter = new TableAdapter(getApplicationContext(), new LobbyListItem[0]);
        tableList.setAdapter(tableAdapter);

        controlsView = findViewById(R.id.controls);
        binhDanButton = findViewById(R.id.btn_binhdan);
        trungLuuButton = findViewById(R.id.btn_trungluu);
        daiGiaButton = findViewById(R.id.btn_daigia);

        // The controls container starts disabled.
        controlsView.setEnabled(false);

    }

    @Override
    public final void bindListeners() {
        super.bindListeners();

        backButton.setOnClickListener(new BackClickListener(this));

        filterButton.setOnClickListener(new LobbyFilterClickListener(this));


        tableList.setOnItemClickListener(new LobbyItemClickListener(this));

        binhDanButton.setOnClickListener(new LobbyTabAllClickListener(this));

        trungLuuButton.setOnClickListener(new LobbyTabSecondClickListener(this));

        daiGiaButton.setOnClickListener(new LobbyTabThirdClickListener(this));
    }

    /**
     * Builds the seat-count filter panel. Its left and right checkboxes start from filterSeatLeft
     * and filterSeatRight, which filterTables compares with player counts 2 and 4, followed by the
     * empty/full row. filterPanel must already exist, because both rows are added to it and its
     * dismiss listener is replaced with LobbyDataRefreshCallback.
     */
    final void setupSeatFilter() {
        seatFilter = new LobbyFilterView(getApplicationContext());
        seatFilter.setLeftText(getString(R.string.lobby_filter_table_2));
        seatFilter.setRightText(getString(R.string.lobby_filter_table_4));

        seatFilter.setLeftChecked(filterSeatLeft);
        seatFilter.setRightChecked(filterSeatRight);

        filterPanel.addItem(seatFilter);

        tableFilter = new LobbyFilterView(getApplicationContext());
        tableFilter.setLeftText(getString(R.string.lobby_filter_table_empty));
        tableFilter.setRightText(getString(R.string.lobby_filter_table_full));

        tableFilter.setLeftChecked(filterEmpty);
        tableFilter.setRightChecked(filterFull);

        filterPanel.addItem(tableFilter);

        filterPanel.setDismissListener(new LobbyDataRefreshCallback(this));
    }

    /**
     * Builds a panel with only the empty/full row, restoring filterEmpty and filterFull, and sets
     * LobbyStatsRefreshCallback for dismissal. seatFilter is left untouched.
     */
    final void setupEmptyFilter() {
        tableFilter = new LobbyFilterView(getApplicationContext());
        tableFilter.setLeftText(getString(R.string.lobby_filter_table_empty));
        tableFilter.setRightText(getString(R.string.lobby_filter_table_full));

        //restore state
        tableFilter.setLeftChecked(filterEmpty);
        tableFilter.setRightChecked(filterFull);

        //add to menu
        filterPanel.addItem(tableFilter);


        filterPanel.setDismissListener(new LobbyStatsRefreshCallback(this));
    }

    /**
     * Static variant of setupSeatFilter for the max-seat layout. The seat row drives the same two
     * flags, which filterTablesBySeat compares with max seats 5 and 9, and dismissal triggers
     * LobbyFullRefreshCallback.
     */
    static void setupMaxSeatFilter(LobbyGameActivity activity) {
        activity.seatFilter = new LobbyFilterView(activity.getApplicationContext());
        activity.seatFilter.setLeftText(activity.getString(R.string.lobby_filter_table_5));
        activity.seatFilter.setRightText(activity.getString(R.string.lobby_filter_table_9));

        activity.seatFilter.setLeftChecked(activity.filterSeatLeft);
        activity.seatFilter.setRightChecked(activity.filterSeatRight);

        activity.filterPanel.addItem(activity.seatFilter);

        activity.tableFilter = new LobbyFilterView(activity.getApplicationContext());
        activity.tableFilter.setLeftText(activity.getString(R.string.lobby_filter_table_empty));
        activity.tableFilter.setRightText(activity.getString(R.string.lobby_filter_table_full));

        activity.tableFilter.setLeftChecked(activity.filterEmpty);
        activity.tableFilter.setRightChecked(activity.filterFull);

        activity.filterPanel.addItem(activity.tableFilter);

        activity.filterPanel.setDismissListener(new LobbyFullRefreshCallback(activity));
    }

    /**
     * Applies the empty/full and seat filters and keeps input order. For the six listed game codes
     * the seat flags match by current player count; every other game goes through
     * filterTablesBySeat, which matches by max seats.
     */
    private synchronized LobbyListItem[] filterTables(LobbyListItem[] listTable) {
        ArrayList l;
        if (game.getCode().equals("PHOM") || game.getCode().equals("TIENLEN_NAM")
                || game.getCode().equals("TIENLEN_BAC") || game.getCode().equals("TLMN_DEMLA")
                || game.getCode().equals("TLMB_DEMLA")
                || game.getCode().equals("XOCDIA")) {
            l = new ArrayList();

            for (int i = 0; i < listTable.length; i++) {
                // A table excluded by the empty or full flag is dropped before any seat test, even
                // if its count would match a seat filter.
                if (filterEmpty && listTable[i].getPlayerCount() == 0)
                    continue;
                if (filterFull && listTable[i].getPlayerCount() == listTable[i].getMaxSeats())
                    continue;

                // The seat tests add tables rather than skip them. With both flags on, a table
                // with 2 or with 4 players passes, and because a count cannot be both, no table is
                // added twice. Example: counts [0, 2, 3, 4] with only filterSeatLeft keep just the
                // table with 2.
                if (filterSeatLeft && listTable[i].getPlayerCount() == 2) {
                    l.add(listTable[i]);
                }

                if (filterSeatRight && listTable[i].getPlayerCount() == 4) {
                    l.add(listTable[i]);
                }

                // With neither seat flag set, every table that survived the empty and full checks
                // is kept.
                if (!filterSeatLeft && !filterSeatRight) {
                    l.add(listTable[i]);
                }

            }
        } else {
            l = filterTablesBySeat(listTable);
        }
        LobbyListItem[] listItems = new LobbyListItem[l.size()];
        l.toArray(listItems);
        return listItems;
    }

    /**
     * Turns bet text into a number. Commas, dots and spaces are dropped and the first dollar sign
     * is removed; then the first suffix found, checked in the order K, M, G, T, is deleted and its
     * multiplier applied. Example: "$ 10K" becomes "$10K", then "10K", then 10 × 1000 = 10000.
     * "500" has no suffix and parses to 500. Text that is still not a number throws
     * NumberFormatException.
     */
    static private long parseAmount(String value) {
        value = value.replace(",", "");
        value = value.replace(".", "");
        value = value.replace(" ", "");

        StringBuffer sb = new StringBuffer(value);

        if (sb.indexOf("$") != -1)
            sb = sb.deleteCharAt(sb.indexOf("$"));

        String subscripts[] = {"K", "M", "G", "T"};
        long multiply[] = {1000, 1000000, 1000000000, 1000000000000l};

        // Long.MIN_VALUE marks that no suffix was found, which sends the text to the plain parse
        // below.
        long result = Long.MIN_VALUE;

        int i = 0;
        for (i = 0; i < subscripts.length; i++) {
            if (sb.indexOf(subscripts[i]) == -1)
                continue;
            // The suffix letter is removed before parsing. Only one suffix is applied, because the
            // loop breaks after the first match.
            sb = sb.deleteCharAt(sb.indexOf(subscripts[i]));
            long val = Long.parseLong(sb.toString());
            result = val * multiply[i];
            break;
        }

        if (result == Long.MIN_VALUE) {
            result = Long.parseLong(sb.toString());
        }

        return result;
    }

    /**
     * Same filter as the card-table branch of filterTables, but the seat flags match by maximum
     * seats: the left flag keeps 5-seat tables and the right flag keeps 9-seat tables.
     */
    private ArrayList filterTablesBySeat(LobbyListItem[] listTable) {
        ArrayList res = new ArrayList();
        for (int i = 0; i < listTable.length; i++) {
            if (filterEmpty && listTable[i].getPlayerCount() == 0)
                continue;
            if (filterFull && listTable[i].getPlayerCount() == listTable[i].getMaxSeats())
                continue;

            if (filterSeatLeft && listTable[i].getMaxSeats() == 5) {
                res.add(listTable[i]);
            }

            if (filterSeatRight && listTable[i].getMaxSeats() == 9) {
                res.add(listTable[i]);
            }

            if (!filterSeatLeft && !filterSeatRight) {
                res.add(listTable[i]);
            }

        }
        return res;
    }

    /**
     * Builds LobbyListItem rows from the server array, filters them and posts the result to the
     * UI. It is synchronized with the filter methods, so a load from the cache and a load from a
     * reply do not interleave their use of rangeIndex.
     */
    private synchronized void loadTables(JSONArray result) throws JSONException {

        // The lobby is cleared on the UI thread first; the rows built below are posted later by
        // one of three runnables.
        runOnUiThread(new ClearLobbyTask(this));

        LobbyListItem[] listTable = new LobbyListItem[result.length()];

        for (int i = 0; i < listTable.length; i++) {

            JSONArray data = result.getJSONArray(i);

            listTable[i] = new LobbyListItem();
            listTable[i].setTableId(data.getString(0));

            // Row layout for the six card-table codes: column 0 is the id, 1 the player count, 3
            // the bet text, 5 the locked flag and 6 the table name. The seat count is fixed: 9 for
            // XOCDIA and 4 otherwise.
            if (game.getCode().equals("PHOM")
                    || game.getCode().equals("TIENLEN_NAM")
                    || game.getCode().equals("TIENLEN_BAC")
                    || game.getCode().equals("TLMN_DEMLA")
                    || game.getCode().equals("TLMB_DEMLA")
                    || game.getCode().equals("XOCDIA")) {

                listTable[i].setMaxSeats((game.getCode().equals("XOCDIA") ? 9 : 4));

                listTable[i].setPlayerCount(data.getInt(1));

                listTable[i].locked = data.getBoolean(5);

                listTable[i].setBetText(data.getString(3));

                listTable[i].setTableName(data.getString(6));
            } else {
                // For other games, column 3 is a nested array of player count then max seats,
                // column 1 is the bet (" $" is appended), and column 2 is the status text.
                JSONArray usersData = data.getJSONArray(3);

                listTable[i].setMaxSeats(usersData.getInt(1));
                listTable[i].setPlayerCount(usersData.getInt(0));
                listTable[i].setBetText(data.getString(1) + " $");
                listTable[i].setStatusText(data.getString(2));
            }
        }

        listTable = filterTables(listTable);

        // With 30 or fewer tables the bet band is dropped, so the whole list is shown.
        if (listTable.length <= 30) {
            rangeIndex = -1;
        }

        // The first time more than 30 tables remain, band 0 is selected and the list goes out
        // through LobbyListSelectRunnable. Example: 40 tables with rangeIndex -1 switch to band 0,
        // which keeps bets under 5000.
        if (rangeIndex == -1) {
            if (listTable.length > 30) {
                rangeIndex = 0;

                listTable = filterByBetRange(listTable);

                runOnUiThread(new LobbyListSelectRunnable(this, listTable));
                return;

            } else {
                if (listTable.length <= 30) {
                    // With 30 or fewer tables, all are posted through LobbyListEmptyRunnable
                    // without bet filtering.
                    runOnUiThread(new LobbyListEmptyRunnable(this, listTable));
                    return;
                }
            }
        }

        // Reached only when a band is already chosen and more than 30 tables remain; the current
        // band is applied and the result shown.
        listTable = filterByBetRange(listTable);

        runOnUiThread(new LobbyListShowRunnable(this, listTable));
    }

    /**
     * Keeps tables whose parsed bet lies in [min, max) for the current rangeIndex. Bands apply
     * only when more than 30 tables are passed in; otherwise the range is 0 up to
     * Integer.MAX_VALUE. Card-table codes parse the whole bet text; other games go to
     * filterByBetRangeSuffix.
     */
    private synchronized LobbyListItem[] filterByBetRange(LobbyListItem[] result) {
        ArrayList l = null;
        if (game.getCode().equals("PHOM")
                || game.getCode().equals("TIENLEN_NAM")
                || game.getCode().equals("TIENLEN_BAC")
                || game.getCode().equals("TLMN_DEMLA")
                || game.getCode().equals("TLMB_DEMLA")
                || game.getCode().equals("XOCDIA")) {
            l = new ArrayList();

            // These defaults give band 2 its lower bound of 20000. Band 0 lowers min to 0 and
            // keeps max at 5000; band 1 sets both bounds.
            long min = 20000;
            long max = 5000;

            if (result.length > 30) {
                if (rangeIndex == 0) {
                    min = 0;
                } else if (rangeIndex == 1) {
                    min = 5000;
                    max = 20000;
                } else if (rangeIndex == 2) {
                    max = Integer.MAX_VALUE;
                } else {

                    min = 0;
                    max = Integer.MAX_VALUE;
                }
            } else {
                min = 0;
                max = Integer.MAX_VALUE;
            }

            for (int i = 0; i < result.length; i++) {
                long val = parseAmount(result[i].getBetText());
                if (val >= min && val < max) {
                    l.add(result[i]);
                }
            }
        } else {
            l = filterByBetRangeSuffix(result);
        }
        LobbyListItem[] list = new LobbyListItem[l.size()];
        l.toArray(list);
        return list;
    }

    /**
     * Uses the same bands as filterByBetRange, but parses only the text after the first '/'. With
     * no '/', indexOf returns -1 and the whole text is used. Example: "1K/2K $" keeps "2K $",
     * which becomes "2K" and parses to 2000.
     */
    private ArrayList filterByBetRangeSuffix(LobbyListItem[] list) {
        ArrayList l = new ArrayList();

        long min = 20000;
        long max = 5000;

        if (list.length > 30) {
            if (rangeIndex == 0) {
                min = 0;
            } else if (rangeIndex == 1) {
                min = 5000;
                max = 20000;
            } else if (rangeIndex == 2) {
                max = Integer.MAX_VALUE;
            } else {
                max = Integer.MAX_VALUE;
                min = 0;
            }
        } else {
            min = 0;
            max = Integer.MAX_VALUE;
        }

        for (int i = 0; i < list.length; i++) {
            String value = list[i].getBetText().substring(list[i].getBetText().indexOf('/') + 1);
            long val = parseAmount(value);
            if (val >= min && val < max) {
                l.add(list[i]);
            }
        }
        return l;
    }

    /**
     * Shows any cached list at once, then replaces the reply listener and requests fresh tables
     * for the game. A cache that fails to parse is logged and skipped, and the request is still
     * sent.
     */
    protected final void loadCachedTables() {
        String cache = prefs.getString(prefKeyPrefix + game.getCode().hashCode(), "");

        if (cache != null && cache.length() > 0) {
            try {
                JSONArray results = new JSONArray(cache);
                loadTables(results);

            } catch (JSONException e) {
                AppLog.logError("LobbyGameActivity", e.getMessage(), e);
            }
        }

        try {
            // The old listener is removed before a new one is created, so repeated calls from
            // onStart and registerSession do not leave several listeners handling replies.
            if (serverPushListener != null)
                ConnectionManager.getInstance().removeListener(serverPushListener);

            serverPushListener = new LobbyResponseListener(this);

            // The reply to this request reaches handleResponse, which reloads the list and caches
            // it again.
            UserRequest.sendUserName(serverPushListener, game.getCode());

        } catch (JSONException e) {
            AppLog.logError(getClass().getName(), "Error@updateRoomList:" + e.getMessage(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_game_lobby);

        // bindViews runs before the extras are read because the title view is filled below;
        // bindListeners runs after the game and filter flags are restored.
        bindViews();

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // The launching intent carries the GameInfo as a serializable extra. game stays null
            // when there are no extras.
            game = (GameInfo) arguments.getSerializable("com.iwin.homegalleryitem.id");

            if (GameInfoManager.getInstance().getPhraseList(game.getCode()) == null) {
                // No rule list came for this game: its one rule is the game itself, as the login sets XOCDIA's.
                try {
                    GameInfoManager.getInstance().setPhraseList(game.getCode(),
                            new JSONArray().put(new JSONArray().put(game.getCode()).put(game.getTitle())));
                } catch (JSONException e) {
                    AppLog.logError("LobbyGameActivity", e.getMessage(), e);
                }
            }
            // Rule 0 is selected, and its key is stored on the game. With an empty rule list no
            // key is set and nothing is logged.
            gameRules = GameInfoManager.getInstance().getPhraseList(game.getCode());
            if (gameRules.length > 0)
                game.setRuleKey(gameRules[rulesIndex].getKey());

            TextView tvTitle = (TextView) findViewById(R.id.tv_game_title);

            tvTitle.setText(GameInfoManager.getGameName(game.getCode(), getApplicationContext()).toUpperCase());

            if (gameRules.length > 0) {
                AppLog.logDebug("LobbyGameActivity", "----------------Flurry Log GameRule --------------: game: " + game.getTitle() + ", rule: " + gameRules[rulesIndex].getValue());

                Map<String, String> params = new HashMap<String, String>();
                params.put(game.getTitle(), gameRules[rulesIndex].getValue());
                // Logs the selected rule as an analytics event keyed by game title.
                com.flurry.android.FlurryAgent.logEvent("game", params);
            }

            // A per-game preferences file holds the four filter flags, which all default to false
            // on a first visit. This local variable shadows the prefs field, which is set only at
            // the end of onCreate.
            SharedPreferences prefs = getSharedPreferences("filter_table_" + game.getCode(), MODE_PRIVATE);

            filterSeatLeft = prefs.getBoolean("flag_filter_seat_left", false);
            filterSeatRight = prefs.getBoolean("flag_filter_seat_right", false);
            filterEmpty = prefs.getBoolean("flag_filter_table_empty", false);
            filterFull = prefs.getBoolean("flag_filter_table_full", false);
        }

        bindListeners();

        // Default preferences hold the table cache. This field must be set before onStart or
        // handleResponse reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Filter flags are written to the same per-game file that onCreate reads, so they carry
        // over to the next time the lobby opens.
        SharedPreferences prefs = getSharedPreferences("filter_table_" + game.getCode(), MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("flag_filter_table_empty", filterEmpty);
        ed.putBoolean("flag_filter_table_full", filterFull);

        ed.putBoolean("flag_filter_seat_left", filterSeatLeft);
        ed.putBoolean("flag_filter_seat_right", filterSeatRight);

        ed.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered and the list reloaded only when a connection is live;
        // otherwise nothing is requested.
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().setActivity(this);
            loadCachedTables();
        }
    }

    @Override
    public final void setBackgroundImage(){
        // Applies the theme background. A NullPointerException or OutOfMemoryError while building
        // or setting it is printed, and the current background is left as it is.
        try {
            Bitmap bgImage = ThemeManager.getInstance().getMainBackground();
            Drawable draw = new BitmapDrawable(getResources(), bgImage);
            findViewById(R.id.activity_root).setBackgroundDrawable(draw);
        } catch (NullPointerException e){
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }
}
