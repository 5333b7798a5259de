/*
 * Builds the cash-out transaction history screen from a server reply. The reply is logged and then
 * parsed on the UI thread: data.content.title becomes the screen title, and each entry of
 * data.content.cates becomes a history tab whose url gets the user name added. The finished tab
 * list is posted through the activity's handler to the history adapter, the pager and the tab
 * indicator. Any exception during parsing, and both error callbacks, show the history load error.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.ixnevan.object.ShopCate;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class TransactionResponseCallback implements ResponseCallback {
    final CashOutTransactionActivity activity;

    TransactionResponseCallback(CashOutTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final JsonResponse response) {
        AppLog.logWithoutException("CashOutTransactionActivity", response.toString());
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
            	try {
            		JSONObject data = response.getJSONObject("data");
            		JSONObject content = data.getJSONObject("content");
            		String title = content.getString("title");
            		((TextView)activity.findViewById(R.id.title)).setText(title);
            		JSONArray cates = content.getJSONArray("cates");
            		int count = cates.length();
            		// The loading state changes before the tabs are built: with any categories the
            		// loading view is hidden, with none the no-history view is shown.
            		if (count > 0) {
            			CashOutTransactionActivity.hideLoading(activity);
            		} else {
            			CashOutTransactionActivity.showNoHistory(activity);
            		}
            		final ArrayList items = new ArrayList();
            		// The loop ends only when i reaches count, where it posts the adapter update,
            		// so zero categories still post an empty list.
            		for (int i = 0;; i++) {
            			if (i >= count) {
                            activity.handler.post(new Runnable()
                            {
                            	public void run()
                            	{
                        			activity.historyAdapter.setItems(items);
                        			activity.viewPager.setAdapter(activity.historyAdapter);
                        			activity.tabIndicator.setViewPager(activity.viewPager);
                            	}
                            });
            				break;
            			}
            			JSONObject cate = cates.getJSONObject(i);
    					ShopCate shopCate = new ShopCate(cate);
    					String url = cate.getString("url");
    					// With no user info the name is empty, so a url ending in ?id=3 becomes
    					// ?id=3&username= ; the parameter is joined with & directly, so the url
    					// must already hold a query string.
    					String fullUrl = url + "&username=" + (activity.app.getUserInfo() == null ? "" : activity.app.getUserInfo().name);
    					shopCate.setUrl(fullUrl);
    					TransactionCateTab cateTab = new TransactionCateTab(activity, shopCate);
    					items.add(cateTab);
            		}
            		return;
            	}
            	catch (Exception e)
            	{
            		// Changes made before the exception, such as the title or the loading view,
            		// stay in place, and the load-error view is shown on top.
            		AppLog.logError("CashOutTransactionActivity", e.getMessage(), e);
            		CashOutTransactionActivity.showHistoryLoadError(activity);
            	}
            }
        });
    }

    @Override
    public final void onError(String message, int n) {
        activity.showDefaultMessage(message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                CashOutTransactionActivity.showHistoryLoadError(activity);
            }
        });
    }

    @Override
    public final void onError(String message, int n, String detail) {
        activity.showDefaultMessage(message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                CashOutTransactionActivity.showHistoryLoadError(activity);
            }
        });
    }
}
