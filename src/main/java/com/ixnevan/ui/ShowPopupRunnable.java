/*
 * Opens a WebDialog for the given URL, sized to the full default display. It is stored as the
 * activity's connectingDialog so the activity keeps a reference to it, and then shown.
 */
package com.ixnevan.ui;

import android.view.Display;

final class ShowPopupRunnable
  implements Runnable
{
  final BaseActivity activity;
  final String url;
  
  ShowPopupRunnable(BaseActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public final void run()
  {
    Display display = activity.getWindowManager().getDefaultDisplay();
    WebDialog growWebview = new WebDialog(activity, url, 
      display.getWidth(), display.getHeight());
    activity.connectingDialog = growWebview;
    growWebview.show();
  }
}
