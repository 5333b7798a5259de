/*
 * Caches the three text views of one result row so that getView skips repeated findViewById
 * lookups.
 */
package com.ixnevan.games.songbac;

import android.widget.TextView;

final class ResultViewHolder {
  TextView playerName;
  TextView money;
  TextView note;
}
