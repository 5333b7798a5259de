package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion callback for chip settlement task in XocDia Song Bac.
 *
 * <p>Notifies the thread waiting on the animation lock.
 */
final class ChipSettleCallback
  implements CompletionCallback {

  final ChipSettleTask owner;

  ChipSettleCallback(ChipSettleTask o) {
    owner = o;
  }

  @Override
  public void onComplete() {
    // notify needs the monitor held. It wakes one waiter, and is lost if nothing waits.
    synchronized(owner.activity.lock) {
      owner.activity.lock.notify();
    }
  }
}
