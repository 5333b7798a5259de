/*
 * Shows the localized player-bet alert as a chat message at the main seat, posted to the UI
 * handler by WaitThenAlertThread after its delay. It reaches the activity through the thread's
 * parent TableStateTask. A GameException raised inside the try is logged and goes no further.
 */
package com.ixnevan.games.songbac;

import android.view.Display;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

/**
 * Alert posting task for XocDia Song Bac game.
 *
 * <p>Shows the player bet alert through the chat controller.
 */
final class AlertPostTask implements Runnable {
  final WaitThenAlertThread thread;

  AlertPostTask(WaitThenAlertThread t) {
    thread = t;
  }

  @Override
  public final void run() {
    try {
      GameChatController controller = thread.parent.activity.chatController;
      SongBacSeat seat = thread.parent.activity.mainSeat;
      String text = thread.parent.activity.getString(
          R.string.xocdia_alert_player_bet);
      Display display = thread.parent.activity.getWindowManager()
          .getDefaultDisplay();
      String userId = thread.parent.activity.app.getUserInfo().name;
      controller.showChatMessage(seat, text, display);
    } catch (GameException e) {
      AppLog.logError("XocDiaActivity" , e.getMessage() , e);
    }
  }
}
