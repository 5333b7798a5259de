/*
 * Dialog button handler that only dismisses the dialog; the which index is ignored, so it acts the
 * same on any button it is set on.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  final CashOutNativeFragment fragment;

  DismissClickListener(CashOutNativeFragment cashOutFragment) {
    this.fragment = cashOutFragment;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }
}
