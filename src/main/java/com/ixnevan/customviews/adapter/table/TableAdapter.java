/*
 * Backs the lobby table list: each LobbyListItem in rows becomes one row showing its table name,
 * bet text, player count over seats and status text. Rows come only from addRows and setItems. The
 * array given to the constructor goes to the ArrayAdapter store, which getCount and getView here
 * do not read, while clear empties both. Row views are recycled through a TableViewHolder kept as
 * the view's tag.
 */
package com.ixnevan.customviews.adapter.table;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.object.LobbyListItem;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class TableAdapter extends ArrayAdapter {
  private final ArrayList rows = new ArrayList();

  public TableAdapter(final Context context, final LobbyListItem[] objects) {
    super(context, 0, objects);
  }

  public final LobbyListItem getRow(int position) {
    // Returns null for a position at or past the end; with 3 rows, getRow(3) is null. A negative
    // position still throws.
    return position >= this.rows.size() ? null : (LobbyListItem)this.rows.get(position);
  }

  public final void addRows(final LobbyListItem[] items) {
    final LobbyListItem[] array = items;
    int count = items.length;

    for(int i = 0; i < count; ++i) {
      LobbyListItem item = array[i];
      this.rows.add(item);
    }

  }

  /**
   * Replaces the rows with items (the lobby and home lists show each reply in full).
   */
  public final void setItems(final LobbyListItem[] items) {
    this.rows.clear();
    addRows(items);
  }

  @Override
  public final void clear() {
    super.clear();
    this.rows.clear();
  }

  @Override
  public final int getCount() {
    return this.rows.size();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TableViewHolder viewHolder;
    if(convertView == null) {
      convertView = View.inflate(this.getContext(), R.layout.view_list_table_item, (ViewGroup)null);
      viewHolder = new TableViewHolder((byte)0);
      viewHolder.dealerView = (TextView)convertView.findViewById(R.id.tv_dealer);
      viewHolder.blindView = (TextView)convertView.findViewById(R.id.tv_blind);
      viewHolder.playerView = (TextView)convertView.findViewById(R.id.tv_player);
      viewHolder.minView = (TextView)convertView.findViewById(R.id.tv_min);
      DimensUtils.scaleViewTree(convertView);
      // -1 is MATCH_PARENT; because it is set after scaleViewTree, it is the width the content
      // ends with.
      convertView.findViewById(R.id.content).getLayoutParams().width = -1;
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (TableViewHolder)convertView.getTag();
    }

    // Reads rows directly, so position must be below getCount.
    LobbyListItem rowItem = (LobbyListItem)this.rows.get(position);
    viewHolder.dealerView.setText(rowItem.getTableName());
    viewHolder.blindView.setText(rowItem.getBetText());
    // For example, 3 players at a 9-seat table reads 3/9.
    viewHolder.playerView.setText(rowItem.getPlayerCount() + "/" + rowItem.getMaxSeats());
    viewHolder.minView.setText(rowItem.getStatusText());
    // Alternate rows get a faint white background
    convertView.findViewById(R.id.content).setBackgroundColor(position % 2 == 0 ? 0 : 553648127);

    return convertView;
  }
}
