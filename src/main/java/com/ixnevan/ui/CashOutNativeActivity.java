/*
 * Shows the cash-out shop as a title plus one pager tab per category, all built from a single
 * server request. onCreate finds and sizes the views, posts the loading runnable, creates the
 * pager adapter and sends the request. onShopCatesLoaded takes the returned JSON, sets the title
 * and builds ShopCateTab items, and every change of loading, empty, error or adapter state goes
 * through the shared handler. handleResponse shows a server message and, on code 0, stores a new
 * cash balance.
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
import com.ixnevan.object.ShopCate;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashOutNativeActivity extends BaseActivityOutGame {

    TextView messageView;
    TextView titleView;
    ViewPager viewPager;
    ProgressBarChipSilver progressBar;
    BlackPagerSlidingIndicator tabIndicator;

    ShopPagerAdapter cateAdapter;

    private ImageView hotlineButton;

    public CashOutNativeActivity() {

    }

    // Fills the title and the category pages from the shop content sent by the server
    static void onShopCatesLoaded(CashOutNativeActivity activity, JSONObject response) throws JSONException {
        if (response == null) {
            activity.showLoadError();
        } else {
            JSONObject content = response.getJSONObject("data").getJSONObject("content");
            if (content == null) {
                activity.showLoadError();
            } else {
                try {
                    String title = content.getString("title");
                    activity.titleView.setText(title);
                    JSONArray cates = content.getJSONArray("cates");
                    int length = cates.length();
                    // ShopHideRunnable is posted when at least one category arrived and
                    // ShopEmptyRunnable when there are none. It is posted before the adapter
                    // update, so on the same handler it runs first.
                    if (length > 0) {
                        activity.handler.post(new ShopHideRunnable(activity));
                    } else {
                        activity.handler.post(new ShopEmptyRunnable(activity));
                    }
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        ShopCate cate = new ShopCate(cates.getJSONObject(i));
                        list.add(new ShopCateTab(activity, cate));
                    }
                    // The tab list also reaches the adapter through the handler. If any category
                    // fails to parse, the catch shows the error and no adapter update is posted.
                    activity.handler.post(new ShopCateAdapterUpdateRunnable(activity, list));
                } catch (JSONException e) {
                    AppLog.logError("CashOutNativeActivity",
                            "Error@onComplete:" + e.getMessage(), e);
                    activity.showLoadError();
                }
            }
        }
    }

    /**
     * Routes the error state through the handler, like the other state changes.
     */
    final void showLoadError() {

        handler.post(new ShopLoadErrorRunnable(this));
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

        DimensUtils.scaleViewTree(titleView);

        // Adjust tab
        tabIndicator.setTabPadding(DimensUtils.dpToScaledPixels(this.app, 14));
        tabIndicator.getLayoutParams().height = DimensUtils.dpToScaledPixels(this.app, 32);

        settingButton.setVisibility(View.GONE);

        hotlineButton = ((ImageView) findViewById(R.id.btn_hotline));
        hotlineButton.setVisibility(View.VISIBLE);
        DimensUtils.scaleViewTree(hotlineButton);

        // The loading runnable is posted and the adapter is created before the request is sent, so
        // both are in place whenever the response is handled.
        handler.post(new ShopLoadingRunnable(this));

        this.cateAdapter = new ShopPagerAdapter(this, this.getSupportFragmentManager());

        try {
            ServerRequests.sendPathRequest(
                    "http://203.0.113.10/cashoutv2/api.php",
                    null,
                    null,
                    new ShopCateResponseCallback(this)
            );
        } catch (JSONException e) {
            AppLog.logError("CashOutNativeActivity",
                    "Error@loadShopCateProxy:" + e.getMessage(), e);
        }

        backButton.setOnClickListener(new BackPressedClickListener(this));
        hotlineButton.setOnClickListener(new HotlineClickListener(this));
        // Sets the default title. A title taken from the server replaces it when onShopCatesLoaded
        // runs.
        autoLogin();
    }

    @Override
    public final void handleResponse(JsonResponse response) throws JSONException {
        showDefaultMessage(response.getString("msg"));
        // The message is shown whatever the code. The balance is read from data.money and stored
        // only when the code is 0.
        if (response.getInt("code") == 0) {
            JSONObject data = response.getJSONObject("data");
            app.getUserInfo().cash = data.getLong("money");
        }
    }

    @Override
    public final void onJsonArray(JSONArray jsonArray) {

    }

    @Override
    protected final void autoLogin() {
        this.titleView.setText(getString(R.string.profilepanel_cashout));
    }
}
