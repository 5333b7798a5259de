/*
 * Click handler that switches the lottery screen to area 3 through the activity's static
 * switchArea helper.
 */
package com.ixnevan.ui;

import android.view.View;

final class LocationDenyMode3ClickListener implements View.OnClickListener {

    final LocationDenyActivity activity;

    LocationDenyMode3ClickListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocationDenyActivity.switchArea(this.activity, 3);
    }
}
