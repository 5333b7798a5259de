/*
 * Confirm button handler that sends a name flag request with the stored name and value, using the
 * activity's serverPushListener, and then closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.api.request.UserRequest;

final class ConfirmSendClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  final String name;
  final String value;
  
  ConfirmSendClickListener(BaseActivity activity, String message, String userId)
  {
    this.activity = activity;
    name = message;
    value = userId;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The active flag is read at click time, not at construction, so a value set earlier through
    // ToggleChoiceListener on the same activity is the one that gets sent.
    UserRequest.sendNameFlag(activity.serverPushListener, name, value, activity.active);
    dialog.dismiss();
  }
}
