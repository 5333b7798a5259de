/*
 * Handles a tap on an amount entry by choosing an action from the type of the activity's current
 * supplier. Type 1 opens the card-data form for the supplier. Type 0 passes the tapped entry to
 * the activity's SMS sender. Type 2 either asks the server about the entry's supplier id or, when
 * lookup is off in the config, shows a short coming-soon toast. With no supplier, or any other
 * type, a tap does nothing.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.widget.Toast;

import com.ixnevan.api.ApiClient;
import com.ixnevan.customviews.BuyChipItemListener;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppConfig;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class BuyChipAmountClickListener implements BuyChipItemListener {
    final BuyChipSelectAmountActivity activity;

    BuyChipAmountClickListener(BuyChipSelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BuyChipEntry entry) {
        if (this.activity.supplier != null) {
            switch (activity.supplier.type) {
                case 1:
                {
                    // The form receives the supplier, not the tapped entry, so every amount under
                    // this type opens the same form; its result returns with request code 0.
                    Intent intent = new Intent(this.activity.getApplicationContext(), BuyChipFillCardData.class);
                    intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", activity.supplier);
                    activity.startActivityForResult(intent, 0);
                    break;
                }
                case 0:
                    // The cast requires entries listed under this type to be supplier data; any
                    // other entry class throws ClassCastException here.
                    this.activity.sendSmsMessage((BuyChipSupplierData) entry);
                    break;
                case 2:
                    if (AppConfig.enableSupplierLookup) {
                        String supplierId = ((BuyChipSupplierData) entry).id;
                        ApiClient.fetchSupplierInfo(new ResponseCallback() {
                            @Override
                            public final void onResponse(JsonResponse response) throws JSONException {
                                String message = response.getString("msg");
                                // Any nonzero code counts as failure: the server message is shown
                                // and neither notifications nor money are read.
                                if (response.getInt("code") != 0) {
                                    activity.showMessage(message, -1);
                                    return;
                                }
                                // Both values sit under data; a missing key throws JSONException
                                // out of this callback.
                                JSONArray notificationIds = response.getJSONObject("data").getJSONArray("notificationIds");
                                long money = response.getJSONObject("data").getLong("money");
                                String[] notifications = new String[notificationIds.length()];
                                for (int i = 0; i < notifications.length; i++) {
                                    notifications[i] = notificationIds.getString(i);
                                }
                                // A money value of -1 leaves the cached cash unchanged; any other
                                // value, 0 included, replaces it, so 5000 sets cash to 5000.
                                if (money != -1) {
                                    activity.app.getUserInfo().cash = money;
                                }
                                activity.showMessage(message, 0);
                            }

                            @Override
                            public final void onError(String message, int code) {
                                activity.showMessage(message, -1);
                            }

                            // Errors that come through the three-argument variant show no message.
                            @Override
                            public final void onError(String message, int code, String detail) {
                            }
                        }, supplierId);
                    } else {
                        // runOnUiThread runs the toast on the main thread, at once if the caller
                        // is already on it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
