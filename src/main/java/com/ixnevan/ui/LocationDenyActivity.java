/*
 * Shows lottery results for three areas, with one tab per area and two view modes: mode 4 shows a
 * single result in a scroll view, and mode 8 shows district series in a grid. Results are fetched
 * by LotteryResultFetchThread, parsed by parseResults into the results list and posted to the UI
 * through runnables, so the methods that change the UI may be called off the main thread.
 * parseSeries splits a district array into one LotteryDistrictRequest per area. Grid mode needs
 * those series before it can request anything. selectedArea and viewMode are the shared state that
 * the static helpers read and change.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.api.request.LotteryRequests;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.TimedDialog;
import com.ixnevan.games.lottery.LotteryDistrictRequest;
import com.ixnevan.games.lottery.LotteryResult;
import com.ixnevan.games.lottery.LotteryResultAdapter;
import com.ixnevan.games.lottery.customviews.LotteryMainResultHeader;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationDenyActivity extends FragmentActivity {
    LinearLayout resultLayout;
    LotteryResultAdapter resultAdapter;
    Button betButton;
    Button mainButton;
    LotteryDistrictRequest bacSeries;
    LotteryDistrictRequest trungSeries;
    LotteryDistrictRequest namSeries;
    TextView namTab;
    TextView bacTab;
    TextView trungTab;
    GridView resultGrid;
    ScrollView resultScroll;
    protected TimedDialog slotViewOne;
    protected TimedDialog slotViewTwo;
    private Button statisticButton;
    private Button updateButton;
    private LotteryMainResultHeader resultHeader;

    /**
     * Current area, 1 to 3, matching bacSeries, trungSeries and namSeries. It starts at 1, the
     * area onCreate loads first.
     */
    int selectedArea = 1;
    int unusedIndex = 0;
    /**
     * Current view mode: 4 for the result scroll view and 8 for the series grid. It starts at 4,
     * matching the initial load in onCreate.
     */
    int viewMode = 4;

    /**
     * LotteryResult entries from the last reply with a non-empty data array; positions passed to
     * selectResultAt index into it.
     */
    private ArrayList results = new ArrayList();

    /**
     * Builds a dialog with the message and a single close button; the button's listener receives
     * the callback.
     */
    static Dialog createMessageDialog(LocationDenyActivity activity, String message, OnCompleteCallback callback) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setMessage(message);
        builder.setNeutralButton(activity.getString(R.string.general_close), new LocationDenyDialogClickListener(activity, callback));
        return builder.create();
    }

    /**
     * Posts the fill to the UI thread, so this may be called from the fetch thread.
     */
    private void showResult(LotteryResult result) {
        runOnUiThread(new LotteryResultFillRunnable(this, result));
    }

    // Switches between the result view (4) and the series grid (8)
    static void switchViewMode(LocationDenyActivity activity, int mode) {
        // Nothing happens if the requested mode is already current, so no request is repeated.
        if (activity.viewMode != mode) {
            activity.viewMode = mode;
            switch (mode) {
                case 4:
                    activity.resultScroll.setVisibility(View.VISIBLE);
                    activity.resultGrid.setVisibility(View.GONE);
                    // In result mode the main button is shown pressed and is not clickable, while
                    // the bet button is enabled; grid mode swaps the two.
                    activity.mainButton.setClickable(false);
                    activity.betButton.setClickable(true);
                    activity.mainButton.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.btn_bg_white_pressed_img));
                    activity.betButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_darkred_xml));
                    // Results are reloaded for the selected area at the current time.
                    activity.refreshResults(activity.selectedArea, System.currentTimeMillis());
                    break;
                case 8:
                    {
                        activity.resultScroll.setVisibility(View.GONE);
                        activity.resultGrid.setVisibility(View.VISIBLE);
                        activity.resultAdapter.clear();
                        activity.resultAdapter.notifyDataSetChanged();
                        activity.mainButton.setClickable(true);
                        activity.betButton.setClickable(false);
                        activity.betButton.setBackgroundDrawable(activity.getResources()
                                .getDrawable(R.drawable.btn_bg_white_pressed_img));
                        activity.mainButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_darkred_xml));
                        LotteryDistrictRequest series;
                        // The area number picks the series; any area outside 1 to 3 gives null.
                        switch (activity.selectedArea) {
                            case 1:
                                series = activity.bacSeries;
                                break;
                            case 2:
                                series = activity.trungSeries;
                                break;
                            case 3:
                                series = activity.namSeries;
                                break;
                            default:
                                series = null;
                                break;
                        }
                        activity.resultAdapter.clear();
                        activity.resultAdapter.notifyDataSetChanged();
                        // The series stay null until parseSeries has run. In that case no request
                        // is sent and the grid stays empty.
                        if (series != null && series.districts != null) {
                            LotteryRequests.requestArea(activity.selectedArea, new LotteryDistrictResultCallback(activity, series));
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    // Selects an area tab; tapping the selected tab again in grid mode shows its series
    static void switchArea(LocationDenyActivity activity, int area) {
        // Tapping the selected area again does something only in grid mode. If that area's series
        // has more than one district, it is shown again through refreshSeries.
        if (activity.selectedArea == area) {
            if (activity.viewMode == 8) {
                // Area 1 and any unknown area fall back to bacSeries.
                LotteryDistrictRequest series = activity.bacSeries;
                switch (area) {
                    case 2:
                        series = activity.trungSeries;
                        break;
                    case 3:
                        series = activity.namSeries;
                        break;
                    default:
                        break;
                }
                if (series.districts.length > 1) {
                    activity.refreshSeries(series);
                }
            }
        } else {
            // A new area moves the focus background and bold text to its tab and resets the other
            // two tabs.
            activity.selectedArea = area;
            LotteryDistrictRequest series;
            switch (area) {
                case 1:
                    series = activity.bacSeries;
                    activity.bacTab.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.football_header_focus_bg));
                    activity.trungTab.setBackgroundDrawable(null);
                    activity.namTab.setBackgroundDrawable(null);
                    activity.bacTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
                    activity.trungTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    activity.namTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    break;
                case 2:
                    activity.trungTab.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.football_header_focus_bg));
                    activity.bacTab.setBackgroundDrawable(null);
                    activity.namTab.setBackgroundDrawable(null);
                    activity.trungTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
                    activity.bacTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    activity.namTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    series = activity.trungSeries;
                    break;
                case 3:
                    activity.namTab.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.football_header_focus_bg));
                    activity.trungTab.setBackgroundDrawable(null);
                    activity.bacTab.setBackgroundDrawable(null);
                    activity.namTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
                    activity.trungTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    activity.bacTab.setTextAppearance(activity.getApplicationContext(),
                            R.style.ixneVan_Football_Bet_normalText);
                    series = activity.namSeries;
                    break;
                default:
                    series = null;
                    break;
            }
            // How the new area loads depends on the mode. Grid mode clears the adapter and
            // requests the area with LotteryBetResultCallback; result mode refreshes results at
            // the current time.
            if (activity.viewMode == 8) {
                activity.resultAdapter.clear();
                activity.resultAdapter.notifyDataSetChanged();
                LotteryRequests.requestArea(activity.selectedArea, new LotteryBetResultCallback(activity, series));
            } else if (activity.viewMode == 4) {
                activity.refreshResults(activity.selectedArea, System.currentTimeMillis());
            }
        }
    }

    protected final void selectResultAt(int position) {
        // position must lie within results. The cast holds because parseResults adds only
        // LotteryResult entries.
        showResult((LotteryResult) results.get(position));
    }

    public final void refreshResults(int areaId, long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);

        // The loading state is shown first; then LotteryResultFetchThread fetches the area's
        // results for the given time in the background.
        setLoading(true);

        LotteryResultFetchThread loader = new LotteryResultFetchThread(this, areaId, timeMillis);
        loader.start();
    }

    protected final void showLotterySeries(LotteryDistrictRequest districts) {
        runOnUiThread(new LotteryListUpdateRunnable(this, districts));
    }

    /**
     * Assigns districts by position: index 0 becomes area 1, index 1 becomes area 2, and every
     * later index overwrites area 3, so with four entries the last one wins. An array with fewer
     * than three entries leaves the missing series unchanged.
     */
    protected final void parseSeries(JSONArray districts) throws JSONException {
        for (int i = 0; i < districts.length(); ++i) {
            JSONObject district = districts.getJSONObject(i);

            if (i == 0) {
                bacSeries = new LotteryDistrictRequest(district);
                bacSeries.areaId = 1;
            } else if (i == 1) {
                trungSeries = new LotteryDistrictRequest(district);
                trungSeries.areaId = 2;
            } else {
                namSeries = new LotteryDistrictRequest(district);
                namSeries.areaId = 3;
            }
        }
    }

    protected final void parseResults(JSONObject result) throws JSONException {

        // date and id_area are required; if either is missing, a JSONException reaches the caller.
        String date = result.getString("date");
        int areaId = result.getInt("id_area");

        try {
            // error_msg is optional. getString throws when the key is absent, and the catch below
            // treats that as no error.
            String errorMessage = result.getString("error_msg");
            if (errorMessage.length() > 0) {
                // On a non-empty error, the view is reset, the message is shown and the header
                // gets the date and area with no results. Parsing then continues with data.
                runOnUiThread(new LocationDenyResetRunnable(this));

                showError(errorMessage);

                resultHeader.update(date, areaId, null);
            }
        } catch (JSONException ex) {
            //No error detected
        }

        // data is required even when an error was reported; a missing key throws.
        JSONArray array = result.getJSONArray("data");

        if (array.length() == 0) {
            // An empty array clears the view but leaves the results list unchanged.
            runOnUiThread(new LocationDenyClearRunnable(this));
        } else {
            // Each entry is stamped with the reply's date and area before it is stored. The header
            // then receives the whole list, and the first entry is shown.
            results.clear();
            for (int i = 0; i < array.length(); i++) {
                LotteryResult lottery = new LotteryResult(array.getJSONObject(i));
                lottery.date = date;
                lottery.areaId = areaId;

                results.add(lottery);
            }
            resultHeader.update(date, areaId, results);

            if (!results.isEmpty()) {
                showResult(((LotteryResult) results.get(0)));
            }
        }
    }

    protected final void refreshSeries(LotteryDistrictRequest districts) {
        runOnUiThread(new LotteryDistrictDialogRunnable(this, districts));
    }

    /**
     * Posts the message to the UI thread, as setLoading, refreshSeries and showLotterySeries also
     * do.
     */
    public final void showError(String errorMessage) {
        runOnUiThread(new LocationDenyErrorRunnable(this, errorMessage));
    }

    public final void setLoading(boolean isLoading) {
        runOnUiThread(new LocationDenyLoadingRunnable(this, isLoading));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lottery_main);

        bacTab = (TextView) findViewById(R.id.lottery_main_bac_btn);
        trungTab = (TextView) findViewById(R.id.lottery_main_trung_btn);
        namTab = (TextView) findViewById(R.id.lottery_main_nam_btn);

        resultHeader = (LotteryMainResultHeader) findViewById(R.id.lottery_main_result_header);
        resultLayout = (LinearLayout) findViewById(R.id.lottery_main_result_layout);

        updateButton = (Button) findViewById(R.id.lottery_main_update_btn);

        mainButton = (Button) findViewById(R.id.lottery_main_btn);
        betButton = (Button) findViewById(R.id.lottery_main_bet_btn);
        statisticButton = (Button) findViewById(R.id.lottery_main_statistic_btn);
        // The main, bet and statistic buttons start hidden, although their listeners are still
        // attached below.
        mainButton.setVisibility(View.GONE);
        betButton.setVisibility(View.GONE);
        statisticButton.setVisibility(View.GONE);

        resultScroll = (ScrollView) findViewById(R.id.lottery_main_scroll);
        resultGrid = (GridView) findViewById(R.id.lottery_main_grid);
        // The grid adapter reports item events back to this activity.
        resultAdapter = new LotteryResultAdapter(getApplicationContext(), 1);
        resultAdapter.setListener(this);

        resultGrid.setAdapter(resultAdapter);

        findViewById(R.id.lottery_main_button_back).setOnClickListener(new LocationDenyBackClickListener(this));

        updateButton.setOnClickListener(new LocationDenyRefreshClickListener(this));

        mainButton.setOnClickListener(new LocationDenyMode4ClickListener(this));

        betButton.setOnClickListener(new LocationDenyMode8ClickListener(this));

        statisticButton.setOnClickListener(new LocationDenyStatisticClickListener(this));

        bacTab.setOnClickListener(new LocationDenyMode1ClickListener(this));

        namTab.setOnClickListener(new LocationDenyMode3ClickListener(this));

        trungTab.setOnClickListener(new LocationDenyMode2ClickListener(this));

        resultHeader.setItemSelectListener(new LocationDenyItemSelectListener(this));

        resultHeader.setTimeCallback(new LocationDenyTimeCallback(this));

        // Requests the district list; its callback receives this activity.
        LotteryRequests.requestDistricts(new LotteryResultArrayCallback(this));

        // The initial load is for area 1 in result mode, matching the defaults of selectedArea and
        // viewMode.
        refreshResults(1, System.currentTimeMillis());

        try {
            // Sets the background from a drawable resource. A NullPointerException or
            // OutOfMemoryError is printed, and the screen keeps its default background.
            findViewById(R.id.activity_root).setBackgroundResource(R.drawable.mainbackground_bg);
        } catch (NullPointerException e){
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }
}
