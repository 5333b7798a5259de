/*
 * Defers showing a dialog built from a Bundle: when run, it passes the stored extras to the
 * activity's showDialogSafely.
 */
package com.ixnevan.ui;

import android.os.Bundle;

final class ApplyBundleRunnable
  implements Runnable
{
  final BaseActivity activity;
  final Bundle extras;
  
  ApplyBundleRunnable(BaseActivity activity, Bundle bundle)
  {
    this.activity = activity;
    extras = bundle;
  }
  
  @Override
  public final void run()
  {
    activity.showDialogSafely(extras);
  }
}
