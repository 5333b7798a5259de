/*
 * Applies a server list of player rows to the table. Each row either adds a newly seated player or
 * updates an existing seat's cash, syncs the current user's balance, and shows a result amount
 * over the seat or the user's money view. Afterwards it refreshes the seats, rebuilds the chip
 * layout and covers the bowl with the animated routine on API 11 and up, or the compat routine
 * below that.
 */
package com.ixnevan.games.songbac;

import android.os.Build;
import android.view.View;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SeatListUpdater implements Runnable {

    final XocDiaActivity activity;

    final JSONArray rows;

    SeatListUpdater(XocDiaActivity xocDiaActivity, JSONArray jsonarray) {
        activity = xocDiaActivity;
        rows = jsonarray;
    }

    @Override
    public final void run() {
        activity.alertMessage.setVisibility(View.GONE);
        try {
            // Each row is an array: 0 player id, 1 result amount or null, 2 cash, 3 position or
            // null, 4 name, 5 avatar.
            for(int i = 0; i < rows.length(); i++) {
                JSONArray jsonarray = rows.getJSONArray(i);
                String playerId = jsonarray.getString(0);
                long money = jsonarray.getLong(2);
                // -1 when the row carries no position
                int position = -1;
                // A missing index 3 or a non-integer there also gives -1, so such a player is
                // never seated if new.
                try {
                    if(jsonarray.get(3) == JSONObject.NULL) {
                        position = -1;
                    } else {
                        position = jsonarray.getInt(3);
                    }
                } catch(JSONException jsonexception) {
                    position = -1;
                }
                String name = jsonarray.getString(4);
                String avatar = jsonarray.getString(5);
                // Looked up by the same id as playerId; a new player with position -1 gets no
                // seat, so seat stays null for that row.
                SongBacSeat seat = (SongBacSeat)activity.seats.get(jsonarray.getString(0));
                if(seat == null) {
                    if(position != -1) {
                        seat = (SongBacSeat)activity.addPlayer(playerId, money, position, name, avatar);
                    }
                } else {
                    seat.setCash(money);
                }
                if(playerId.equals(activity.app.getUserInfo().name)) {
                    activity.app.getUserInfo().cash = money;
                    activity.userMoney.setText(MoneyFormat.formatCoinsAlt(activity.app.getUserInfo().cash));
                    if(jsonarray.get(1) != JSONObject.NULL) {
                        activity.resultAlert.showResultTextAtView(jsonarray.getLong(1), activity.userMoney, activity.resumed);
                    }
                } else if(jsonarray.get(1) != JSONObject.NULL) {
                    activity.resultAlert.showResultTextAtView(jsonarray.getLong(1), seat, activity.resumed);
                }
            }

        } catch(Exception exception) {
            // One bad row stops the remaining rows, but the seat refresh, chip layout and bowl
            // cover below still run.
            AppLog.logError("XocDiaActivity", exception.getMessage(), exception);
        }
        activity.refreshSeats();
        ((GameChipControllerSongBac)activity.chipController).inflateChipLayout();
        if(Build.VERSION.SDK_INT >= 11) {
            XocDiaActivity.coverBowl(activity);

        } else {
            XocDiaActivity.coverBowlCompat(activity);
        }
    }
}
