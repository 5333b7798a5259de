/*
 * Maps action codes from the xoc dia controls to table or game requests; each reply goes to a
 * small callback class that forwards to the activity. Cases 0 and 1 and the default bet path send
 * only while playing, 12, 13 and 15 use game commands, and 16 and 105 use table requests. A
 * JSONException from any request is printed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.utils.AppLog;
import com.ixnevan.api.request.TableRequest;
import com.ixnevan.api.request.XocDiaRequest;
import com.xocdia88.usdeveloper.R;

import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONException;

final class XocDiaControlActionListener implements ControlActionListener {

    final XocDiaActivity activity;

    XocDiaControlActionListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onActionChanged(int i) {

    }

    @Override
    public final boolean onAction(int i, long amount) {
        try {
            switch(i) {
                case 0: // '\0'
                    if(activity.playing) {
                        // Sends one join request for each entry of getBets whose ownBet is
                        // non-zero, each with its own CancelBetsCallback, so each reply is handled
                        // separately.
                        for(Iterator iterator = ((GameActionControlsXocDia)activity.actionControls).getBets().entrySet().iterator(); iterator.hasNext();) {
                            BetEntry betEntry = (BetEntry)((Entry)iterator.next()).getValue();
                            if(betEntry.ownBet != 0L) {
                                TableRequest.sendTableJoin(activity.tableId, betEntry.slot, betEntry.ownBet, new CancelBetsCallback(this));
                            }
                        }

                    }
                    break;

                case 1: // '\001'
                    if(activity.playing) {
                        // Same loop as case 0 but over getLastBets, with a RebetCallback each; the
                        // amount argument is not used.
                        for(Iterator iterator = ((GameActionControlsXocDia)activity.actionControls).getLastBets().entrySet().iterator(); iterator.hasNext();) {
                            BetEntry betEntry = (BetEntry)((Entry)iterator.next()).getValue();
                            if(betEntry.ownBet != 0L) {
                                TableRequest.sendTableJoin(activity.tableId, betEntry.slot, betEntry.ownBet, new RebetCallback(this));
                            }
                        }

                    }
                    break;

                // 13 bets ODD and 12 bets EVEN. The alert is cleared and roundRunning is set
                // before any reply arrives, and this does not check playing.
                case 12: // '\f'
                case 13: // '\r'
                    activity.setAlertMessage("", false);
                    activity.roundRunning = true;
                    String side;
                    if(i == 13) {
                        side = "ODD";
                    } else {
                        side = "EVEN";
                    }
                    // Command 3, with the table id and the side string as its extra arguments.
                    XocDiaRequest.sendXocDiaCommand(new OddEvenBetCallback(this), activity.gameType, 3, activity.tableId, side);
                    break;

                // Only marks the round running and clears the alert, the reverse order of 12/13,
                // and sends no request.
                case 14: // '\016'
                    activity.roundRunning = true;
                    activity.setAlertMessage("", false);
                    break;

                case 15: // '\017'
                    // With 5 or fewer seconds left the reset is refused and its button disabled;
                    // with 6 it sends command 9. RefreshControlsTask uses the same cut-off.
                    if(activity.progressView.getRemainingSeconds() <= 5) {
                        activity.showNetworkNotification(activity.getString(R.string.xocdia_time_reset_bet_out));
                        ((GameActionControlsXocDia)activity.actionControls).setResetBetEnabled(false);
                        break;
                    }
                    XocDiaRequest.sendXocDiaCommand(new ChipBetCallback(this), activity.gameType, 9, new Object[] {
                        activity.tableId
                    });
                    break;

                case 16: // '\020'
                    // Only a user who is not the main player asks for default table info; history
                    // stays disabled until BetReadyTask re-enables it.
                    if(!activity.mainPlayerId.equals(activity.app.getUserInfo().name)) {
                        ((GameActionControlsXocDia)activity.actionControls).historyButton.setEnabled(false);
                        TableRequest.sendTableInfoDefault(new BetReadyCallback(this));
                    }
                    break;

                case 105: // 'i'
                    // BetResponseCallback re-enables the bet button after a reply or an error.
                    TableRequest.sendTableName(new BetResponseCallback(this), activity.tableId);
                    break;

                default:
                    // Any other code is a bet slot: getBetType maps it to a type string, and
                    // amount is sent as the stake; when not playing it is only logged.
                    String betType = activity.actionControls.getBetType(i);
                    if(activity.playing) {
                        AppLog.logWithoutException("XocDiaActivity", (new StringBuilder()).append("GameIs Start = ").append(activity.playing).toString());
                        TableRequest.sendTableJoin(activity.tableId, betType, amount, new ActionCallback(this));
                        break;
                    }
                    AppLog.logWithoutException("XocDiaActivity", (new StringBuilder()).append("Gameis start = ").append(activity.playing).toString());
                    break;
            }
        } catch (JSONException jsonexception)  {
            jsonexception.printStackTrace();
        }

        // true is returned even when nothing was sent or a request threw.
        return true;
    }
}
