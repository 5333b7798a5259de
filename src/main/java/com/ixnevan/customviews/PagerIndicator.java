/*
 * Draws one dot per page in an inflated row and marks the current page by swapping that dot's
 * image. setPageCount rebuilds the dots and selects page 0. setCurrentPage then moves the
 * selection by resetting the old dot and marking the new one, with currentIndex tracking which dot
 * is selected.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public class PagerIndicator extends LinearLayout
{

    public PagerIndicator(Context context, AttributeSet attrset)
    {
        super(context, attrset);
        dots = new ArrayList();
        currentIndex = 0;
        ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.pager_indicator, this);
        container = (LinearLayout)findViewById(R.id.pager_indicator);
        // The two drawables are static, so they are loaded once from the first instance's
        // resources and shared by every later indicator.
        if(normalDrawable == null)
        {
            normalDrawable = getResources().getDrawable(R.drawable.pager_indicator_normal);
            selectedDrawable = getResources().getDrawable(R.drawable.pager_indicator_selected);
        }
    }

    public final void setPageCount(int i)
    {
        container.removeAllViews();
        dots.clear();
        for(int j = 0; j < i; j++)
        {
            ImageView imageview = new ImageView(getContext());
            imageview.setImageResource(R.drawable.pager_indicator_normal);
            // -2 is WRAP_CONTENT for both sizes. Each dot gets a fixed 20 px left margin that is
            // not scaled by density.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
            layoutparams.setMargins(20, 0, 0, 0);
            imageview.setLayoutParams(layoutparams);
            dots.add(imageview);
            container.addView(imageview);
        }

        setCurrentPage(0);
        // With one page or none, the bar keeps its space but is not drawn.
        if(i <= 1)
            setVisibility(INVISIBLE);
        else
            setVisibility(VISIBLE);
    }

    public final void setCurrentPage(int i)
    {
        // With no dots nothing changes, and currentIndex keeps its old value. An i at or past the
        // dot count is ignored.
        if(dots.isEmpty())
            return;
        if(i < dots.size())
            try
            {
                // currentIndex can be past the end after setPageCount shrinks the list. With 5
                // dots and page 4 selected, setPageCount(3) calls setCurrentPage(0): this check
                // fails for 4, and only dot 0 is changed.
                if(currentIndex < dots.size())
                    ((ImageView)dots.get(currentIndex)).setImageDrawable(normalDrawable);
                currentIndex = i;
                ((ImageView)dots.get(currentIndex)).setImageDrawable(selectedDrawable);
                return;
            }
            catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
            {
                arrayindexoutofboundsexception.printStackTrace();
            }
    }

    private LinearLayout container;
    private ArrayList dots;
    private int currentIndex;
    private static Drawable normalDrawable;
    private static Drawable selectedDrawable;
}
