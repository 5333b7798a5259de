/*
 * Button handler that closes the dialog first and then calls logout on the activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissAndRefreshListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity baseActivity;
  
  DismissAndRefreshListener(BaseActivity activity)
  {
    baseActivity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    baseActivity.logout();
  }
}
