/*
 * Negative-button handler for the buy-chip dialog; it only dismisses the dialog and does not read
 * the stored runnable.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class BuyChipCloseListener
  implements DialogInterface.OnClickListener
{
  private BuyChipDialogRunnable parent;
  
  BuyChipCloseListener(BuyChipDialogRunnable paramBuyChipDialogRunnable)
  {
    this.parent = paramBuyChipDialogRunnable;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
