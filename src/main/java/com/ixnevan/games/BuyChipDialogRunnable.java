/*
 * Shows either a buy-chip prompt or a short toast on the game activity, chosen by type.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class BuyChipDialogRunnable
  implements Runnable
{
  private String message;
  private int type;
  final GameActivity activity;
  
  BuyChipDialogRunnable(GameActivity paramGameActivity, int paramType, String paramMessage)
  {
    this.activity = paramGameActivity;
    this.type = paramType;
    this.message = paramMessage;
  }
  
  public final void run()
  {
    // Type 1 builds a non-cancelable dialog. Its positive button opens the card-provider screen
    // and its negative button just closes the dialog.
    if (this.type == 1)
    {
      DialogBuilder localDialogBuilder = new DialogBuilder(this.activity);
      localDialogBuilder.setCancelable(false);
      localDialogBuilder.setMessage(this.message);
      localDialogBuilder.setPositiveButton(AppHelper.getLocalizedString(this.activity, R.string.buychip_title), new BuyChipOkListener(this));
      localDialogBuilder.setNegativeButton(AppHelper.getLocalizedString(this.activity, R.string.general_close), new BuyChipCloseListener(this));
      localDialogBuilder.create().show();
      return;
    }
    // Any other type shows the message as a short toast (duration 0), and an empty message shows
    // nothing.
    if (this.message.length() > 0)
    {
      Toast.makeText(this.activity, this.message, 0).show();
      return;
    }
  }
}
