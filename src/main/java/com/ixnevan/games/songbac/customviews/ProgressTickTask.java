package com.ixnevan.games.songbac.customviews;

/**
 * One-second step of a SongbacProgressView countdown.
 */
final class ProgressTickTask implements Runnable {
  final SongbacProgressView view;

  ProgressTickTask(SongbacProgressView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.tick();
  }
}
