/*
 * Image chip whose picture is chosen from the same bet-level codes the bet-level buttons use: 101
 * to 105 map to their own drawables, and 106 or any unknown code fall back to one shared drawable.
 * setChipDrawable records the code, which getChipValue reads back, and swaps the image. A
 * free-form label can be stored and read back. The drawing cache is switched on only while the
 * view is attached to a window.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xocdia88.usdeveloper.R;

public class ChipView extends ImageView {

  private String tag = "";
  private int chipValue = 0;
  private String label;

  public ChipView(Context context) {
    super(context);
  }

  public ChipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChipView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public String getLabel() {
    return this.label;
  }

  public void setChipDrawable(int value) {
    this.chipValue = value;
    Drawable drawable;
    switch (value) {
      case 105:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_0);
        break;
      case 104:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_2);
        break;
      case 103:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_3);
        break;
      case 102:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_5);
        break;
      case 101:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_1);
        break;
      case 106:
      // Grouping default with 106 guarantees the drawable is assigned before use, so an unexpected
      // code such as 0 still shows the level-4 image.
      default:
        drawable = getContext().getResources()
            .getDrawable(R.drawable.src_songbac_bet_level_4);
        break;
    }
    this.setImageDrawable(drawable);
  }

  public void setLabel(String lbl) {
    this.label = lbl;
  }

  public int getChipValue() {
    return chipValue;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.setDrawingCacheEnabled(true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.setDrawingCacheEnabled(false);
  }
}
