/*
 * Click handler guarded by the call button's enabled state: when enabled it records the call
 * button as the action taken and sends code 101 with amount 0, the same code ConfirmClickListener
 * sends without the check. A GameException is logged.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class RaiseClickListener implements View.OnClickListener {
    final GameActionControlsLieng owner;

    RaiseClickListener(GameActionControlsLieng o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        if (owner.callButton.isEnabled()) {
            try {
                if (false) {
                    throw (GameException) null;
                }
                owner.onActionTaken(owner.callButton);
                owner.listener.onAction(101, 0L);
            } catch (GameException e) {
                AppLog.logError(getClass().getName(), "Error@mFold:" + e.getMessage(), e);
            }
        }
    }
}
