package com.ixnevan.games.songbac.customviews;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a finished result text out of the alert controller.
 */
final class RemoveResultViewTask implements Runnable {
  final ViewGroup parent;
  final View view;

  RemoveResultViewTask(ViewGroup parent, View view) {
    this.parent = parent;
    this.view = view;
  }

  @Override
  public final void run() {
    parent.removeView(view);
  }
}
