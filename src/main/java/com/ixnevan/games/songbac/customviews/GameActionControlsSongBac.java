/*
 * Base for in-game betting controls. It binds buttons, four bet-level chips, the history area and
 * labels from the inflated layout, wires click listeners, and keeps the betting state.
 * setBetLevels fills the chips and selects the first; after that, selectedBet follows whichever
 * chip is chosen, and updateButtonStates enables only what the player's cash covers. initGrid must
 * run before showHistory, which places its icons at the grid points initGrid computes.
 * computeBetSplit turns an amount into at most five chips, and the playerBets and otherBets maps,
 * read as BetEntry values, feed the totals; subclasses supply onHistoryUpdated to show the
 * per-result counts.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.data.BetEntry;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Controls in game
 */

public abstract class GameActionControlsSongBac extends GameActionControls {

  protected Button preBetButton, bet2xButton, btnLamCai;
  protected BetLevel betLevel0, betLevel1, betLevel2, betLevel3;
  // ----- history log -------------------------------------------------
  protected RelativeLayout historyLog;
  /**
   * History icon views in display order, reused across showHistory calls; index i is the icon for
   * history[i].
   */
  protected ArrayList chipViews = new ArrayList();
  /**
   * Grid positions from initGrid in column-major order; null until initGrid runs.
   */
  protected Point[] points;
  protected int columnsCount, rowsCount, originX, originY, chipSize;
  // -------------------------------------------------------------------
  protected TextView blueLabel, redLabel, redLabelAlt;
  protected long curBet = 0;
  protected long maxBet = 0;
  /**
   * Amount a new bet uses; replaced by setCurrentBet and by selecting a bet-level chip.
   */
  public long selectedBet = 100;
  // -------------------------------------------------------------------
  final protected HashMap playerBets = new HashMap();
  protected final HashMap otherBets = new HashMap();
  PopupWindow betPopup;
  PopupWindow tipPopup;

  public GameActionControlsSongBac(int layoutResId, Context context, AttributeSet attrs) {
    super(layoutResId, context, attrs);
  }

