/*
 * Click handler that switches the lottery screen to area 2 through the activity's static
 * switchArea helper.
 */
package com.ixnevan.ui;

import android.view.View;

final class LocationDenyMode2ClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyMode2ClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocationDenyActivity.switchArea(this.activity, 2);
    }
}
