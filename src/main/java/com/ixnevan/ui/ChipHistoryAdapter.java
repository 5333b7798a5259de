/*
 * Backs the chip-history list. RefreshHistoryRunnable feeds rows in through addItem. getView binds
 * each ChipHistoryItem to a ChipHistoryViewHolder cached in the row view's tag. The adapter counts
 * from its own reference to the list it was given, and rows alternate between a clear and a
 * faintly tinted background.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class ChipHistoryAdapter extends ArrayAdapter {
    final BuyChipHistoryActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public ChipHistoryAdapter(BuyChipHistoryActivity activity, Context context, ArrayList items) {
        // The layout id is the same one getView inflates, and the superclass receives the same
        // list object this adapter keeps.
        super(context, R.layout.view_list_getchip_history, items);
        this.activity = activity;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /**
     * Adds straight to the list without notifying, so callers must call notifyDataSetChanged
     * afterwards, as RefreshHistoryRunnable does once after a whole batch.
     */
    public final void addItem(ChipHistoryItem chiphistoryitem) {
        items.add(chiphistoryitem);
    }

    @Override
    public final void clear() {
        super.clear();
        items.clear();
    }

    @Override
    public final int getCount() {
        // Reads the held list directly, so rows added through addItem are counted even before any
        // notify.
        return items.size();
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewgroup) {
        ChipHistoryViewHolder viewHolder;

        // The convert view is null only when there is no recycled row to reuse; then a row is
        // inflated and its six text views are looked up once.
        if (contentView == null) {
            //--- inflate the layout for the row
            contentView = inflater.inflate(R.layout.view_list_getchip_history, null);

            //--- create a new "Holder" with subviews
            viewHolder = new ChipHistoryViewHolder(this);

            viewHolder.sttView = (TextView) contentView.findViewById(R.id.tv_stt);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.tv_time);
            viewHolder.cardTypeView = (TextView) contentView.findViewById(R.id.tv_cardtype);
            viewHolder.cardSeriView = (TextView) contentView.findViewById(R.id.tv_cardSeri);
            viewHolder.cardValueView = (TextView) contentView.findViewById(R.id.tv_cardvalue);
            viewHolder.exchangeMoneyView = (TextView) contentView.findViewById(R.id.tv_exchange_money);

            //--- set the holder to the tag - for future use
            contentView.setTag(viewHolder);
        } else {
            //--- get holder back...much faster than inflate
            viewHolder = (ChipHistoryViewHolder) contentView.getTag();
        }

        ChipHistoryItem Item = (ChipHistoryItem) items.get(position);

        // Every field is blanked first so a recycled row never keeps the previous item's text when
        // the new item is null.
        viewHolder.sttView.setText("");
        viewHolder.timeView.setText("");
        viewHolder.cardTypeView.setText("");
        viewHolder.cardSeriView.setText("");
        viewHolder.cardValueView.setText("");
        viewHolder.exchangeMoneyView.setText("");

        // Even positions get a fully transparent background and odd ones white at alpha 0x20, so
        // rows 0, 1 and 2 come out clear, tinted, clear.
        int color = position % 2 == 0 ? 0x00000000 : 0x20FFFFFF;
        contentView.findViewById(R.id.content).setBackgroundColor(color);

        if (Item != null) {
            viewHolder.sttView.setText(Item.index);
            viewHolder.timeView.setText(Item.time);


            viewHolder.cardTypeView.setText(Item.cardType);
            viewHolder.cardSeriView.setText(Item.cardNumber);
            viewHolder.cardValueView.setText(Item.money);

            viewHolder.exchangeMoneyView.setText(Item.exchangeMoney);
        }

        return contentView;
    }

}
