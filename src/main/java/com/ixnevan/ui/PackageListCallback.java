/*
 * Turns a package-list reply into chip pages on BuyChipSelectAmountActivity. The loading state is
 * updated on the UI thread. Each object under ok.packages.bill becomes a BuyChipSupplierData with
 * the default chip icon, and the list goes to showChipPages.
 */
package com.ixnevan.ui;

import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PackageListCallback implements ResponseCallback {
    final BuyChipSelectAmountActivity activity;

    PackageListCallback(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String s, int i) {
        // The server's error code is replaced by 0 before the message is shown.
        activity.showMessage(s, 0);
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        // Posted before parsing, so the loading UI is updated even if the reply then fails to
        // parse and this method throws.
        activity.handler.post(new ShowPackageErrorRunnable(this, jsonresponse));
        JSONArray jsonarray = jsonresponse.getJSONObject("ok").getJSONObject("packages").getJSONArray("bill");
        ArrayList arraylist = new ArrayList();
        int length = jsonarray.length();
        int counter = 0;
        while (counter < length) {
            JSONObject jsonobject = jsonarray.getJSONObject(counter);
            BuyChipSupplierData amountdata = new BuyChipSupplierData(jsonobject);
            arraylist.add(amountdata);
            amountdata.iconRes = BuyChipSelectAmountActivity.getDefaultChipIcon();
            counter++;
        }
        // An empty bill array still reaches showChipPages, as an empty list.
        activity.showChipPages(arraylist);
    }

    @Override
    public final void onError(String s, int i, String s1) {
    }
}
