/*
 * Positive-button handler for the sell-dealer dialog. It calls the static sendSellDealer with the
 * owning task's activity and logs a JSONException if that call throws. It then dismisses the
 * dialog either way.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class SellDealerConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SellDealerDialogTask owner;

    SellDealerConfirmListener(SellDealerDialogTask task) {
        owner = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            BaiCaoActivity.sendSellDealer(owner.activity);
        } catch (JSONException jsonexception) {
            AppLog.logError("BCActivity", "Error:" + jsonexception.getMessage(), jsonexception);
        }
        dialogInterface.dismiss();
    }
}
