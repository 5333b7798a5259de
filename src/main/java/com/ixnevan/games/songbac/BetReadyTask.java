package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;

/**
 * Submit is enabled first, so it comes back even if the "ok" array is missing. The data then goes
 * to showResultDialog with flag 0, where DealResultTask uses 1.
 */
final class BetReadyTask implements Runnable {

    final BetReadyCallback owner;

    final JsonResponse response;

    BetReadyTask(BetReadyCallback betreadycallback, JsonResponse jsonresponse) {
        owner = betreadycallback;
        response = jsonresponse;
    }

    @Override
    public final void run() {
        try {
            ((GameActionControlsXocDia)owner.owner.activity.actionControls).historyButton.setEnabled(true);
            XocDiaActivity.showResultDialog(owner.owner.activity, response.getJSONArray("ok"), 0);
        } catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
