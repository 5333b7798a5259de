/*
 * Shows the purchasable amounts of one supplier in a grid. The two-argument constructor stores the
 * supplier and the activity. onCreateView then picks a server callback by supplier type, sends the
 * request and shows the loading text, and the callbacks fill the grid later through the handler.
 * BuyChipItemClickListener and the callbacks read the package-visible fields directly.
 */
package com.ixnevan.customviews.cashout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.BuyChipCardProvider;
import com.ixnevan.ui.BaseActivityOutGame;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;

@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public final class PurchaseQuantityFragment extends BaseFragment {

	/**
	 * Grid View to show packages purchase.
	 */
	GridView gridView;

	// Reads the amounts of types -1 and 0 (SMS rows) into this fragment's grid.
	private ResponseCallback callback;

	// Leaves supplier null, so onCreateView sends no request and the grid stays empty.
	public PurchaseQuantityFragment() {
		super();
	}

	public PurchaseQuantityFragment(BaseActivityOutGame activity,
			BuyChipCardProvider buyChipCardProvider) {
		this.supplier = buyChipCardProvider;
		this.context = activity;
		this.activity = activity;
		// Kept for types -1 and 0; types 1 and 2 get a fresh callback on each onCreateView.
		this.callback = new PurchaseQuantityCallback(this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// onCreateView and BuyChipItemClickListener do no work while this is null.
	BuyChipCardProvider supplier = null;
	Context context;
	BaseActivityOutGame activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_buychip, null);

		progressBar = (ProgressBarChipSilver) view
				.findViewById(R.id.progressbar);
		messageView = (TextView) view.findViewById(R.id.message);
		gridView = (GridView) view.findViewById(R.id.myGrid);
		gridView.setColumnWidth(DimensUtils.scaleDimenPixels(getActivity(),
				R.dimen.buy_chip_item_title_width));

		try {

			if (supplier != null) {
				switch (supplier.type) {
				case -1:
				case 0:
					// Each callback expects its own reply shape: SMS rows for -1 and 0, [name,
					// active, amounts] for 1, and ok.packages.bill for 2.
					ServerRequests.requestWithInt(
							callback,
							supplier.id,
							supplier.type);
					break;
				case 1:
					ServerRequests.requestWithInt(
							new PurchaseQuantityCallback(this),
							supplier.id,
							supplier.type);
					break;

				case 2:
					ServerRequests.requestWithInt(
							new PackageBillCallback(this),
							supplier.id,
							supplier.type);
					break;
				}

				// Set after the request call returns; the error runnable the callback posts later
				// hides the spinner and replaces or hides this text.
				progressBar.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(getString(R.string.buychip_getquantity_loading));
			}
		} catch (JSONException ex) {
			// A JSONException from the request call is only logged, and the view is returned
			// without the loading state.
			AppLog.logError(this.getClass().getName(),
					"Error@requestPurchaseQuantity:" + ex.getMessage(), ex);
		}
		return view;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