  public GameActionControlsSongBac(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // builds a small black label on a chat bubble background
  static TextView createTipView(GameActionControlsSongBac controls, String text, int width) {
    TextView tipView = new TextView(controls.getContext());
    tipView.setBackgroundResource(R.drawable.chat_bottom_center);
    tipView.setTextSize(12);
    // Overrides the size set on the line above with 12dp converted to pixels, so the text follows
    // screen density.
    tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        DimensUtils.dpToPixels(controls.getContext(), 12));
    tipView.setTextColor(Color.BLACK);
    tipView.setLayoutParams(
        new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    tipView.setText(text);
    return tipView;
  }

  @Override
  protected void initViews() {
    // update bet
    btnLamCai = (Button) this.findViewById(R.id.btn_lam_cai);
    preBetButton = (Button) this.findViewById(R.id.pre_bet);
    bet2xButton = (Button) this.findViewById(R.id.bet_2x);
    betLevel0 = (BetLevel) this.findViewById(R.id.bet_level0);
    betLevel1 = (BetLevel) this.findViewById(R.id.bet_level1);
    betLevel2 = (BetLevel) this.findViewById(R.id.bet_level2);
    betLevel3 = (BetLevel) this.findViewById(R.id.bet_level3);
    // history
    historyLog = (RelativeLayout) this.findViewById(R.id.history_log);
    // labels
    blueLabel = (TextView) this.findViewById(R.id.label_blue);
    redLabel = (TextView) this.findViewById(R.id.label_red);
    redLabelAlt = (TextView) this.findViewById(R.id.label_red);
  }

  public void setLayoutResource(int i) {
    // do nothing
  }

  public final void initGrid(
      int itemWidth,
      int itemHeight,
      int originX,
      int originY,
      int chipSize
  ) {
    this.columnsCount = 8;
    this.rowsCount = 4;
    this.originX = originX;
    this.originY = originY;
    this.chipSize = chipSize;
    // Always 32 points, which caps how many history icons showHistory can place.
    this.points = new Point[columnsCount * rowsCount];
    // Starts one item to the left so that the first column step lands exactly on originX.
    int xPos = originX - itemWidth;
    int yPos = 0;
    for (int i = 0; i < points.length; ++i) {
      // Every rowsCount points start a new column: x moves right by itemWidth and y resets to
      // originY. With itemWidth 30, itemHeight 20, originX 10 and originY 5, point 0 is (10,5),
      // point 3 is (10,65) and point 4 is (40,5).
      if ((i % this.rowsCount) == 0) {
        xPos = xPos + itemWidth;
        yPos = originY;
      }
      points[i] = new Point(xPos, yPos);
      yPos = yPos + itemHeight;
    }
  }

  public final void setCurrentBet(long bet) {
    this.curBet = bet;
    this.maxBet = bet * Integer.MAX_VALUE;
    // The selected amount follows the new current bet until a bet-level chip is chosen.
    this.selectedBet = curBet * 1L;
  }

  protected void selectBetLevel(BetLevel level) {
    // Clearing all four first leaves exactly one chip selected and stops any highlight animation
    // running on the others.
    betLevel0.setSelected(false);
    betLevel1.setSelected(false);
    betLevel2.setSelected(false);
    betLevel3.setSelected(false);
    level.setSelected(true);
    this.selectedBet = level.getBetAmount();
  }

  public void onBetPlaced(String bettor, boolean isPlayerBet) {
  }

  public final void setBetButtonEnabled(boolean enabled) {
    btnLamCai.setEnabled(enabled);
    btnLamCai.setVisibility(enabled ? VISIBLE : INVISIBLE);
  }

  public final void updateButtonStates(
      boolean enableCuoc,
      long userCash,
      long curBet,
      long preBet
  ) {
    AppLog.logWithoutException("GameActionControlsSongBac",
        "changeInputButtonState: userCash: " + userCash + ", curbet: " + curBet + ", preBet: "
            + preBet);
    // Each chip is enabled only while betting is allowed and cash covers its amount; a chip never
    // given an amount holds 0 and passes the cash check.
    this.betLevel0.setEnabled(enableCuoc && userCash >= this.betLevel0.getBetAmount());
    this.betLevel1.setEnabled(enableCuoc && userCash >= this.betLevel1.getBetAmount());
    this.betLevel2.setEnabled(enableCuoc && userCash >= this.betLevel2.getBetAmount());
    this.betLevel3.setEnabled(enableCuoc && userCash >= this.betLevel3.getBetAmount());
    // The pre-bet button needs a positive previous amount that cash covers.
    this.preBetButton.setEnabled(enableCuoc && (preBet > 0 && userCash >= preBet));
    // The 2x button needs a positive current bet and cash of at least curBet; the parameter
    // shadows the curBet field here.
    this.bet2xButton.setEnabled(enableCuoc && (curBet > 0 && userCash >= curBet));
    // Once curBet is positive, the pre-bet button is switched off whatever the check above
    // decided.
    if (curBet > 0) {
      this.preBetButton.setEnabled(false);
    }
  }

  public final void showHistory(int[] history) {
    int[] acc = new int[3];
    int resId;
    for (int i = 0; i < history.length; ++i) {
      // Counts each result by its value modulo 3; values must be non-negative. For example,
      // history {0,1,0} gives acc {2,1,0}.
      acc[((history[i] % 3))] = acc[((history[i] % 3))] + 1;
      resId = getHistoryIcon(history[i]);
      // Existing views are reused, and a new one is created only for an index past the end of
      // chipViews.
      if (i < chipViews.size()) {
        ImageView img = ((ImageView) chipViews.get(i));
        img.setImageResource(resId);
        img.setVisibility(VISIBLE);
      } else {
        ImageView img = new ImageView(this.getContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setImageResource(resId);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(chipSize, chipSize);
        // chipViews.size() equals i here because views are added one per index, so the new icon
        // sits at grid point i; history must hold at most 32 entries, the size of points.
        params.setMargins(points[chipViews.size()].x,
            points[chipViews.size()].y, 0, 0);
        img.setLayoutParams(params);
        chipViews.add(img);
        historyLog.addView(img);
      }
    }
    // hide chip
    for (int i = history.length; i < chipViews.size(); ++i) {
      ((ImageView) chipViews.get(i)).setVisibility(GONE);
    }
    // update history stat
    this.onHistoryUpdated(acc);
    // set animation
    if (history.length > 0) {
      // Only the newest entry, the last one, is pulsed: it scales up to 1.5 over 300 ms, then back
      // to 1 over the next 300 ms through the start offset.
      View v = (View) chipViews.get(history.length - 1);
      ScaleAnimation scaleUpAnim = new ScaleAnimation(
          1, 1.5f, 1, 1.5f,
          Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
      scaleUpAnim.setDuration(300);
      scaleUpAnim
          .setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
      ScaleAnimation scaleDownAnim = new ScaleAnimation(
          1.5f, 1, 1.5f, 1,
          Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
      scaleDownAnim.setDuration(300);
      scaleDownAnim.setStartOffset(300);
      scaleDownAnim.setInterpolator(getContext(),
          android.R.anim.accelerate_interpolator);
      // Passing false lets each scale animation keep its own interpolator.
      AnimationSet hightLightAni = new AnimationSet(false);
      hightLightAni.addAnimation(scaleUpAnim);
      hightLightAni.addAnimation(scaleDownAnim);
      v.startAnimation(hightLightAni);
    }
  }

  /**
   * Receives the counts per result value modulo 3, built in showHistory before the newest icon is
   * animated.
   */
  protected abstract void onHistoryUpdated(int[] acc);

  public void setBetLevels(long[] levels, long preBet) {
    // Stores the previous bet in curBet, the same field setCurrentBet writes.
    this.curBet = preBet;
    if (levels.length > 0) {
      // The four slots get the fixed level codes 105, 104, 101 and 102 with matching text colours.
      // Slots beyond the array length are hidden, so an array of length 2 shows only the first two
      // chips.
      betLevel0.setBetLevel(105, levels[0]);
      betLevel0.setTextColor(0xFFC50000);
    } else {
      betLevel0.setVisibility(RelativeLayout.GONE);
    }
    if (levels.length > 1) {
      betLevel1.setBetLevel(104, levels[1]);
      betLevel1.setTextColor(0xFFE55915);
    } else {
      betLevel1.setVisibility(RelativeLayout.GONE);
    }
    if (levels.length > 2) {
      betLevel2.setBetLevel(101, levels[2]);
      betLevel2.setTextColor(0xFF024696);
    } else {
      betLevel2.setVisibility(RelativeLayout.GONE);
    }
    if (levels.length > 3) {
      betLevel3.setBetLevel(102, levels[3]);
      betLevel3.setTextColor(0xFF3C3C3C);
    } else {
      betLevel3.setVisibility(RelativeLayout.GONE);
    }
    // Selecting the first chip sets selectedBet to levels[0]; with an empty array, that chip keeps
    // whatever amount it held before, which is 0 if it was never set.
    this.selectBetLevel(betLevel0);
  }

  public String inflateLayout(int layoutResId) {
    return "";
  }

  /**
   * Greedy split from betLevel3 down to betLevel0, up to 5 chips in all, returned as Pair(count,
   * chip amount); any remainder is left out. With chips 100, 500, 1000 and 5000 and an amount of
   * 12300: 2×5000 leaves 2300 and 3 slots, 2×1000 leaves 300 and 1 slot, 500 fits 0 times and is
   * skipped, and 100 is capped at 1, giving [(2,5000),(2,1000),(1,100)].
   */
  public final ArrayList computeBetSplit(long amount) {
    ArrayList result = new ArrayList();
    Pair<Long, Long> item;
    int spaceLeft = 5; // capacity of a chip area
    long value;
    // hasBet guards each division, since an unset chip holds amount 0.
    if (betLevel3.hasBet()) {
      value = amount / betLevel3.getBetAmount(); // how many chips in this
      // level
      if (value < spaceLeft) {
        spaceLeft = (int) (spaceLeft - value);
      } else {
        spaceLeft = 0;
        // spaceLeft is still 5 at this first level, so capping to 5 matches the later levels' cap
        // to spaceLeft.
        value = 5;
      }
      if (value > 0) {
        item = new Pair<Long, Long>(value, betLevel3.getBetAmount());
        result.add(item);
        amount = amount - item.first * item.second;
      }
    }
    if (spaceLeft > 0) {
      if (betLevel2.hasBet()) {
        value = amount / betLevel2.getBetAmount(); // how many chips in this
        // level
        if (value < spaceLeft) {
          spaceLeft = (int) (spaceLeft - value);
        } else {
          value = spaceLeft;
          spaceLeft = 0;
        }
        if (value > 0) {
          item = new Pair<Long, Long>(value, betLevel2.getBetAmount());
          result.add(item);
          amount = amount - item.first * item.second;
        }
      }
      if (spaceLeft > 0) {
        if (betLevel1.hasBet()) {
          value = amount / betLevel1.getBetAmount(); // how many chips in this
          // level
          if (value < spaceLeft) {
            spaceLeft = (int) (spaceLeft - value);
          } else {
            value = spaceLeft;
            spaceLeft = 0;
          }
          if (value > 0) {
            item = new Pair<Long, Long>(value, betLevel1.getBetAmount());
            result.add(item);
            amount = amount - item.first * item.second;
          }
        }
        if (spaceLeft > 0) {
          if (betLevel0.hasBet()) {
            value = amount / betLevel0.getBetAmount(); // how many chips in
            // this level
            if (value >= spaceLeft) {
              value = spaceLeft;
            }
            if (value > 0) {
              item = new Pair<Long, Long>(value, betLevel0.getBetAmount());
              result.add(item);
              amount = amount - item.first * item.second;
            }
          }
        }
      }
    }

    return result;
  }

  @Override
  protected void initListeners() {
    // Each listener receives this controls object; initViews must have run first so that these
    // buttons are bound.
    this.preBetButton.setOnClickListener(new PreBetClickListener(this));
    this.bet2xButton.setOnClickListener(new Bet2xClickListener(this));
    // betLevels
    this.betLevel0.setOnClickListener(new BetLevel0ClickListener(this));
    this.betLevel1.setOnClickListener(new BetLevel1ClickListener(this));
    this.betLevel2.setOnClickListener(new BetLevel2ClickListener(this));
    this.betLevel3.setOnClickListener(new BetLevel3ClickListener(this));
    this.btnLamCai.setOnClickListener(new BtnLamCaiClickListener(this));
  }

  private static int getHistoryIcon(int id) {
    int ret = 0;
    // Results 0 and 1 map to icons; any other value returns 0.
    switch (id) {
      case 0:
        ret = R.drawable.src_songbac_history_red_xml;
        break;
      case 1:
        ret = R.drawable.src_songbac_history_brown_xml;
        break;
    }
    return ret;
  }

  public int getLevelForBet(long bet) {
    // Returns the level code of the first chip whose amount equals bet, checking betLevel0 first;
    // an unmatched amount falls back to betLevel0's code.
    if (this.betLevel0.getBetAmount() == bet) {
      return this.betLevel0.getLevel();
    } else if (this.betLevel1.getBetAmount() == bet) {
      return this.betLevel1.getLevel();
    } else if (this.betLevel2.getBetAmount() == bet) {
      return this.betLevel2.getLevel();
    } else if (this.betLevel3.getBetAmount() == bet) {
      return this.betLevel3.getLevel();
    }
    return this.betLevel0.getLevel();
  }

  public void reset() {
  }

  /**
   * Sums the own bets of playerBets, whose values must be BetEntry.
   */
  public long getTotalPlayerBet() {
    long result = 0;
    Iterator it = this.playerBets.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pairs = (Map.Entry) it.next();
      result = result + ((BetEntry) pairs.getValue()).ownBet;
    }

    return result;
  }

  /**
   * Uses the same matching order as getLevelForBet, but an unmatched amount returns the pre-bet
   * button.
   */
  public View getBetViewFor(long betAmount) {
    if (this.betLevel0.getBetAmount() == betAmount) {
      return this.betLevel0;
    } else if (this.betLevel1.getBetAmount() == betAmount) {
      return this.betLevel1;
    } else if (this.betLevel2.getBetAmount() == betAmount) {
      return this.betLevel2;
    } else if (this.betLevel3.getBetAmount() == betAmount) {
      return this.betLevel3;
    }

    return this.preBetButton;
  }

  public long getTotalOtherBet() {
    long result = 0;
    Iterator it = this.otherBets.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pairs = (Map.Entry) it.next();
      // Adds only the ownBet of each entry in otherBets; an empty map gives 0.
      result = result + ((BetEntry) pairs.getValue()).ownBet;
    }

    return result;
  }

  /**
   * Gives the same sum as getTotalPlayerBet: the ownBet of every entry in playerBets.
   */
  public long getTotalPlayerAmount() {
    long result = 0;
    Iterator it = this.playerBets.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pairs = (Map.Entry) it.next();
      result = result + ((BetEntry) pairs.getValue()).ownBet;
    }

    return result;
  }

  /**
   * Returns the field itself, so entries callers add or remove change what getTotalOtherBet sums.
   */
  public HashMap getOtherBets() {
    return this.otherBets;
  }

  public HashMap getPlayerBets() {
    return this.playerBets;
  }

  public final void hideBetButton() {
    // Same effect as setBetButtonEnabled(false).
    btnLamCai.setEnabled(false);
    btnLamCai.setVisibility(INVISIBLE);
  }
}
