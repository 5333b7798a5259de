/*
 * Builds an action dialog on the activity from the stored title, message, button text, type and
 * tag, and shows it. It then starts an AutoDismissTimer, which later closes the dialog through the
 * activity's handler.
 */
package com.ixnevan.ui;

import android.app.Dialog;

final class DialogRunnable
  implements Runnable
{
  final BaseActivity activity;
  final String title;
  final String message;
  final String buttonText;
  final int type;
  final String tag;
  
  DialogRunnable(BaseActivity activity, String title, String message, String buttonText, int requestCode, String actionTag)
  {
    this.activity = activity;
    this.title = title;
    this.message = message;
    this.buttonText = buttonText;
    type = requestCode;
    this.tag = actionTag;
  }
  
  @Override
  public final void run()
  {
    // When the activity is finishing, neither the dialog nor the timer is created.
    if (!activity.isFinishing())
    {
      Dialog alert = BaseActivity.createActionDialog(activity, title, message, 
        buttonText, type, tag);
      alert.show();
      
      AutoDismissTimer autoDismissTimer = new AutoDismissTimer(this, alert);
      autoDismissTimer.start();
    }
  }
}
