/*
 * Runnable that applies a game-start message on an XocDiaActivity. It touches views, so it must
 * run on the UI thread. It sets the countdown from the int at index 1 of the message; both
 * branches subtract 8 in total, so 30 becomes 22, and only the main player's branch also hides the
 * alert message. A JSONException is printed and skips only that timer step. The bowl then gets a
 * scaled 96 dp top margin and is shown, and onGameWasStart runs before updateActionButtons.
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;

import org.json.JSONException;

final class TableStartTask implements Runnable {
   final GameDataResponse message;
   final XocDiaActivity activity;

   TableStartTask(XocDiaActivity activity, GameDataResponse message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      // True when the signed-in user is the player whom addPlayer seated at position 0.
      boolean isMainPlayer = this.activity.mainPlayerId.equals(this.activity.app.getUserInfo().name);
      if(!isMainPlayer) {
         try {
            int remaining = this.message.getInt(1) - 8;
            SongbacProgressView.setRemainingTime(remaining);
            this.activity.progressView.setProgress(remaining);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         try {
            int remaining = this.message.getInt(1) - 2 - 5 - 1;
            SongbacProgressView.setRemainingTime(remaining);
            this.activity.progressView.setProgress(remaining);
            this.activity.alertMessage.setVisibility(View.GONE);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      RelativeLayout.LayoutParams bowlParams = (RelativeLayout.LayoutParams)this.activity.bowl.getLayoutParams();
      Context context = this.activity.getApplicationContext();
      int topMargin = DimensUtils.dpToScaledPixels(context, 96);
      bowlParams.topMargin = topMargin;
      this.activity.bowl.setVisibility(View.VISIBLE);
      this.activity.bowl.requestLayout();
      AppLog.logWithoutException("XocDiaActivity", "Set state + gameIsStart");
      this.activity.onGameWasStart();
      this.activity.updateActionButtons();
   }
}
