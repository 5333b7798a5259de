/*
 * Button handler that only dismisses the dialog it was clicked on, whatever button index it
 * receives.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  DismissClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
