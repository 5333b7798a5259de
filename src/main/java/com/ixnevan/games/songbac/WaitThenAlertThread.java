/*
 * Waits up to 1400 ms on BaseActivity.channel, or less if it is notified or interrupted. It then
 * posts an AlertPostTask to the UI handler only if the round is still playing.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.ui.BaseActivity;

final class WaitThenAlertThread extends Thread {

  final TableStateTask parent;

  WaitThenAlertThread(TableStateTask p) {
    parent = p;
  }

  @Override
  public final void run() {
    synchronized (BaseActivity.channel) {
      try {
        BaseActivity.channel.wait(1400);
      } catch (InterruptedException e) {
      }
    }
    if (parent.activity.playing) {
      parent.activity.handler.post(
          new AlertPostTask(this));
    }
  }
}
