/*
 * Applies a dealer-update response to the table. It moves the bowl, rebuilds the chip layout,
 * enables the seats and ends the running round. It then copies each player's money to their seat
 * and to the user's own balance, and records the new main player. In the response, element 0 lists
 * [playerId, money] pairs and element 2 names the main player.
 */
package com.ixnevan.games.songbac;

import android.widget.RelativeLayout;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

final class DealerUpdateTask implements Runnable {
  final XocDiaActivity activity;
  final GameDataResponse response;

  DealerUpdateTask(XocDiaActivity activity, GameDataResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run() {
    RelativeLayout.LayoutParams bowlParams =
        (RelativeLayout.LayoutParams) this.activity.bowl.getLayoutParams();
    // 96 dp is scaled to pixels for this device, and requestLayout makes the new margin take
    // effect.
    bowlParams.topMargin = DimensUtils.dpToScaledPixels(this.activity.getApplicationContext(), 96);
    this.activity.bowl.requestLayout();
    ((GameChipControllerSongBac) this.activity.chipController).inflateChipLayout();
    ((SongBacSeatHolderView) this.activity.seatHolderView).setSeatsEnabled(true);
    this.activity.roundRunning = false;

    // This compares against mainPlayerId as it was before this response, because the field is
    // replaced only after the player loop.
    if (!activity.mainPlayerId.equals(this.activity.app.getUserInfo().name)) {
      this.activity.setAlertMessage(
          AppHelper.getLocalizedString(this.activity, R.string.xocdia_alert_player_bet), true);
    }

    try {
      JSONArray playerList = this.response.getJSONArray(0);
      for (int i = 0; i < playerList.length(); i++) {
        JSONArray player = playerList.getJSONArray(i);
        String playerId = player.getString(0);
        long money = player.getLong(1);

        if (playerId.equals(this.activity.app.getUserInfo().name)) {
          this.activity.app.getUserInfo().cash = money;
          this.activity.userMoney.setText(MoneyFormat.formatCoinsAlt(this.activity.app.getUserInfo().cash));
        }

        SongBacSeat seat = (SongBacSeat) this.activity.seats.get(playerId);

        // In release mode an unknown player is skipped. In debug mode it throws, and the catch at
        // the end logs the exception, which also ends the loop.
        if (seat == null) {
          if (AppConfig.debugMode) {
            throw new NullPointerException("Player " + playerId + " is not exist!");
          }
        } else {
          seat.setCash(money);
        }
      }

      this.activity.mainPlayerId = this.response.getString(2);
      this.activity.mainSeat = (SongBacSeat) this.activity.seats.get(this.activity.mainPlayerId);

      // The main player's seat must be slot 0. In debug mode a mismatch throws and is logged by
      // the catch like any other exception here.
      if (this.activity.mainSeat.getSlot() != 0 && AppConfig.debugMode) {
        throw new IllegalArgumentException("Player " + this.activity.mainPlayerId + " is not dealer!");
      }
    } catch (Exception e) {
      AppLog.logError("XocDiaActivity", e.getMessage(), e);
    }
  }
}
