/*
 * Holds the four TextViews of one table row, found once when TableAdapter inflates that row.
 */
package com.ixnevan.customviews.adapter.table;

import android.widget.TextView;

final class TableViewHolder {
  TextView dealerView;
  TextView blindView;
  TextView playerView;
  TextView minView;

  private TableViewHolder() {
  }

  TableViewHolder(byte unused) {
    this();
  }
}
