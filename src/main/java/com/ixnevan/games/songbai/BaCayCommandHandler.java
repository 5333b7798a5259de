/*
 * Routes command codes from a control view to BaCayActivity: onAction maps codes 300, 301, 304 and
 * 305 to activity calls, and onActionChanged ignores value changes. Every path returns true, even
 * for unknown codes or when an action throws, so the caller always treats the command as handled.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.utils.AppLog;

final class BaCayCommandHandler implements ControlActionListener {
    final BaCayActivity activity;

    @Override
    public final void onActionChanged(int value) {
    }

    BaCayCommandHandler(BaCayActivity baca) {
        activity = baca;
    }

    @Override
    public final boolean onAction(int command, long value) {
        // An exception from the activity is logged with its message and swallowed here, so it
        // never reaches the control that sent the command.
        try {
            switch (command) {
                case 300:
                    activity.sendQuitRequest();
                    return true;
                case 301:
                    activity.requestPlayers();
                    return true;
                case 304:
                    activity.onBeforeDeal();
                    return true;
                case 305:
                    activity.onAfterDeal();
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
