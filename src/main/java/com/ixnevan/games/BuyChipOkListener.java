/*
 * Positive-button handler for the buy-chip dialog. It starts BuyChipSelectCardProviderActivity for
 * a result with request code 10000, applies the push_bottom_in and fade_out transition, then
 * dismisses the dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.xocdia88.usdeveloper.R;

final class BuyChipOkListener
  implements DialogInterface.OnClickListener
{
  private BuyChipDialogRunnable parent;
  
  BuyChipOkListener(BuyChipDialogRunnable paramBuyChipDialogRunnable)
  {
    this.parent = paramBuyChipDialogRunnable;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.parent.activity.startActivityForResult(new Intent(this.parent.activity.getApplicationContext(), BuyChipSelectCardProviderActivity.class), 10000);
    // overridePendingTransition must follow the start call to apply to that transition.
    this.parent.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    paramDialogInterface.dismiss();
  }
}
