/*
 * Cancel handler bound to a GameActivity; it resets that one field on the activity and does
 * nothing else.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final GameActivity activity;
  
  DialogCancelListener(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }
  
  /**
   * Cancelling the dialog also clears pendingSeat.
   */
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    ((GameActivity)this.activity).pendingSeat = "";
  }
}
