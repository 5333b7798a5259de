/*
 * Button handler bound to a GameActivity; the dismiss happens first, then the field is reset.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class DialogDismissClickListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;
  
  DialogDismissClickListener(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }
  
  /**
   * Closing the dialog clears pendingSeat, the same as cancelling it.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    ((GameActivity)this.activity).pendingSeat = "";
  }
}
