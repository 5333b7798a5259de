/*
 * Adds one player to the table from a JSON array by passing entries 1 to 4 to addPlayer in order,
 * with entry 5 as the last argument.
 */
package com.ixnevan.games.songbac;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.utils.GameException;

final class SongBacStartTask implements Runnable {
  final SongBacActivity activity;
  final JSONArray data;
  final boolean flag;

  SongBacStartTask(SongBacActivity activity, JSONArray data, boolean flag) {
    this.activity = activity;
    this.data = data;
    this.flag = flag;
  }

  @Override
  public final void run() {
    // Entry 5 defaults to "{}" when it is absent or unreadable.
    String param5 = "{}";
    try {
      param5 = data.getString(5);
    } catch (JSONException e) {
    }

    try {
      SongBacActivity activity = this.activity;
      activity.addPlayer(this.data.getString(1), data.getLong(2), data.getInt(3), data.getString(4),
          param5);
    } catch (GameException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
