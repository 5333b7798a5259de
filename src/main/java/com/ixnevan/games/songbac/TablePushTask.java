package com.ixnevan.games.songbac;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;

/**
 * Handles one of the table's pushes on the screen's push thread.
 */
final class TablePushTask implements Runnable {

    final XocDiaActivity activity;

    final GameDataResponse response;

    TablePushTask(XocDiaActivity xocDiaActivity, GameDataResponse gamedataresponse) {
        activity = xocDiaActivity;
        response = gamedataresponse;
    }

    @Override
    public final void run() {
        // A failure is only logged, as for any push.
        try {
            activity.handlePush(response);
        } catch(Exception e) {
            AppLog.logError("XocDiaActivity", "Error@handleMessage: " + e.getMessage(), e);
        }
    }
}
