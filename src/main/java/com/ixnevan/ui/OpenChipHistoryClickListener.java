/*
 * Opens BuyChipHistoryActivity from the provider screen with a plain intent that carries no extras
 * or flags.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class OpenChipHistoryClickListener implements View.OnClickListener {
    final BuyChipProviderActivity activity;

    OpenChipHistoryClickListener(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent Itent = new Intent(activity.getApplicationContext(), BuyChipHistoryActivity.class);
        activity.startActivity(Itent);
    }
}
