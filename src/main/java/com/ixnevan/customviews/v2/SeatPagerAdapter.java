/*
 * PagerAdapter that splits a copied list of views into pages of up to ten and builds one
 * RelativeLayout per page when the pager asks for it. getCount rounds the view count up to whole
 * pages, and instantiateItem fills and attaches a page. destroyItem and isViewFromObject use that
 * layout as the page key.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

final class SeatPagerAdapter extends PagerAdapter {
  Context context;
  final ArrayList views;
  
  SeatPagerAdapter(Context paramContext, ArrayList<View> paramArrayList){
    this.context = paramContext;
    // Copying means later changes to the caller's list do not alter the pages.
    this.views = new ArrayList();
    this.views.addAll(paramArrayList);
  }
  
  // Each page holds up to ten views, laid out in two rows of five.
  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
    // Each cell steps 76 dp across; each row steps 80 dp plus a 5 dp gap down. All values are
    // converted to scaled pixels.
    int j = DimensUtils.dpToScaledPixels(this.context, 76);
    int m = DimensUtils.dpToScaledPixels(this.context, 80);
    int k = DimensUtils.dpToScaledPixels(this.context, 5);
    int i1 = 0;
    int i = 10 * paramInt;
    // Page 2 of 23 views starts at index 20 and holds min(10, 3) = 3 views.
    int i2 = Math.min(10, this.views.size() - i);
    int i3 = 0;
    for (int n = 0; ; n++)
    {
      if (n >= i2) {
        localRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        localRelativeLayout.setGravity(Gravity.CENTER);
        ((ViewPager)paramViewGroup).addView(localRelativeLayout);
        return localRelativeLayout;
      }
      int i4 = n + i;
      View localView = (View)this.views.get(i4);
      // A view can have only one parent, so it is detached from any earlier page before being
      // added here.
      if (localView.getParent() != null) {
        ((ViewGroup)localView.getParent()).removeView(localView);
      }
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(i1, i3, 0, 0);
      localRelativeLayout.addView(localView, localLayoutParams);
      i1 += j;
      // After view n = 4, 5 % 5 == 0 and 5 < 10, so x returns to 0 and y moves down by 80 + 5 dp.
      if (((1 + n) % 5 == 0) && (1 + n < 10))
      {
        i1 = 0;
        i3 += m + k;
      }
    }
  }
  
  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager)paramViewGroup).removeView((RelativeLayout)paramObject);
  }
  
  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == (RelativeLayout)paramObject;
  }
  
  @Override
  public final int getCount()
  {
    // 23 views give 2 full pages plus 1 for the remainder, so 3; 20 views give 2; 0 views give 0.
    int i = this.views.size() / 10;
    return i + (this.views.size() % 10 != 0 ? 1 : 0);
  }
}
