/*
 * Shows a history of rounds, one row for each object in a JSONArray. Mode 0 shows each round's
 * bets per slot, its row number and the total money. Mode 1 shows only the current user's bets and
 * total, taken from each round's "results" object, and hides the row number. Both modes show the
 * round time and up to two winning slots, styled by setSlotStyle.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResultListAdapter extends BaseAdapter {
  final XocDiaActivity activity;
  /**
   * The mode is fixed at construction. Any value other than 0 or 1 leaves each row with only its
   * cleared cells and the layout defaults.
   */
  private int mode = 0;
  private JSONArray results;

  public ResultListAdapter(XocDiaActivity activity, JSONArray results, int mode) {
    super();
    this.activity = activity;
    this.results = results;
    this.mode = mode;
  }

  /**
   * Maps a winning slot name to a coin background and a label. "0-4" gets gray with "4", "4-0"
   * gray with "0", "1-3" yellow with "1", "3-1" yellow with "3", "EVEN" gray with "2", "ODD"
   * yellow with no text, and any other value gray with "0".
   */
  private static void setSlotStyle(TextView view, String result) {
    if (result.equals("0-4")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_gray_coin);
      view.setText("4");
    } else if (result.equals("1-3")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_yellow_coin);
      view.setText("1");
    } else if (result.equals("3-1")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_yellow_coin);
      view.setText("3");
    } else if (result.equals("4-0")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_gray_coin);
      view.setText("0");
    } else if (result.equals("EVEN")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_gray_coin);
      view.setText("2");
    } else if (result.equals("ODD")) {
      view.setBackgroundResource(R.drawable.src_game_xocdia_yellow_coin);
      view.setText("");
    } else {
      view.setBackgroundResource(R.drawable.src_game_xocdia_gray_coin);
      view.setText("0");
    }
  }

  @Override
  public final int getCount() {
    return this.results.length();
  }

  @Override
  public final Object getItem(int position) {
    // Returns null when the position holds no JSON object.
    JSONObject result = null;
    try {
      result = results.getJSONObject(position);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public final long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ResultItemHolder holder = null;
    // The map is rebuilt on each call and links each slot name sent by the server to one cell of
    // this row's holder.
    HashMap<String, TextView> map = new HashMap<>();
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.item_dialog_xocdia_result, null);
      holder = new ResultItemHolder(activity);
      holder.slot1 = (TextView) convertView.findViewById(R.id.slot1);
      holder.slot2 = (TextView) convertView.findViewById(R.id.slot2);
      holder.slot3 = (TextView) convertView.findViewById(R.id.slot3);
      holder.slot4 = (TextView) convertView.findViewById(R.id.slot4);
      holder.slot5 = (TextView) convertView.findViewById(R.id.slot5);
      holder.slot6 = (TextView) convertView.findViewById(R.id.slot6);
      holder.stt = (TextView) convertView.findViewById(R.id.stt);
      holder.resultCash = (TextView) convertView.findViewById(R.id.resultcash);
      holder.time = (TextView) convertView.findViewById(R.id.time);
      holder.slotWin = (Button) convertView.findViewById(R.id.slotWin);
      holder.slotWin2 = (Button) convertView.findViewById(R.id.slotWin2);
      convertView.setTag(holder);
    } else {
      holder = (ResultItemHolder) convertView.getTag();
    }

    // Each key in "bets" must be one of these six names. For any other key map.get returns null,
    // and setText then throws NullPointerException, which the JSONException catch does not handle.
    map.put("ODD", holder.slot1);
    map.put("1-3", holder.slot2);
    map.put("3-1", holder.slot3);
    map.put("0-4", holder.slot4);
    map.put("EVEN", holder.slot5);
    map.put("4-0", holder.slot6);
    // A recycled row still shows its last round, so every cell starts empty.
    for (TextView cell : map.values()) cell.setText("");
    holder.resultCash.setText("");

    try {
      JSONObject result = this.results.getJSONObject(position);
      JSONObject betsObj;
      JSONArray betsArr;

      if (this.mode == 0) {
        // Each "bets" entry maps a slot to an array, and the array's first element is shown in
        // that slot's cell.
        betsObj = result.getJSONObject("bets");
        Iterator<?> keys = betsObj.keys();
        while (keys.hasNext()) {
          String slot = (String) keys.next();
          betsArr = betsObj.getJSONArray(slot);
          map.get(slot).setText(betsArr.getString(0));
        }
        betsArr = result.getJSONArray("win_slots");
        setSlotStyle(holder.slotWin, betsArr.getString(0));
        // The second winner cell is styled only when there are two winning slots and stays
        // invisible otherwise. For example, ["EVEN"] shows one gray coin labeled "2".
        if (betsArr.length() > 1) setSlotStyle(holder.slotWin2, betsArr.getString(1));
        holder.slotWin2.setVisibility(betsArr.length() > 1 ? View.VISIBLE : View.INVISIBLE);
        String timeStr = result.getString("time");
        // Each space becomes a line break, so the parts of the time text stack on separate lines.
        timeStr = timeStr.replace(" ", "\n");
        holder.time.setText(timeStr);
        // Rows are numbered from 1.
        holder.stt.setText(String.valueOf(position + 1));
        holder.resultCash.setText(result.getString("readable_total_money"));
      } else if (this.mode == 1) {
        betsObj = result.getJSONObject("results");
        // A round with no entry under the user's name keeps empty slot cells and an empty money
        // cell.
        if (betsObj.has(this.activity.app.getUserInfo().name)) {
          JSONObject userResult = betsObj.getJSONObject(this.activity.app.getUserInfo().name);
          betsObj = userResult.getJSONObject("bets");
          Iterator<?> keys = betsObj.keys();
          while (keys.hasNext()) {
            String slot = (String) keys.next();
            betsArr = betsObj.getJSONArray(slot);
            map.get(slot).setText(betsArr.getString(0));
          }
          holder.resultCash.setText(userResult.getString("readable_total_money"));
        }
        String timeStr = result.getString("time");
        timeStr = timeStr.replace(" ", "\n");
        holder.time.setText(timeStr);
        // The row number column is hidden in this mode.
        holder.stt.setVisibility(View.GONE);
        betsArr = result.getJSONArray("win_slots");
        setSlotStyle(holder.slotWin, betsArr.getString(0));
        if (betsArr.length() > 1) setSlotStyle(holder.slotWin2, betsArr.getString(1));
        holder.slotWin2.setVisibility(betsArr.length() > 1 ? View.VISIBLE : View.INVISIBLE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return convertView;
  }
}
