/*
 * Parses the type-2 package list for PurchaseQuantityFragment. It first posts a
 * PackageBillErrorRunnable that settles the spinner and message. It then builds one
 * BuyChipSupplierData per object in ok.packages.bill and posts the list to the grid through
 * PurchaseListUpdateRunnable.
 */
package com.ixnevan.customviews.cashout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.object.BuyChipSupplierData;
import com.xocdia88.usdeveloper.R;

final class PackageBillCallback implements ResponseCallback {

	final PurchaseQuantityFragment fragment;

	PackageBillCallback(PurchaseQuantityFragment fragment1) {
		this.fragment = fragment1;
	}

	@Override
	public void onResponse(final JsonResponse jsonResponse)
			throws JSONException {
		// Posted before parsing, so the spinner is still hidden even if reading the ok object
		// below throws.
		fragment.handler.post(new PackageBillErrorRunnable(this, jsonResponse));
		JSONArray billItem = jsonResponse.getJSONObject("ok")
				.getJSONObject("packages").getJSONArray("bill");

		ArrayList<BuyChipEntry> item = new ArrayList<BuyChipEntry>();

		int size = billItem.length();
		for (int i = 0; i < size; i++) {
			JSONObject jsonObject = billItem.getJSONObject(i);
			BuyChipSupplierData modelItem = new BuyChipSupplierData(jsonObject);
			item.add(modelItem);

			modelItem.iconRes = R.drawable.getchip_0;

		}
		fragment.handler.post(new PurchaseListUpdateRunnable(fragment, item));

	}

	@Override
	public void onError(String msg, int code) {
		fragment.showMessage(msg);
	}

	@Override
	public void onError(String responseMsg, int code, String errorMsg) {
	}

}
