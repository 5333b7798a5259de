/*
 * Holds one player's bet on the table: owner name, current amount, seat slot and the chip view
 * shown for it.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.BetMoney;

public final class BetChip {
    String playerId;
    long amount;
    int seatIndex;
    BetMoney chipView;
    final GameChipControllerLieng controller;

    public BetChip(GameChipControllerLieng controller) {
        this.controller = controller;
    }

    public final BetMoney getChipView() {
        return chipView;
    }
}
