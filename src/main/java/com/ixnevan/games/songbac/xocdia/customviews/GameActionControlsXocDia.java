package com.ixnevan.games.songbac.xocdia.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Controls of the Xoc Dia table: the six betting slots over the table, the chips, rebet/double,
 * reset (withdraw own bets), history, the dealer's accept-all, and the become-dealer button.
 * <p>
 * States: -1 nothing can be used; 0 a player while betting is open; 1 a player while betting is
 * closed; 2 the dealer choosing to cancel EVEN or ODD (a tap on that slot) or to accept all; 6 the
 * dealer otherwise.
 * <p>
 * Control ids sent to the listener: 0 double the current bets, 1 repeat the last round's bets,
 * 2 to 7 a bet on SLOT_NAMES[id - 2] with the selected chip, 12/13 the dealer cancels EVEN/ODD,
 * 14 the dealer accepts all, 15 withdraw own bets, 16 open the history, 105 become the dealer.
 */
public class GameActionControlsXocDia extends GameActionControlsSongBac {
  /** Slot names in control-id order; the server uses these names. */
  static final String[] SLOT_NAMES = {"EVEN", "ODD", "4-0", "0-4", "3-1", "1-3"};
  /** First control id of a slot bet. */
  static final int SLOT_ID_BASE = 2;

  // Assigned in initViews, which runs from the super constructor, so these take no initializer.
  public Button historyButton;
  protected Button acceptAllButton;
  protected Button resetBetButton;
  protected TextView[] slotViews;
  /** Each slot's own caption from the layout, shown above its amounts. */
  protected CharSequence[] slotLabels;

  /** Slot name to the slot's BetEntry (rate, table total, own bet). */
  protected final HashMap slotEntries = new HashMap();
  /** The local player's bets of the previous round, by slot. */
  protected final HashMap lastBets = new HashMap();
  protected int state = -1;

  public GameActionControlsXocDia(Context context, AttributeSet attrs) {
    // 0: the layout comes from the view's styleable attribute.
    super(0, context, attrs);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Same slot-to-view order as the result list rows.
    slotViews = new TextView[SLOT_NAMES.length];
    slotViews[0] = (TextView) findViewById(R.id.slot5);
    slotViews[1] = (TextView) findViewById(R.id.slot1);
    slotViews[2] = (TextView) findViewById(R.id.slot6);
    slotViews[3] = (TextView) findViewById(R.id.slot4);
    slotViews[4] = (TextView) findViewById(R.id.slot3);
    slotViews[5] = (TextView) findViewById(R.id.slot2);
    slotLabels = new CharSequence[SLOT_NAMES.length];
    for (int i = 0; i < slotViews.length; i++) {
      slotLabels[i] = slotViews[i].getText();
    }
    historyButton = (Button) findViewById(R.id.btn_history);
    acceptAllButton = (Button) findViewById(R.id.btn_ok);
    resetBetButton = (Button) findViewById(R.id.btn_cancel);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    for (int i = 0; i < slotViews.length; i++) {
      slotViews[i].setOnClickListener(new SlotClickListener(this, i));
    }
    historyButton.setOnClickListener(new ControlIdClickListener(this, 16));
    acceptAllButton.setOnClickListener(new DealerChoiceClickListener(this));
    resetBetButton.setOnClickListener(new ControlIdClickListener(this, 15));
  }

  /** Sends the control id with no amount. */
  final void fireAction(int id) {
    listener.onAction(id, 0);
  }

  /**
   * A tap on a slot bets the selected chip while betting is open. While the dealer decides, a tap
   * on EVEN or ODD cancels that side.
   */
  final void onSlotClicked(int index) {
    if (state == 0) {
      listener.onAction(SLOT_ID_BASE + index, selectedBet);
    } else if (state == 2 && index < 2) {
      dealerChose(index == 0 ? 12 : 13);
    }
  }

  /**
   * The dealer's choice (12/13 cancel EVEN/ODD, 14 accept all) is sent once; the choice buttons
   * then give way to the dealer's usual controls.
   */
  final void dealerChose(int id) {
    listener.onAction(id, 0);
    updateControls(6);
  }

  /**
   * Shows the controls for the given state (see the class comment). An unknown state changes
   * nothing and throws.
   */
  public final void setState(int newState) throws GameException {
    if (newState != -1 && newState != 0 && newState != 1 && newState != 2 && newState != 6) {
      throw new GameException("Unknown xocdia control state: " + newState);
    }
    state = newState;
    boolean player = newState == 0 || newState == 1;
    showForPlayer(betLevel0, player);
    showForPlayer(betLevel1, player);
    showForPlayer(betLevel2, player);
    showForPlayer(betLevel3, player);
    preBetButton.setVisibility(player ? VISIBLE : INVISIBLE);
    bet2xButton.setVisibility(player ? VISIBLE : INVISIBLE);
    resetBetButton.setVisibility(player ? VISIBLE : INVISIBLE);
    historyButton.setVisibility(player ? VISIBLE : INVISIBLE);
    acceptAllButton.setVisibility(newState == 2 ? VISIBLE : INVISIBLE);
    acceptAllButton.setEnabled(newState == 2);
    for (int i = 0; i < slotViews.length; i++) {
      slotViews[i].setEnabled(newState == 0 || (newState == 2 && i < 2));
    }
    if (newState != 0) {
      // rebet and double only while betting is open (setBetEnabled enables them)
      updateButtonStates(false, 0, 0, 0);
    }
  }

  private static void showForPlayer(BetLevel level, boolean player) {
    // A chip without an amount stays hidden, as setBetLevels left it.
    level.setVisibility(player && level.getBetAmount() > 0 ? VISIBLE : GONE);
  }

