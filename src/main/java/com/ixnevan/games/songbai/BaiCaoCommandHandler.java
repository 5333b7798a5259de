/*
 * Translates command codes from the game's control views into BaiCaoActivity calls for bets,
 * raises, triple bets, insurance, dealing hooks, the seat list and round cleanup. Only codes 0 and
 * 1 pass the accompanying long value on; the others ignore it. Every path returns true, even for
 * unknown codes or when an action throws, so the control always treats the command as consumed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.utils.AppLog;

final class BaiCaoCommandHandler implements ControlActionListener {
    final BaiCaoActivity activity;

    @Override
    public final void onActionChanged(int value) {
    }

    BaiCaoCommandHandler(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final boolean onAction(int command, long value) {
        try {
            // Codes 3 and 4 call static activity methods, so they do not use the bound instance. A
            // code outside 0 to 11 falls to default and does nothing.
            switch (command) {
                case 8:
                    activity.cancelTripleBet();
                    return true;
                case 7:
                    activity.requestTripleBet();
                    return true;
                case 9:
                    activity.sendPlayerAction();
                    return true;
                case 5:
                    activity.onBeforeDeal();
                    return true;
                case 6:
                    activity.onAfterDeal();
                    return true;
                case 4:
                    BaiCaoActivity.releaseResources();
                    return true;
                case 3:
                    BaiCaoActivity.finishRound();
                    return true;
                case 1:
                    activity.requestBetAmount(value);
                    return true;
                case 2:
                    activity.showSeatList();
                    return true;
                case 0:
                    activity.requestRaise(value);
                    return true;
                case 10:
                    activity.requestInsurance();
                    return true;
                case 11:
                    activity.cancelInsurance();
                    return true;
                default:
                    break;
            }
            return true;
        } catch (Exception ex) {
            AppLog.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
        }
        return true;
    }
}
