/*
 * Turns a popup pick into a filter change. For a TextItem, its getExtra() value indexes the
 * activity's filterTypes, and that code goes to the adapter's setTypeFilter. Other item types are
 * ignored.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.customviews.popup.ItemSelectedListener;
import com.ixnevan.customviews.popup.PopupItem;
import com.ixnevan.customviews.popup.TextItem;

final class TypeFilterSelectListener implements ItemSelectedListener {
    final LogActivity activity;

    TypeFilterSelectListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(PopupItem item) {
        if (item instanceof TextItem) {
            activity.adapter.setTypeFilter(this.activity.filterTypes[item.getExtra()]);
        }
    }
}
