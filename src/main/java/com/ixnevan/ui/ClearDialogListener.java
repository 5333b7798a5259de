/*
 * Button handler that dismisses the dialog and then sets the activity's currentDialog to null, so
 * the activity no longer holds the dismissed dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ClearDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  ClearDialogListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    activity.currentDialog = null;
  }
}