  @Override
  public void updateControls(int newState) {
    try {
      setState(newState);
    } catch (GameException e) {
      AppLog.logError("GameActionControlsXocDia", e.getMessage(), e);
    }
  }

  /**
   * Enables the slots when betting is allowed and the cash covers the table's minimum bet, and the
   * chips, rebet and double buttons that the cash covers.
   */
  public final void setBetEnabled(boolean enabled, long cash, long minBet, long maxBet) {
    for (int i = 0; i < slotViews.length; i++) {
      slotViews[i].setEnabled(enabled && cash >= minBet);
    }
    updateButtonStates(enabled, cash, getTotalPlayerAmount(), getPreviousBet());
  }

  /** The table's bet, which is the smallest bet. */
  public final long getMinBet() {
    return curBet;
  }

  public final long getMaxBet() {
    return maxBet;
  }

  /**
   * Updates one slot. A value of -1 leaves that field as it was. A new own bet also becomes the
   * local player's bet on that slot (see getBets).
   */
  public final void setSlotBet(String slot, int rate, long totalBet, long ownBet) {
    BetEntry entry = (BetEntry) slotEntries.get(slot);
    if (entry == null) {
      entry = new BetEntry(slot, 0, 0, 0);
      slotEntries.put(slot, entry);
    }
    if (rate != -1) {
      entry.state = rate;
    }
    if (totalBet != -1) {
      entry.totalBet = totalBet;
    }
    if (ownBet != -1) {
      entry.ownBet = ownBet;
      playerBets.put(slot, new BetEntry(slot, entry.state, entry.totalBet, ownBet));
    }
    showSlot(slot);
  }

  private void showSlot(String slot) {
    int index = slotIndex(slot);
    if (index < 0) {
      return;
    }
    BetEntry entry = (BetEntry) slotEntries.get(slot);
    if (entry == null || entry.totalBet <= 0) {
      slotViews[index].setText(slotLabels[index]);
    } else if (entry.ownBet > 0) {
      slotViews[index].setText(slotLabels[index] + "\n" + MoneyFormat.formatShortAlt(entry.totalBet)
          + " / " + MoneyFormat.formatShortAlt(entry.ownBet));
    } else {
      slotViews[index].setText(slotLabels[index] + "\n" + MoneyFormat.formatShortAlt(entry.totalBet));
    }
  }

  private static int slotIndex(String slot) {
    for (int i = 0; i < SLOT_NAMES.length; i++) {
      if (SLOT_NAMES[i].equals(slot)) {
        return i;
      }
    }
    return -1;
  }

  /** The slot name of a bet control id, or null for any other id. */
  public final String getBetType(int id) {
    int index = id - SLOT_ID_BASE;
    return index >= 0 && index < SLOT_NAMES.length ? SLOT_NAMES[index] : null;
  }

  /** The local player's bets of this round, slot name to BetEntry. */
  public final Map getBets() {
    return playerBets;
  }

  /** The local player's bets of the previous round, slot name to BetEntry. */
  public final Map getLastBets() {
    return lastBets;
  }

  /** Total of the local player's bets of the previous round. */
  public final long getPreviousBet() {
    long result = 0;
    Iterator it = lastBets.values().iterator();
    while (it.hasNext()) {
      result = result + ((BetEntry) it.next()).ownBet;
    }
    return result;
  }

  /** Enables withdrawing the local player's bets of this round. */
  public final void setResetBetEnabled(boolean enabled) {
    resetBetButton.setEnabled(enabled);
  }

  /** Clears what the slots show at the end of a round; the round's own bets stay for rebet. */
  public final void clearSlots() {
    Iterator it = slotEntries.values().iterator();
    while (it.hasNext()) {
      BetEntry entry = (BetEntry) it.next();
      entry.totalBet = 0;
      entry.ownBet = 0;
    }
    for (int i = 0; i < slotViews.length; i++) {
      slotViews[i].clearAnimation();
      slotViews[i].setSelected(false);
      slotViews[i].setText(slotLabels[i]);
    }
  }

  /**
   * Starts a new round: the own bets of the round that ended become the last bets (when there were
   * any), and every slot starts empty.
   */
  public final void resetBetControls() {
    if (getTotalPlayerAmount() > 0) {
      lastBets.clear();
      Iterator it = playerBets.values().iterator();
      while (it.hasNext()) {
        BetEntry entry = (BetEntry) it.next();
        if (entry.ownBet > 0) {
          lastBets.put(entry.slot, new BetEntry(entry.slot, entry.state, 0, entry.ownBet));
        }
      }
    }
    playerBets.clear();
    otherBets.clear();
    clearSlots();
    setResetBetEnabled(false);
  }

  /**
   * Marks a winning slot of the round; with animation the slot also blinks. clearSlots removes
   * the mark.
   */
  public final void removePlayerBets(String slot, boolean animated) {
    int index = slotIndex(slot);
    if (index < 0) {
      return;
    }
    slotViews[index].setSelected(true);
    if (animated) {
      AlphaAnimation blink = new AlphaAnimation(1.0f, 0.3f);
      blink.setDuration(400);
      blink.setRepeatMode(Animation.REVERSE);
      blink.setRepeatCount(5);
      slotViews[index].startAnimation(blink);
    }
  }

  /** acc[0] counts the history's 0 entries and acc[1] its 1 entries. */
  @Override
  protected void onHistoryUpdated(int[] acc) {
    redLabel.setText(String.valueOf(acc[0]));
    blueLabel.setText(String.valueOf(acc[1]));
  }
}
