/*
 * Click handler that records the call button as the action taken and sends code 101 with amount 0,
 * without checking whether any button is enabled.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final GameActionControlsLieng owner;

    ConfirmClickListener(GameActionControlsLieng o) {
        owner = o;
    }

    @Override
    public final void onClick(final View v) {
        owner.onActionTaken((View) owner.callButton);
        owner.listener.onAction(101, 0L);
    }
}
