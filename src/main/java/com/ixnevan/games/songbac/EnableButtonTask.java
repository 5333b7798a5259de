/*
 * Re-enables the activity's show-bet-result button when ActionResponseHandler posts it after a
 * response arrives.
 */
package com.ixnevan.games.songbac;

final class EnableButtonTask implements Runnable {
  final ActionResponseHandler parent;

  EnableButtonTask(ActionResponseHandler parent) { this.parent = parent; }

  @Override
  public final void run() {
    parent.activity.showBetResultButton.setEnabled(true);
  }
}
