package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion callback for the chip scattered by {@link BetResultTask}.
 *
 * <p>Does nothing when the animation completes.
 */
final class BetResultCallback implements CompletionCallback {

  final BetResultTask owner;

  /**
   * Holds the task only. onComplete is empty, so a finished chip needs no follow-up.
   */
  BetResultCallback(BetResultTask o) {
    owner = o;
  }

  @Override
  public void onComplete() {
  }
}
