/*
 * Lists game results, one row per String[] holding a player name, a money value and a note, with
 * the money formatted in short form. Rows and the count come from items, a copy of the entries
 * made in the constructor. Row views are reused through a ResultViewHolder kept in each view's
 * tag.
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.List;

final class GameResultAdapter extends ArrayAdapter {
  final ArrayList items = new ArrayList();

  public GameResultAdapter(Context context, List entries) {
    // The resource id 0 is never used for inflation, because getView inflates
    // view_game_result_item itself.
    super(context, 0, entries);
    items.addAll(entries);
  }

  private String[] getRow(int position) {
    return (String[]) items.get(position);
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return getRow(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ResultViewHolder holder;
    if (convertView == null) {
      convertView = View.inflate(getContext(), R.layout.view_game_result_item, null);
      holder = new ResultViewHolder();
      holder.playerName = (TextView) convertView.findViewById(R.id.tv_player);
      holder.money = (TextView) convertView.findViewById(R.id.tv_money);
      holder.note = (TextView) convertView.findViewById(R.id.tv_note);
      convertView.setTag(holder);
    } else {
      holder = (ResultViewHolder) convertView.getTag();
    }

    String[] row = getRow(position);
    holder.playerName.setText(row[0]);

    // row[1] must be a decimal long string, or parseLong throws NumberFormatException. For
    // example, "1500" becomes 1500 before it is formatted.
    long rawMoney = Long.parseLong(row[1]);
    String formatted = MoneyFormat.formatShortAlt(rawMoney);
    holder.money.setText(formatted);
    holder.note.setText(row[2]);
    return convertView;
  }
}
