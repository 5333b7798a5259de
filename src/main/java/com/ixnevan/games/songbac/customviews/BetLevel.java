/*
 * Shows one selectable bet-level chip: a layout inflated into this RelativeLayout whose label
 * displays a formatted amount over a background chosen by a numeric level code. A caller fills it
 * through setBetLevel, which stores the amount and code and makes the view visible. getBetAmount,
 * getLevel and hasBet then read those stored values back. Selection swaps the whole view's
 * background between a running frame animation and a static selector.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

public class BetLevel extends RelativeLayout {

  private long betAmount;
  private int level;
  private TextView label;
  /**
   * Kept so that deselecting can stop the animation started by the last selection; null until the
   * view is first selected.
   */
  private AnimationDrawable animation;

  public BetLevel(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public BetLevel(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    final LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates with this view as parent and attaches the children to it, so the label lookup below
    // finds the inflated TextView.
    inflater.inflate(R.layout.view_bet_level, this);

    label = (TextView) this.findViewById(R.id.txt_bet_level);
    label.setTypeface(MyApplication.boldTypeface);
  }

  public int getLevel() {
    return this.level;
  }

  public void setTextColor(int color) {
    label.setTextColor(color);
  }

  public void setBetLevel(int level, long amount) {
    betAmount = amount;
    this.level = level;
    label.setText(MoneyFormat.formatWithSuffixes(amount, MoneyFormat.shortSuffixesT));
    // Codes 101 to 106 each pick a background; any other code leaves the label's previous
    // background in place, while the amount and code are still stored.
    switch (level) {
      case 105:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_0);
        break;
      case 104:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_2);
        break;
      case 103:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_3);
        break;
      case 102:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_5);
        break;
      case 101:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_1);
        break;
      case 106:
        label.setBackgroundResource(R.drawable.src_songbac_bet_level_4);
        break;
      default:
        break;
    }
    this.setVisibility(VISIBLE);
  }

  public long getBetAmount() {
    return betAmount;
  }

  public boolean hasBet() {
    // Only the stored amount decides whether a bet is present; the level code is not consulted.
    return betAmount != 0;
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (selected) {
      this.setBackgroundResource(R.anim.anim_bg_songbac_chip_selector);
      // The cast holds because the resource set just above is a frame animation.
      animation = (AnimationDrawable) this.getBackground();
      animation.start();
    } else {
      this.setBackgroundResource(R.drawable.bg_songbac_bet_selector_xml);
      // Null when the view is deselected before it was ever selected, as happens when the controls
      // clear all four chips before selecting one.
      if (animation != null) {
        animation.stop();
      }
    }
  }
}
