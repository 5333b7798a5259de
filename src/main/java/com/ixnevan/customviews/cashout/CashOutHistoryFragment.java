/*
 * Shows one tab of cash-out history. On activity creation it builds an empty TransactionAdapter,
 * takes the tab key and position from the ShopCate or from saved state, and requests that key from
 * the server. HistoryCallback and HistoryParseRunnable then fill the adapter and call
 * applyColumnTitles with the tab position, which also sets the adapter's display mode. The
 * activity, app, adapter and tab fields are package-visible so the callbacks, listeners and
 * ReloadRunnable can reach them. ReloadRunnable calls loadTransactions again after a cancel
 * succeeds.
 */
package com.ixnevan.customviews.cashout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.object.ShopCate;
import com.ixnevan.ui.CashOutTransactionActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that loads a tab and shows the cash-out history in a ListView
 * 
 */
public final class CashOutHistoryFragment extends BaseFragment {
	public CashOutHistoryFragment() {
	}

	/**
	 * The category supplies the tab key and position read in onActivityCreated; a fragment
	 * restored without one takes them from its saved state.
	 */
	public CashOutHistoryFragment(ShopCate category) {
		this.category = category;
	}

	private static final String STATE_TAB_KEY = "tab_key";
	private static final String STATE_TAB_POSITION = "tab_position";

	
	private ListView listView;
	MyApplication app;
	TransactionAdapter adapter;
	TextView col1View, col2View, col3View;
	private ShopCate category;
	/**
	 * Defaults used when there is neither a category nor saved state; the empty key is then still
	 * sent by loadTransactions.
	 */
	String tabKey = "";
	int tabPosition = 0;


	CashOutTransactionActivity activity;
	

	/**
	 * type is the tab position carried by HistoryCallback. 1 and 0 set both the adapter mode and
	 * the three header titles; any other value changes only the mode and leaves the titles as they
	 * were.
	 */
	void applyColumnTitles(int type) {
		adapter.mode = type;
		
		if (type == 1) {
			col1View.setText(getString(R.string.cashout_type1_col1));
			col2View.setText(getString(R.string.cashout_type1_col2));
			col3View.setText(getString(R.string.cashout_type1_col3));
		} else if (type == 0) {
			col1View.setText(getString(R.string.cashout_type0_col1));
			col2View.setText(getString(R.string.cashout_type0_col2));
			col3View.setText(getString(R.string.cashout_type0_col3));			
		}
	}
	
	/**
	 * Gọi server để lấy các item trong tab
	 */
	void loadTransactions(String key, int tabPos) {
		// The tab key is the request path and no body is sent. tabPos travels in the callback so
		// the parser can label the columns once the reply arrives.
		try {
			ServerRequests.sendPathRequest(key, (JSONObject) null, null,
					new HistoryCallback(this, tabPos));
		} catch (JSONException e) {
			AppLog.logError("CashOutHistoryFragment",
					"Error@loadTabContentProxy:"
							+ e.getMessage(), e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter starts empty here because listView is assigned in onCreateView, which runs
		// before this method.
		adapter = new TransactionAdapter(this, getActivity(), new Transaction[0]);
		listView.setAdapter(adapter);
		// the tab's url, with the user's name that the screen added
		if (category != null) {
			tabKey = category.getUrl();
			tabPosition = category.getTabPosition();
		} else if (savedInstanceState != null) {
			tabKey = savedInstanceState.getString(STATE_TAB_KEY, "");
			tabPosition = savedInstanceState.getInt(STATE_TAB_POSITION, 0);
		}
		loadTransactions(tabKey, tabPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_TAB_KEY, tabKey);
		outState.putInt(STATE_TAB_POSITION, tabPosition);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a CashOutTransactionActivity or this cast throws; AcceptClickListener
		// and TransactionCallback use it to toggle loading.
		activity = (CashOutTransactionActivity) getActivity();
		app = (MyApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_cashout_history, null);
		messageView = (TextView) rootView.findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) rootView.findViewById(R.id.progressbar);

		listView = (ListView) rootView.findViewById(R.id.lv_content);
		col1View = (TextView) rootView.findViewById(R.id.col_1);
		col2View = (TextView) rootView.findViewById(R.id.col_2);
		col3View = (TextView) rootView.findViewById(R.id.col_3);
		DimensUtils.scaleTextView(col1View);
		DimensUtils.scaleTextView(col2View);
		DimensUtils.scaleTextView(col3View);
		
		View col_title = rootView.findViewById(R.id.col_title);
		// The header row height is set to 36 dp run through DimensUtils' scaling.
		col_title.getLayoutParams().height = DimensUtils.dpToScaledPixels(getActivity(), 36);
		return rootView;
	}
}
