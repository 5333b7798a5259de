package com.ixnevan.games.songbac.customviews;

import android.animation.Animator;
import android.view.View;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Hides a chip that has flown to its target view, then reports the end of the move.
 */
final class ChipFlyListener implements Animator.AnimatorListener {
  final GameChipControllerSongBac controller;
  final CompletionCallback callback;
  final ChipView chip;

  ChipFlyListener(GameChipControllerSongBac controller, CompletionCallback callback, ChipView chip) {
    this.controller = controller;
    this.callback = callback;
    this.chip = chip;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    chip.setVisibility(View.GONE);
    if (callback != null) {
      callback.onComplete();
    }
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
  }
}
