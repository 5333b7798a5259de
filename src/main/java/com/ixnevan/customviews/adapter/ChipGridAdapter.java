/*
 * Feeds a grid with one GetChipGridItem cell per BuyChipEntry in the chips list, in the order
 * entries were appended. Both addChips overloads only append. getCount, getItem and getView all
 * index that same list, so a position at or past its size throws from the list. Each cell is built
 * once with the context and BuyChipItemListener given to the constructor, then rebound to its
 * current entry on every getView.
 */
package com.ixnevan.customviews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnevan.customviews.BuyChipItemListener;
import com.ixnevan.customviews.GetChipGridItem;
import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChipGridAdapter extends BaseAdapter {
    /**
     * Raw list of BuyChipEntry; getChip casts each element, so any other type added here fails
     * there.
     */
    ArrayList             chips = new ArrayList();
    private Context           context;
    private BuyChipItemListener listener;

    public ChipGridAdapter (Context context,
                            BuyChipItemListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    private BuyChipEntry getChip (int position) {
        return (BuyChipEntry) chips.get(position);
    }

    public final void addChips (ArrayList arraylist) {
        chips.addAll(arraylist);
    }

    public final void addChips (List list) {
        chips.addAll(list);
    }

    @Override
    public final int getCount () {
        return chips.size();
    }

    @Override
    public final Object getItem (int position) {
        return getChip(position);
    }

    @Override
    public final long getItemId (int position) {
        // The id is the position itself, so an entry's id holds steady only while entries are
        // appended after it.
        return position;
    }

    /**
     * A recycled view keeps the listener it was built with; its chip, title, info, VIP point and
     * icon are rebound, so any new field shown must be rebound here too.
     */
    @Override
    public final View getView (int position, View convertView,
                               ViewGroup parent)
    {
        GetChipGridItem getChipGridItem;
        BuyChipEntry chip = getChip(position);

        // Casting a null convertView yields null, so the cast can come before the null check; a
        // recycled cell is one this adapter built.
        getChipGridItem = (GetChipGridItem) convertView;
        if (convertView == null) {
            getChipGridItem = new GetChipGridItem(context, chip, listener);
            // Scaling runs only on creation; a recycled cell was already scaled when first built.
            DimensUtils.scaleViewTree(getChipGridItem);
        }

        getChipGridItem.data = chip;
        getChipGridItem.setTitle(chip.getTitle());
        getChipGridItem.setInfo(chip.getInfo());
        getChipGridItem.setVipPoint(chip.getVipPoint(context));
        getChipGridItem.setIcon(chip.getIcon());
        return getChipGridItem;
    }
}
