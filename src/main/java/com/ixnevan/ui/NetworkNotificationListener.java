/*
 * Notification listener that waits for NETWORK_NOTIFICATION with status 2, 3 or 4. On one of those
 * it dismisses the held dialog and unregisters itself from that name. Any other name or status is
 * ignored and leaves it registered.
 */
package com.ixnevan.ui;

import android.app.Dialog;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;

final class NetworkNotificationListener
  implements NotificationListener
{
  final BaseActivity activity;
  final Dialog dialog;
  
  NetworkNotificationListener(BaseActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onNotification(String name, int status, String extra)
  {
    if (name.equals("NETWORK_NOTIFICATION")) {
      switch (status)
      {
      case 4: 
      case 2: 
      case 3: 
        try
        {
          dialog.dismiss();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        // This runs even if dismiss threw, because that exception is caught above, so the listener
        // is removed in every matching case.
        NotificationCenter.getInstance().unregister(name, this);
      }
    }
  }
}
