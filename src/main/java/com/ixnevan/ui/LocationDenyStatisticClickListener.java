/*
 * Click handler that opens the lottery statistics screen. It starts it with an explicit intent
 * built from the application context.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

import com.ixnevan.games.lottery.LotteryStatisticActivity;

final class LocationDenyStatisticClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyStatisticClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent targets LotteryStatisticActivity by class, so no intent filter is involved.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), LotteryStatisticActivity.class));
    }
}
