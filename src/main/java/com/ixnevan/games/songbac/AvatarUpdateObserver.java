package com.ixnevan.games.songbac;

import java.util.Observable;
import java.util.Observer;

/**
 * One-shot: applies the first avatar delivered, then unregisters.
 */
final class AvatarUpdateObserver implements Observer {
  final SongBacSeat seat;

  AvatarUpdateObserver(SongBacSeat seat) {
    this.seat = seat;
  }

  @Override
  public final void update(Observable observable, Object data) {
    // data is a Bitmap, or null for a picture that failed to load; AvatarUpdateTask casts it.
    seat.handler.post(new AvatarUpdateTask(this, data));
    observable.deleteObserver(this);
  }
}
