/*
 * Show button handler: it runs only while the show button is enabled, records that button as the
 * action taken and sends code 100 with amount 0. Clicks on a disabled button do nothing, and a
 * GameException is logged.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class ShowClickListener implements View.OnClickListener {
    final GameActionControlsLieng owner;

    ShowClickListener(GameActionControlsLieng o) {
        owner = o;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.showButton.isEnabled()) {
            try {
                if (false) {
                    throw (GameException) null;
                }
                owner.onActionTaken(owner.showButton);
                owner.listener.onAction(100, 0L);
            } catch (GameException e) {
                AppLog.logError(getClass().getName(), "Error@mFold:" + e.getMessage(), e);
            }
        }
    }
}
