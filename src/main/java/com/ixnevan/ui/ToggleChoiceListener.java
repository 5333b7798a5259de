/*
 * Choice handler that sets the activity's active flag. The negative button (-2) clears it, the
 * positive button (-1) sets it, and any other index leaves it unchanged. It does not dismiss the
 * dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ToggleChoiceListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  
  ToggleChoiceListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case -2: 
      activity.active = false;
      break;
    case -1: 
      activity.active = true;
      break;
    }
  }
}
