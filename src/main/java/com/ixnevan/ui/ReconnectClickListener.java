/*
 * Button handler that turns on the activity's loading state and resends a request with the stored
 * name, value and code plus the fixed arguments true and 1. It then dismisses the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ReconnectClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  final String name;
  final String value;
  final int code;
  
  ReconnectClickListener(BaseActivity activity, String actionStr, String message, int action)
  {
    this.activity = activity;
    name = actionStr;
    value = message;
    code = action;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Loading is switched on before the request is sent, so the indicator is already set by the
    // time any reply can arrive.
    activity.setLoading(true);
    activity.sendRequest(name, value, code, true, 1);
    dialog.dismiss();
  }
}
