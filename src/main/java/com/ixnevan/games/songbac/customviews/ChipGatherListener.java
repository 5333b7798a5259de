package com.ixnevan.games.songbac.customviews;

import android.animation.Animator;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Reports the end of a chip's flight onto its slot.
 */
final class ChipGatherListener implements Animator.AnimatorListener {
  final GameChipControllerSongBac controller;
  final CompletionCallback callback;

  ChipGatherListener(GameChipControllerSongBac controller, CompletionCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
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
