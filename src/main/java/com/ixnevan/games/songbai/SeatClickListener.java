/*
 * Routes both a plain view click and a seat selection to BaiToActivity.onSeatClick. The click path
 * uses the seat fixed at construction. The selection path uses whichever seat the callback
 * supplies.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;

final class SeatClickListener implements View.OnClickListener, SeatSelectListener {
    final BaiToActivity activity;
    final SeatGeneral seat;

    SeatClickListener(BaiToActivity baicao, SeatGeneral g) {
        activity = baicao;
        seat = g;
    }

    @Override
    public final void onClick(View view) {
        activity.onSeatClick(seat);
    }

    @Override
    public final void onSeatSelected(SeatGeneral selected) {
        activity.onSeatClick(selected);
    }
}
