package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * View-animation variant of ChipGatherListener.
 */
final class ChipGatherAnimListener implements Animation.AnimationListener {
  final GameChipControllerSongBac controller;
  final CompletionCallback callback;

  ChipGatherAnimListener(GameChipControllerSongBac controller, CompletionCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if (callback != null) {
      callback.onComplete();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
