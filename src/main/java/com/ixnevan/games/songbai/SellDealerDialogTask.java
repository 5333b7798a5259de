/*
 * Shows a confirm dialog on the UI thread about selling the dealer role, naming the given seat.
 * The message is the seat key followed by a localized text. Accept goes through
 * SellDealerConfirmListener; close only dismisses the dialog.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class SellDealerDialogTask implements Runnable {
    final BaiCaoActivity activity;
    final String seatKey;

    SellDealerDialogTask(BaiCaoActivity baicao, String seat) {
        activity = baicao;
        seatKey = seat;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(activity);
        // The seat key comes first with no separator, so any spacing must already be part of the
        // localized string.
        builder.setMessage((new StringBuilder(seatKey)).append(AppHelper.getLocalizedString(activity, R.string.selling_dealer)).toString());
        builder.setPositiveButton(AppHelper.getLocalizedString(activity, R.string.general_accept), new SellDealerConfirmListener(this));
        builder.setNegativeButton(AppHelper.getLocalizedString(activity, R.string.general_close), new SellDealerCancelListener(this));
        builder.create().show();
    }
}
