/*
 * Opens the next step when a card provider is tapped on the provider screen. Type -1 goes to the
 * activity's free-chips handler. Every other type opens the amount screen with the provider under
 * the supplier-data key and request code 0.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.customviews.BuyChipItemListener;
import com.ixnevan.object.BuyChipCardProvider;
import com.ixnevan.object.BuyChipEntry;

final class ProviderItemClickListener implements BuyChipItemListener {
    final BuyChipSelectCardProviderActivity activity;

    ProviderItemClickListener(BuyChipSelectCardProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BuyChipEntry buyChipEntry) {
        // Entries that are not card providers are ignored.
        if (buyChipEntry instanceof BuyChipCardProvider) {
            BuyChipCardProvider provider = (BuyChipCardProvider) buyChipEntry;
            // The free-chips check comes first and returns, so type -1 never reaches the amount
            // screen.
            if (provider.type == -1) {
                this.activity.openFreeChips(provider);
                return;
            }

            if (provider.type == 0 || provider.type == 2) {
                Intent intent = new Intent(this.activity.getApplicationContext(), BuyChipSelectAmountActivity.class);
                intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", provider);
                this.activity.startActivityForResult(intent, 0);
                return;
            } else {
                Intent intent = new Intent(this.activity.getApplicationContext(), BuyChipSelectAmountActivity.class);
                intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", provider);
                this.activity.startActivityForResult(intent, 0);
            }
        }
    }
}
