/*
 * Hides the seat's win alert view after its animation ends, running on the seat's handler.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class HideAvatarTask implements Runnable {
  final AvatarAnimationListener listener;

  HideAvatarTask(AvatarAnimationListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.seat.winAlertView.setVisibility(View.GONE);
  }
}
