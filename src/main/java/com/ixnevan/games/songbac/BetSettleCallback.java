package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion callback for bet settlement task in XocDia Song Bac.
 *
 * <p>Resets the result alert, clears the slots and notifies the thread
 * waiting on the animation lock.
 */
final class BetSettleCallback
  implements CompletionCallback {

  final BetSettleTask owner;

  BetSettleCallback(BetSettleTask o) {
    owner = o;
  }

  @Override
  public void onComplete() {
    // The alert and slots are reset before notifying, so the woken thread sees cleared state.
    owner.activity.resultAlert.hideWinAlerts();
    owner.activity.actionControls.clearSlots();
    // Wakes one thread waiting on lock.
    synchronized(owner.activity.lock) {
      owner.activity.lock.notify();
    }
  }
}
