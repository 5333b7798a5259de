/*
 * Shows the cash-out transaction history in the shared buy-chip layout. onCreate finds and sizes
 * the views, creates the pager adapter and sends one history request with a callback built from
 * this activity. Three static helpers set the loaded, empty and failed states, and each of them
 * hides the progress bar. The back and hotline buttons get their own listeners, and
 * showPendingDialog opens a help dialog.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.BlackPagerSlidingIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

public class CashOutTransactionActivity extends BaseActivityOutGame {

    TextView messageView;
    private TextView titleView;
    ViewPager viewPager;
    ImageView hotlineButton;
    TransactionPagerAdapter historyAdapter;
    ProgressBarChipSilver progressBar;
    BlackPagerSlidingIndicator tabIndicator;

    /**
     * Hides both the progress bar and the message line.
     */
    static void hideLoading(CashOutTransactionActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.GONE);
    }

    /**
     * The no-history and load-error states take the same steps and differ only in the string
     * written to the message line.
     */
    static void showNoHistory(CashOutTransactionActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.cashout_history_none));
    }

    static void showHistoryLoadError(CashOutTransactionActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.VISIBLE);
        activity.messageView.setText(activity.getString(R.string.shop_loaderror));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.base_buychip2);

        viewPager = ((ViewPager) findViewById(R.id.buychip_viewpager));
        messageView = ((TextView) findViewById(R.id.message));
        progressBar = ((ProgressBarChipSilver) findViewById(R.id.progressbar));
        titleView = ((TextView) findViewById(R.id.title));
        tabIndicator = ((BlackPagerSlidingIndicator) findViewById(R.id.tab_indicator));
        progressBar = ((ProgressBarChipSilver) findViewById(R.id.progressbar));

        titleView.setText(getString(R.string.profilepanel_cashout_history));

        DimensUtils.scaleViewTree(titleView);
        
        // Adjust tab
        tabIndicator.setTabPadding(DimensUtils.dpToScaledPixels(this.app, 14));
        // Tab padding and strip height are 14 and 32 dp scaled through DimensUtils for this app,
        // the same values the native cash-out screen uses.
        tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(this.app, 32);

        settingButton.setVisibility(View.GONE);

        hotlineButton = ((ImageView) findViewById(R.id.btn_hotline));
        hotlineButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleViewTree(hotlineButton);

        // The adapter is created before the request is sent, so it already exists whenever the
        // callback runs.
        this.historyAdapter = new TransactionPagerAdapter(this, this.getSupportFragmentManager());
        backButton.setOnClickListener(new BackButtonClickListener(this));
        hotlineButton.setOnClickListener(new HotlineClickListener(this));

        try {
            ServerRequests.sendPathRequest(
                    "http://cashout.example/cashoutv2/historyApi.php",
                    null,
                    null,
                    new TransactionResponseCallback(this)
            );
        } catch (JSONException e) {
            // If building the request throws, the error is logged and none of the three state
            // helpers is called here.
            AppLog.logError("CashOutTransactionActivity", e.getMessage(), e);
        }
    }

    @Override
    public final void handleResponse(JsonResponse response) {

    }

    @Override
    public final void onJsonArray(JSONArray jsonArray) {

    }

    @Override
    protected final void autoLogin() {

    }

    @Override
    protected final void showPendingDialog() {
        // Skips the help dialog while the activity is finishing, because a dialog cannot be
        // attached to a window that is being torn down.
        if (!this.isFinishing()) {
            this.createHelpDialog().show();
        }
    }
}
