/*
 * Shows one page per ChipGridAdapter added through addAdapter, in insertion order. Each page is a
 * GridView inflated from get_chips_grid and bound to the adapter at its index. The page view
 * itself is the key object returned by instantiateItem, so isViewFromObject compares the two
 * directly and destroyItem removes that same view from the ViewPager.
 */
package com.ixnevan.customviews.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class ChipPagerAdapter extends PagerAdapter {
    private ArrayList         adapters = new ArrayList();
    private final Context context;

    public ChipPagerAdapter (final Context context1) {
        context = context1;
    }

    @Override
    public final Object instantiateItem (final View convertView,
                                         final int position)
    {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        final LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated with no parent; the page is attached by the addView call below.
        View convertView1 = layoutinflater.inflate(R.layout.get_chips_grid, null);
        final GridView gridview = (GridView) convertView1.findViewById(R.id.myGrid);
        // Column width comes from the buy_chip_item_title_width dimension, scaled by DimensUtils.
        gridview.setColumnWidth(DimensUtils.scaleDimenPixels(context, R.dimen.buy_chip_item_title_width));
        gridview.setAdapter((ListAdapter) adapters.get(position));
        ((ViewPager) convertView).addView(convertView1, 0);
        return convertView1;
    }

    @Override
    public final void restoreState (final Parcelable parcelable,
                                    final ClassLoader classloader)
    {
    }

    public final void addAdapter (ChipGridAdapter chipGridAdapter) {
        adapters.add(chipGridAdapter);
    }

    @Override
    public final boolean isViewFromObject (final View view,
                                           final Object obj)
    {
        return view.equals(obj);
    }

    @Override
    public final Parcelable saveState () {
        // No pager state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public final void destroyItem (final View convertView,
                                   final int position,
                                   final Object obj)
    {
        ((ViewPager) convertView).removeView((View) obj);
    }

    @Override
    public final int getCount () {
        return adapters.size();
    }
}
