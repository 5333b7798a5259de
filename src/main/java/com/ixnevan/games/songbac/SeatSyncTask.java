/*
 * Rebuilds the table from a full list of player rows. It clears the seats, adds players that have
 * a position or updates cash for seats still present, and syncs the current user's balance. Then
 * it refreshes the seats, shows the bet history for betIds, rebuilds the chip layout, shows the
 * bowl and enables the seats.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SeatSyncTask implements Runnable {

    final XocDiaActivity activity;

    final JSONArray rows;

    final int betIds[];

    SeatSyncTask(XocDiaActivity xocDiaActivity, JSONArray jsonarray, int ids[]) {
        activity = xocDiaActivity;
        rows = jsonarray;
        betIds = ids;
    }

    @Override
    public final void run() {
        int i = 0;
        try {
            activity.clearSeats();
            for(i = 0; i < rows.length(); i++) {
                JSONArray jsonarray = rows.getJSONArray(i);
                String playerId = jsonarray.getString(0);
                long money = jsonarray.getLong(2);
                // -1 when the row carries no position
                int position = -1;
                // A null, missing or non-integer position gives -1, which keeps a new player off
                // the table.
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
                SongBacSeat seat = (SongBacSeat)activity.seats.get(jsonarray.getString(0));
                if(seat == null) {
                    if(position != -1) {
                        activity.addPlayer(playerId, money, position, name, avatar);
                    }
                } else {
                    seat.setCash(money);
                }
                // Unlike SeatListUpdater, this never shows the result amount at index 1.
                if(playerId.equals(activity.app.getUserInfo().name)) {
                    activity.app.getUserInfo().cash = money;
                    activity.userMoney.setText(MoneyFormat.formatCoinsAlt(activity.app.getUserInfo().cash));
                }
            }

            activity.refreshSeats();
            activity.actionControls.showHistory(betIds);
        } catch(Exception exception) {
            // A bad row skips the remaining rows as well as refreshSeats and showHistory, but the
            // chip layout, bowl and seat enabling below still run.
            AppLog.logError("XocDiaActivity", exception.getMessage(), exception);
        }
        ((GameChipControllerSongBac)activity.chipController).inflateChipLayout();
        activity.bowl.setVisibility(View.VISIBLE);
        ((SongBacSeatHolderView)activity.seatHolderView).setSeatsEnabled(true);
    }
}
