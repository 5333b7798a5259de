/*
 * Shows the current user's chip purchase history in a list. onCreate inflates the layout, scales
 * the title bar views, binds an empty ChipHistoryAdapter to the list and then starts an HTTP fetch
 * whose bytes go to a ChipHistoryCallback holding this activity. The adapter and progressBar
 * fields have package access, so other classes in this package can reach them.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class BuyChipHistoryActivity extends BaseActivityOutGame {

    View progressBar;
    ChipHistoryAdapter adapter;
    private View hotlineButton;
    private ListView listView;
    private View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_buy_chip_history);

        listView = (ListView) findViewById(R.id.lv_list_table);
        titleView = (TextView) findViewById(R.id.title);

        settingButton.setVisibility(View.GONE);

        hotlineButton = findViewById(R.id.btn_hotline);
        hotlineButton.setVisibility(View.VISIBLE);
        hotlineButton.setOnClickListener(new HotlineClickListener(this));

        progressBar = findViewById(R.id.progress_bar);

        // Each view is scaled one at a time, including the whole title bar tree.
        DimensUtils.scaleViewTree(titleView);
        DimensUtils.scaleViewTree(hotlineButton);
        DimensUtils.scaleViewTree(progressBar);
        DimensUtils.scaleViewTree(((View) (findViewById(R.id.title_bar))));
        // Runs after the scaleViewTree call on the title bar, so the bar ends up as wide as its
        // parent.
        findViewById(R.id.title_bar).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Starts from an empty ArrayList and is attached to the list before the request is sent.
        adapter = new ChipHistoryAdapter(this, getApplicationContext(), new ArrayList<>());
        listView.setAdapter(adapter);

        // load the purchase history of the current user
        HttpHelper.fetchBytes(EncoderHelper.resolveCachedUrl(this, String.format("http://games.example/services/ingame/fin.php?username=%s", app.getUserInfo().name)), new ChipHistoryCallback(this));
    }

    /**
     * Empty override: this screen takes no action on auto-login.
     */
    @Override
    protected final void autoLogin() {
    }

    /**
     * Empty override: JSON arrays pushed to this activity are ignored.
     */
    @Override
    public final void onJsonArray(JSONArray data) {
    }
}
