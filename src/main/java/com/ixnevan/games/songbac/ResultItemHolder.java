package com.ixnevan.games.songbac;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one Xoc Dia result row: the six slot cells, the row number, the result
 * money, the time and the one or two winning-slot coins.
 */
final class ResultItemHolder {
  final XocDiaActivity activity;
  TextView slot1;
  TextView slot2;
  TextView slot3;
  TextView slot4;
  TextView slot5;
  TextView slot6;
  TextView stt;
  TextView resultCash;
  TextView time;
  Button slotWin;
  Button slotWin2;

  ResultItemHolder(XocDiaActivity activity) {
    this.activity = activity;
  }
}
