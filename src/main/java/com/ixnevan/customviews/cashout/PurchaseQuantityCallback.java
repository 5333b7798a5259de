/*
 * Turns the supplier-amount reply for types -1, 0 and 1 into grid entries for
 * PurchaseQuantityFragment. Each reply first queues a PurchaseQuantityErrorRunnable to settle the
 * spinner and message, then a PurchaseListUpdateRunnable with the parsed list. Both go through the
 * fragment's handler, so the grid changes on that thread.
 */
package com.ixnevan.customviews.cashout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.object.BuyChipSupplierData;
import com.xocdia88.usdeveloper.R;

/**
 * Parses a type-1 reply into grid entries and updates the supplier's title and active flag; the SMS rows of
 * types -1 and 0 become grid entries as they are.
 */
final class PurchaseQuantityCallback implements ResponseCallback {

	final PurchaseQuantityFragment fragment;

	PurchaseQuantityCallback(PurchaseQuantityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(final JsonResponse response) throws JSONException {
		fragment.handler.post(new PurchaseQuantityErrorRunnable(this, response));
		// Types -1 and 0 return here, so the name, active flag and nested rows below are read only
		// for the other type that uses this callback, type 1.
		if (fragment.supplier.type <= 0) {
			// SMS (and free) amounts come as rows [id, name, SMS number, SMS body], as the
			// activity twin reads them.
			JSONArray rows = response.getJSONArray("ok");
			ArrayList<BuyChipEntry> amounts = new ArrayList<BuyChipEntry>();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray v = rows.getJSONArray(i);
				// The first column is read as an int and turned into a decimal string id, so 5
				// becomes "5".
				BuyChipSupplierData amount = new BuyChipSupplierData("" + v.getInt(0), v.getString(1),
						v.getString(2), v.getString(3));
				amount.iconRes = R.drawable.getchip_0;
				amounts.add(amount);
			}
			fragment.handler.post(new PurchaseListUpdateRunnable(fragment, amounts));
			return;
		}
		// The ok array is read as [name, active flag, amount rows]; name and flag are written to
		// the shared supplier object before any row is parsed.
		fragment.supplier.name = response.getJSONArray("ok").getString(0);
		fragment.supplier.active = response.getJSONArray("ok").getBoolean(1);

		JSONArray jsonArray = response.getJSONArray("ok").getJSONArray(2);

		ArrayList<BuyChipEntry> item = new ArrayList<BuyChipEntry>();
		int size = jsonArray.length();
		for (int i = 0; i < size; i++) {
			JSONArray c = jsonArray.getJSONArray(i);

			BuyChipSupplierData modelItem;
			// isNull is also true when a row has only three columns, so such rows take the
			// two-argument constructor.
			if (!c.isNull(3)) {
				modelItem = new BuyChipSupplierData(c.getLong(0),
						c.getLong(1), c.getLong(3));

			} else {
				modelItem = new BuyChipSupplierData(c.getLong(0),
						c.getLong(1));
			}

			try {
				c.getInt(2);

			} catch (JSONException ex) {
				ex.printStackTrace();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			modelItem.kind = 1;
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
