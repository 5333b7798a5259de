/*
 * Routes a tapped purchase entry by the supplier type of the owning PurchaseQuantityFragment,
 * which it reads through its package-visible fragment field. Types -1 and 1 open other screens,
 * and type 0 hands the entry to the activity to send an SMS. Type 2 either asks the server for
 * supplier info with a FillCardCallback or posts a ComingSoonRunnable, depending on a config flag.
 * A null supplier or any other type does nothing.
 */
package com.ixnevan.customviews.cashout;

import android.content.Intent;

import com.ixnevan.customviews.BuyChipItemListener;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.object.BuyChipSupplierData;
import com.ixnevan.api.ApiClient;
import com.ixnevan.ui.BuyChipFillCardData;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.utils.AppConfig;

final class BuyChipItemClickListener implements BuyChipItemListener {

	/**
	 * FillCardCallback and ComingSoonRunnable reach the context, activity and strings through this
	 * field.
	 */
	final PurchaseQuantityFragment fragment;

	BuyChipItemClickListener(PurchaseQuantityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(BuyChipEntry item) {

		if (fragment.supplier != null) {
			switch (fragment.supplier.type) {
			// Type -1 (a free offer) opens the friend list in SMS mode with the offer's text, as the free-chips
			// list does.
			case -1:
				Intent invite = new Intent(fragment.context, FriendListActivity.class);
				invite.putExtra("com.ixnevan.friendlistactivity.mode", 2);
				// The entry must be a BuyChipSupplierData here and in the cases below; any other
				// BuyChipEntry throws ClassCastException.
				invite.putExtra("com.ixnevan.friendlistactivity.sms_format", ((BuyChipSupplierData) item).smsBody);
				fragment.startActivity(invite);
				break;
			case 0:
				fragment.activity.sendSmsMessage((BuyChipSupplierData) item);
				break;
			case 1:
				// Go to the fill-card screen
				Intent intentFillCard = new Intent(fragment.context,
						BuyChipFillCardData.class);

				intentFillCard.putExtra(
						"com.ixnevan.buychipfillcarddata.supplierdata",
						fragment.supplier);
				fragment.startActivityForResult(intentFillCard, 0);
				break;
			case 2:
				if (AppConfig.enableSupplierLookup) {
					String token = ((BuyChipSupplierData) item).id;
					ApiClient.fetchSupplierInfo(new FillCardCallback(this), token);
				} else
					fragment.handler.post(new ComingSoonRunnable(this));
				break;
			}
		}
	}

}
