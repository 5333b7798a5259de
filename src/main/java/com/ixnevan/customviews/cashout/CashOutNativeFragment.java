/*
 * Shows the cash-out items of one shop category in a grid and asks the user to confirm a chosen
 * item. onActivityCreated builds a ShopItemAdapter wired to NativeItemListener and requests the
 * category key; NativeCallback posts the reply to the fragment's handler. A click goes through
 * NativeItemListener to showConfirmDialog, whose yes button gets a ShopItemClickListener. The
 * category comes from the constructor or, after recreation, from the serialized copy written in
 * onSaveInstanceState.
 */
package com.ixnevan.customviews.cashout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.ShopCate;
import com.ixnevan.object.ShopItem;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.us.adapter.ShopItemAdapter;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hiển thị danh sách các item cash-out native trong GridView
 * 
 */
public final class CashOutNativeFragment extends BaseFragment {

	private GridView gridView;

	public CashOutNativeFragment() {
	}

	public CashOutNativeFragment(ShopCate category) {
		this.category = category;
	}

	private ShopCate category;

	private ShopItemAdapter adapter;
	
	/**
	 * Show confirm dialog xác nhận mua igb item
	 * 
	 * @param shopItem
	 *            item muốn mua
	 */
	protected void showConfirmDialog(final ShopItem shopItem) {
		// show OK/Cancel dialog
		DialogBuilder edi = new DialogBuilder(getActivity());
		// The message fills cashout_confirm with the item name and its price formatted by
		// MoneyFormat.formatCoinsAlt.
		edi.setMessage(getString(R.string.cashout_confirm, shopItem.getName(),
				MoneyFormat.formatCoinsAlt(shopItem.getPrice())));
		edi.setPositiveButton(getString(R.string.general_yes),
				new ShopItemClickListener(this, shopItem));
		edi.setNegativeButton(getString(R.string.general_no),
				new DismissClickListener(this));
		edi.create().show();
	}


	/**
	 * Expects data.content to be an array. An empty array shows the empty state; otherwise each
	 * element becomes a ShopItem added to the adapter, followed by one refresh. A missing data or
	 * content key makes getJSONObject or getJSONArray throw, and that JSONException leaves this
	 * method.
	 */
	void handleResponse(JSONObject data) throws JSONException {
		JSONArray content = data.getJSONObject("data").getJSONArray("content");
		if (content == null) {
			showError();
		} else {
			try {
				int count = content.length();

				if (count == 0) {
					showEmpty();
				} else {
					showContent();

					for (int i = 0; i < count; i++) {
						adapter.add(new ShopItem(content
								.getJSONObject(i)));
					}
					
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				AppLog.logError("CashOutNativeFragment",
						"Error@onComplete:" + e.getMessage(), e);
				adapter.notifyDataSetChanged();
				showError();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Initialize data neu can

		adapter = new ShopItemAdapter(getActivity(), new ArrayList<ShopItem>(),
				new NativeItemListener(this));
		gridView.setAdapter(adapter);

		// load data in tab
		String tabKey = category.getKey();
		try {
			ServerRequests
					.sendPathRequest(tabKey, (JSONObject) null, null, new NativeCallback(this));
		} catch (JSONException e) {
			AppLog.logError("CashOutNativeFragment",
					"Error@loadTabContentProxy:" + e.getMessage(), e);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment made with the no-argument constructor needs a saved state here that holds the
		// category written by onSaveInstanceState.
		if (category == null) {
			category = (ShopCate) savedInstanceState.getSerializable("category");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_buychip, null);
		
		gridView = (GridView) rootView.findViewById(R.id.myGrid);
        // The grid column width is the buy_chip_item_title_width dimension scaled by DimensUtils.
        int heightWidth = DimensUtils.scaleDimenPixels(getActivity(), R.dimen.buy_chip_item_title_width);
        gridView.setColumnWidth(heightWidth);
		
		
		// show error/empty/loading message
		messageView = (TextView) rootView.findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) rootView.findViewById(R.id.progressbar);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can restore the category when the fragment is recreated.
		outState.putSerializable("category", category);
	}
}
