/*
 * Applies a loaded avatar picture to a seat on the seat's handler, cropping it to a circle before
 * setting it on avatarView.
 */
package com.ixnevan.games.songbac;

import android.graphics.Bitmap;

import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

final class AvatarUpdateTask implements Runnable {
  final AvatarUpdateObserver observer;
  final Object avatar;

  AvatarUpdateTask(AvatarUpdateObserver observer, Object avatar) {
    this.observer = observer;
    this.avatar = avatar;
  }

  @Override
  public final void run() {
    AppLog.logWithoutException("SeatGeneral", "set mAvatar");
    // A picture that failed to load (null) leaves the avatar shown.
    if (avatar != null) {
      // A non-null avatar must be a Bitmap, or the cast throws ClassCastException.
      Bitmap circleBitmap = AppHelper.toCircleBitmap((Bitmap) avatar);
      observer.seat.avatarView.setImageBitmap(circleBitmap);
    }
  }
}
