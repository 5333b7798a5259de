package com.ixnevan.games.songbac.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * View-animation variant of ChipFlyListener.
 */
final class ChipFlyAnimListener implements Animation.AnimationListener {
  final GameChipControllerSongBac controller;
  final CompletionCallback callback;
  final ChipView chip;

  ChipFlyAnimListener(GameChipControllerSongBac controller, CompletionCallback callback, ChipView chip) {
    this.controller = controller;
    this.callback = callback;
    this.chip = chip;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    chip.setVisibility(View.GONE);
    if (callback != null) {
      callback.onComplete();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
