package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion callback for chip refund in XocDia Song Bac.
 *
 * <p>Does nothing when the animation completes.
 */
final class ChipRefundCallback
  implements CompletionCallback {

  final ChipRefundTask owner;

  ChipRefundCallback(ChipRefundTask o) {
    owner = o;
  }

  @Override
  public void onComplete() {

  }
}
