/*
 * Builds the seat list for SeatListResponseHandler. It hides the loading view and either shows the
 * empty label when there are no players, or appends the player count to the count label and adds
 * one seat view per player in a three-column grid.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.object.UserInfo;

final class SeatLayoutTask implements Runnable {
  final SeatListResponseHandler owner;
  final UserInfo[] players;
  final int seatWidth;
  final int seatHeight;
  final int startX;
  final int spacingX;
  final int spacingY;

  SeatLayoutTask(SeatListResponseHandler owner, UserInfo[] players, int seatWidth, int seatHeight, int startX, int spacingX, int spacingY) {
    this.owner = owner;
    this.players = players;
    this.seatWidth = seatWidth;
    this.seatHeight = seatHeight;
    this.startX = startX;
    this.spacingX = spacingX;
    this.spacingY = spacingY;
  }

  @Override
  public final void run() {
    owner.loadingView.setVisibility(View.GONE);

    if (players.length == 0) {
      owner.emptyLabel.setVisibility(View.VISIBLE);
    } else {
      owner.countLabel.setText(
          owner.countLabel.getText().toString() + " (" + players.length + ")");

      for (int i = 0; i < players.length; i++) {
        // Each seat gets a new SeatSelectListener that is also stored in
        // activity.seatSelectListener, so after the loop that field holds the last one.
        SongBacSeat playerSeat = (SongBacSeat) owner.activity.addPlayerWithView(
            players[i].name, players[i].cash, players[i].avatarUri,
            owner.activity.seatSelectListener = new SeatSelectListener(this));

        // Seats are laid out in a grid of three per row
        RelativeLayout.LayoutParams seatParams = new RelativeLayout.LayoutParams(seatWidth, seatHeight);
        int col = i % 3;
        int row = i / 3;
        // For example, with startX 12, seatWidth 100, spacingX 18, seatHeight 120 and spacingY 9,
        // the fifth player (i 4, col 1, row 1) gets a left margin of 12 + 118 = 130 and a top
        // margin of 9 + 129 = 138.
        seatParams.setMargins(startX + col * (seatWidth + spacingX), spacingY + row * (seatHeight + spacingY), 0, 0);
        playerSeat.setLayoutParams(seatParams);
        owner.seatContainer.addView(playerSeat);
      }
    }
  }
}
