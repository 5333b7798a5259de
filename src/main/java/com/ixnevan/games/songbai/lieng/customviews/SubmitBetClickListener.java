/*
 * Two-step bet button handler. While the bet slider is showing, a click reads the slider's amount,
 * sends code 103 when it equals maxBet and 104 otherwise, then records and disables the bet
 * button. Otherwise the click only sets the slider's range from minBet to maxBet, resets it and
 * relabels the button.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class SubmitBetClickListener implements View.OnClickListener {
    final GameActionControlsLieng owner;

    SubmitBetClickListener(GameActionControlsLieng o) {
        owner = o;
    }

    @Override
    public final void onClick(final View v) {
        if (owner.betSlider.isShown()) {
            final long betValue = owner.betSlider.amountForProgress(owner.betSlider.getProgress());
            if (betValue == owner.maxBet) {
                owner.listener.onAction(103, betValue);
            } else {
                owner.listener.onAction(104, betValue);
            }
            owner.onActionTaken(owner.betButton);
            owner.betButton.setEnabled(false);
        } else {
            // A maxBet of 0 skips the slider setup and only logs; e.g. minBet 100 with maxBet 0
            // leaves the slider and button label unchanged.
            if (owner.maxBet == 0) {
                AppLog.logWithoutException("GameActionControlsLieng_DEV", "Divide for zero");
            } else {
                owner.betSlider.setMinAmount(owner.minBet);
                owner.betSlider.setMaxAmount(owner.maxBet);
                owner.betSlider.reset();
                owner.betButton.setLabel(owner.getContext().getString(R.string.gamecontrol_lieng_submit));
            }
        }
    }
}
