package com.ixnevan.games.songbac;

import android.view.View;

import org.json.JSONException;

import com.ixnevan.response.GameDataResponse;

/**
 * Shows the bowl and, for players other than mainPlayerId, passes the first data array to
 * showResultDialog with flag 1.
 */
final class DealResultTask implements Runnable {

    final XocDiaActivity activity;

    final GameDataResponse response;

    DealResultTask(XocDiaActivity xocDiaActivity, GameDataResponse gamedataresponse) {
        activity = xocDiaActivity;
        response = gamedataresponse;
    }

    @Override
    public final void run() {
        try {
            activity.bowl.setVisibility(View.VISIBLE);
            if(!activity.mainPlayerId.equals(activity.app.getUserInfo().name)) {
                XocDiaActivity.showResultDialog(activity, response.getJSONArray(0), 1);
            }
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
