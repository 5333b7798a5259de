/*
 * Popup menu built on BasePopup that stacks caller-supplied views in a vertical scroller and opens
 * against an anchor view. The constructor records the scroller's layout height as the default cap,
 * and addItem appends views. showAnchoredTo picks a side and an x offset, shrinks the scroller
 * when space is short and opens the window. The RefreshCallback runs on dismissal only after
 * setDismissListener has been called, and only while dismissed is false.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.ixnevan.customviews.popup.BasePopup;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class PopupMenu
  extends BasePopup
  implements PopupWindow.OnDismissListener
{
  /**
   * Reset to false on each show; the callback fires only while this is false.
   */
  boolean dismissed;
  private LayoutInflater inflater;
  private ScrollView scrollView;
  private int scrollHeight;
  private LinearLayout trackContainer;
  
  private RefreshCallback dismissListener;
  private ArrayList items = new ArrayList();
  /**
   * Only the value 1 applies a slide style in showAnchoredTo; any other value opens the window
   * with no style set here.
   */
  private int animationMode;
  
  public PopupMenu(Context context) {
    super(context);
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    contentView = inflater.inflate(R.layout.popupmenu, null);
    contentView.setBackgroundColor(0);
    trackContainer = ((LinearLayout)contentView.findViewById(R.id.tracks));
    trackContainer.setBackgroundResource(R.drawable.bg_lobby_filter_table_img);
    contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    scrollView = ((ScrollView)contentView.findViewById(R.id.scroller));
    // Saved once so that every show can restore the scroller before shrinking it for the current
    // anchor.
    scrollHeight = scrollView.getLayoutParams().height;
    setContentView(contentView);
    trackContainer.setOrientation(LinearLayout.VERTICAL);
    animationMode = 1;
  }
  
  public final void setDismissListener(RefreshCallback callback){
    super.setOnDismissListener(this);
    this.dismissListener = callback;
  }
  
  public final void addItem(View view){
    this.items.add(view);
    // Every item after the first gets wrap-content params with a 10 dp top margin, which is 20 px
    // at density 2.0; the first item keeps its own params.
    if (this.trackContainer.getChildCount() > 0) {
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(localLayoutParams.leftMargin, (int)TypedValue.applyDimension(1, 10.0F, this.context.getResources().getDisplayMetrics()), localLayoutParams.rightMargin, localLayoutParams.bottomMargin);
      view.setLayoutParams(localLayoutParams);
    }
    this.trackContainer.addView(view);
  }
  
  public final void resetAnimationMode(){
    this.animationMode = 1;
  }
  
  // Shows the menu below the anchor, or above it when there is more room above.
  public final void showAnchoredTo(View paramView){
    prepare();
    this.dismissed = false;
    int[] arrayOfInt = new int[2];
    paramView.getLocationOnScreen(arrayOfInt);
    Rect localRect = new Rect(arrayOfInt[0], arrayOfInt[1], arrayOfInt[0] + paramView.getWidth(), arrayOfInt[1] + paramView.getHeight());
    // Restoring the height first keeps a shrink from an earlier show from carrying over.
    this.scrollView.getLayoutParams().height = this.scrollHeight;
    this.contentView.measure(paramView.getWidth(), -2);
    int heightView = this.contentView.getMeasuredHeight();
    int widthView = this.contentView.getMeasuredWidth();
    int screenWidth = this.windowManager.getDefaultDisplay().getWidth();
    int screenHeight = this.windowManager.getDefaultDisplay().getHeight();
    
    int y = 0;
    // A tie goes below. For example, top 300 and bottom 400 on a 1000 px screen compares 300 with
    // 600, so the menu opens below.
    boolean showTop = localRect.top > screenHeight - localRect.bottom;
    
    int x = 0;
    // Example: on a 720 px screen, an anchor at left 600 with width 100 and a menu 200 wide gives
    // 800 > 720, so x = 600 − 100 = 500, clamped at 0.
    if (localRect.left + widthView > screenWidth)
    {
      x = localRect.left - (widthView - paramView.getWidth());
      if (x < 0) {
        x = 0;
      }
      
    }
    else if (paramView.getWidth() > widthView) {
      x = localRect.centerX() - widthView / 2;
    }
    else {
      x = localRect.left;
    }
    
    if (showTop) {
      // Too tall for the space above: y is fixed at 15 and the scroller gets the anchor top minus
      // the anchor height, e.g. 300 − 40 = 260.
      if (heightView > localRect.top)
      {
        y = 15;
        this.scrollView.getLayoutParams().height = (localRect.top - paramView.getHeight());
        
      }
      else {
        y = localRect.top - heightView;
      }
    }
    else
    {
      y = localRect.bottom;
      // Below the anchor, a too-tall menu has its scroller capped to the space under the anchor,
      // e.g. 1000 − 700 = 300 px.
      if (heightView > screenHeight - localRect.bottom) {
        this.scrollView.getLayoutParams().height = (screenHeight - localRect.bottom);
      }
    }
    localRect.centerX();
      switch (this.animationMode) {
      case 1:
        this.window.setAnimationStyle(showTop ? R.style.Animations_PopupMenuSlideUp : R.style.Animations_PopupMenuSlideDown);
        break;
      default:
        break;
      }
      this.window.showAtLocation(paramView, 0, x, y);
      return;
  }
  @Override
  public final void onDismiss() {
    if ((!this.dismissed) && (this.dismissListener != null)) {
      this.dismissListener.onRefresh();
    }
  }
}
