package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Bound to one seat view. A tap passes that seat to the activity.
 */
final class SeatClickListener implements View.OnClickListener {
    final BaiCaoActivity activity;
    final SeatGeneral seat;

    SeatClickListener(BaiCaoActivity baicao, SeatGeneral g) {
        activity = baicao;
        seat = g;
    }

    @Override
    public final void onClick(View view) {
        activity.onSeatClick(seat);
    }
}
