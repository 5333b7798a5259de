/*
 * Caches the six text views of one history row so ChipHistoryAdapter looks them up once per
 * inflated row instead of on every bind.
 */
package com.ixnevan.ui;

import android.widget.TextView;

public final class ChipHistoryViewHolder {
    final ChipHistoryAdapter adapter;
    public TextView cardSeriView;
    public TextView cardTypeView;
    public TextView cardValueView;
    public TextView exchangeMoneyView;
    public TextView sttView;
    public TextView timeView;

    public ChipHistoryViewHolder(ChipHistoryAdapter chiphistoryadapter) {
        adapter = chiphistoryadapter;
    }
}
