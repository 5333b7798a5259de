/*
 * Dialog button handler that dismisses the dialog and then runs the completion callback if one was
 * given. With a null callback the click only closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ActionClickListener
  implements DialogInterface.OnClickListener
{
  final BaseActivity activity;
  final OnCompleteCallback callback;
  
  ActionClickListener(BaseActivity activity, OnCompleteCallback onCompleteCallback)
  {
    this.activity = activity;
    callback = onCompleteCallback;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (callback != null) {
      callback.onComplete();
    }
  }
}
