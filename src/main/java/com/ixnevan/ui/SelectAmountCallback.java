/*
 * Reads a select-amount reply into the activity's supplier and into chip pages. The reply's "ok"
 * array holds, in order, the SMS syntax string, an SMS-enabled flag, and an array of rows. Each
 * row becomes a BuyChipSupplierData shown through showChipPages.
 */
package com.ixnevan.ui;

import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class SelectAmountCallback implements ResponseCallback {
    final BuyChipSelectAmountActivity activity;

    SelectAmountCallback(BuyChipSelectAmountActivity buychipselectamountactivity) {
        activity = buychipselectamountactivity;
    }

    @Override
    public final void onError(String s, int i) {
        // Unlike PackageListCallback, this passes the server's code through to showMessage
        // unchanged.
        activity.showMessage(s, i);
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) throws JSONException {
        // Posted first so the progress bar clears even if the parsing below throws.
        activity.handler.post(new ShowSelectAmountErrorRunnable(this, jsonresponse));

        activity.supplier.smsSyntax = jsonresponse.getJSONArray("ok").getString(0);
        activity.supplier.smsEnabled = jsonresponse.getJSONArray("ok").getBoolean(1);

        JSONArray jsonarray = jsonresponse.getJSONArray("ok").getJSONArray(2);

        ArrayList suppliers = new ArrayList();
        int length = jsonarray.length();
        for (int i = 0; i < length; i++) {

            JSONArray tmp = jsonarray.getJSONArray(i);
            BuyChipSupplierData supplier;
            // Index 3 is optional, and when it is null or past the row's end the two-value
            // constructor is used: [10, 20, 5, 30] gives 10, 20, 30, while [10, 20, 5] gives 10,
            // 20.
            if (!tmp.isNull(3)) {
                supplier = new BuyChipSupplierData(tmp.getLong(0), tmp.getLong(1), tmp.getLong(3));
            } else {
                supplier = new BuyChipSupplierData(tmp.getLong(0), tmp.getLong(1));
            }

            try {
                // The value at index 2 is read and discarded, and a failure to read it is printed
                // while the row is still added.
                tmp.getInt(2);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Every row gets selectedCode 1 and the default chip icon, whatever the server sent.
            supplier.selectedCode = 0x01;
            suppliers.add(supplier);
            supplier.iconRes = BuyChipSelectAmountActivity.getDefaultChipIcon();

        }

        activity.showChipPages(suppliers);
    }

    @Override
    public final void onError(String s, int i, String s1) {
    }
}
