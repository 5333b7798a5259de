/*
 * Selection listener for the result popup. It passes the chosen item's id to the activity as the
 * index of the result to show.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.customviews.popup.PopupItem;

final class LocationDenyItemSelectListener implements SelectionListener {

    final LocationDenyActivity activity;

    LocationDenyItemSelectListener(LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(PopupItem item) {
        // The item id is used directly as the position, so popup ids must match result indexes.
        this.activity.selectResultAt(item.getId());
    }
}
