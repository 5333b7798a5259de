/*
 * Dialog button handler that sends the chosen ShopItem to the server with the serverPushListener
 * of the fragment's CashOutNativeActivity, so the fragment must sit in that activity.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

import com.ixnevan.object.ShopItem;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.CashOutNativeActivity;

import org.json.JSONException;

final class ShopItemClickListener implements DialogInterface.OnClickListener {
  final CashOutNativeFragment fragment;
  final ShopItem item;

  ShopItemClickListener(CashOutNativeFragment cashOutFragment, ShopItem shopItem) {
    this.fragment = cashOutFragment;
    this.item = shopItem;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    try {
      ServerRequests.sendMoneyItem(this.item, ((CashOutNativeActivity)this.fragment.getActivity()).serverPushListener);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The dialog is dismissed even when sending threw JSONException, since that exception is
    // caught above.
    dialog.dismiss();
  }
}
