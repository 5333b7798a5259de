/*
 * Fold button handler. It acts only while the fold button is enabled: it records that button as
 * the action taken, then sends code 102 with amount 0 to the listener. A GameException raised on
 * the way is logged with its message.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class FoldClickListener implements View.OnClickListener {
    final GameActionControlsLieng owner;

    FoldClickListener(GameActionControlsLieng o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        if (owner.foldButton.isEnabled()) {
            try {
                if (false) {
                    throw (GameException) null;
                }
                owner.onActionTaken(owner.foldButton);
                owner.listener.onAction(102, 0L);
            } catch (GameException e) {
                AppLog.logError(getClass().getName(), "Error@mFold:" + e.getMessage(), e);
            }
        }
    }
}
