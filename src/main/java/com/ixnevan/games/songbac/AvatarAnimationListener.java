/*
 * When a seat's animation ends, this listener posts HideAvatarTask to the seat's handler so that
 * the seat's win alert view is hidden. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

final class AvatarAnimationListener implements Animation.AnimationListener {
  final SongBacSeat seat;

  AvatarAnimationListener(SongBacSeat seat) {
    this.seat = seat;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    seat.handler.post(new HideAvatarTask(this));
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
