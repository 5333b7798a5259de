/*
 * Tracks bet chips per betting slot and animates them on screen: chips are added to a slot by
 * flying in from a seat, and later flown out to a dealer or player view. A single map from slot
 * name to a list of chip views is shared by every method. The scatter methods append to it.
 * refundSlotChipsToPlayer, refundSlotChipsByName and inflateChipLayout remove from it, while
 * payChipsToDealer and refundListedChipsToPlayers leave the lists as they are. Outgoing moves go
 * through moveChipToView, which staggers chips by a start delay, and callers hand any completion
 * callback only to the last chip moved. On API 11 and above property animators are used, otherwise
 * view animations.
 */
package com.ixnevan.games.songbac.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CompletionCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.utils.AnimationCache;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.sound.SoundManager;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class GameChipControllerSongBac extends GameChipController {

    public ArrayList chipList = new ArrayList();
    /**
     * Maps each slot name to a list of ChipView in the order the chips were added; getChipsForSlot
     * creates entries on demand, and this class only empties them, never removes keys.
     */
    protected HashMap chipsBySlot = new HashMap();

    public GameChipControllerSongBac(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerSongBac(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public final void layoutForDisplay(Display display) {

    }

    /**
     * Returns the live list for a slot, creating and registering an empty one the first time, so
     * anything a caller appends is seen by every other method.
     */
    private ArrayList getChipsForSlot(String slot) {
        ArrayList chipsForSlot = (ArrayList) this.chipsBySlot.get(slot);

        if (chipsForSlot == null) {
            chipsForSlot = new ArrayList();
            this.chipsBySlot.put(slot, chipsForSlot);
        }

        return chipsForSlot;
    }

    /**
     * Adds one new chip of the given value, labelled with the player seat id, at a random spot
     * inside area and records it in the slot's list; when animated it slides in from the center of
     * placeView. Without animation the callback runs at once; with animation it is handed to the
     * gather listener instead.
     */
    public final void scatterChip(View placeView, Rect area,
                                  String playerSeatId, String slot, int chipValue,
                                  CompletionCallback callback, boolean animated) {
        TranslateAnimation anim;
        int seatLocation[] = new int[2];
        placeView.getLocationOnScreen(seatLocation);
        // The start point is the center of placeView in screen coordinates.
        seatLocation[0] = seatLocation[0] + placeView.getWidth() / 2;
        seatLocation[1] = seatLocation[1] + placeView.getHeight() / 2;
        int endCoord[] = new int[2];
        // Picks a random offset inside the area; pulling it back by one chip size keeps the chip's
        // right and bottom edges inside. Example: width 200, chip 40, a draw of 170 gives 130, so
        // the chip spans 130 to 170; a draw of 30 is not above 40 and stays 30.
        int viewWidth = (int) (Math.random() * area.width());
        int viewHeight = (int) (Math.random() * area.height());
        int chipSize = DimensUtils.scaleDimenPixels(getContext(), R.dimen.chip_size);
        if (viewHeight > chipSize) {
            viewHeight -= chipSize;
        }
        if (viewWidth > chipSize) {
            viewWidth -= chipSize;
        }
        endCoord[0] = viewWidth + area.left;
        endCoord[1] = viewHeight + area.top;

        ArrayList chips = getChipsForSlot(slot);
        ChipView chipView = new ChipView(getContext());
        chipView.setChipDrawable(chipValue);
        chipView.setLabel(playerSeatId);

        RelativeLayout.LayoutParams chipP = new RelativeLayout.LayoutParams(
                DimensUtils.scaleDimenPixels(getContext(), R.dimen.chip_size),
                DimensUtils.scaleDimenPixels(getContext(), R.dimen.chip_size));
        chipP.setMargins(endCoord[0], endCoord[1], 0, 0);
        chipView.setLayoutParams(chipP);

        if (!animated) {

            chipP.setMargins(endCoord[0], endCoord[1], 0, 0);
            chipView.setLayoutParams(chipP);
            chipWrapper.addView(chipView);
            if (chips != null) {
                chips.add(chipView);
            }
            if (callback != null)
                callback.onComplete();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Translation runs from the seat-center-to-end offset down to 0, so the chip
                // appears at the seat and settles at its margin position. Example: seat center x
                // 500 and end x 300 start at +200 and finish at 0.
                ObjectAnimator translateX = ObjectAnimator.ofFloat(chipView,
                        "translationX", seatLocation[0] - endCoord[0], 0);
                ObjectAnimator translateY = ObjectAnimator.ofFloat(chipView,
                        "translationY", seatLocation[1] - endCoord[1], 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateX, translateY);
                animatorSet.setDuration(getContext().getResources().getInteger(
                        R.integer.GatherChipSongBacDuration));
                ChipGatherListener chipGatherListener = new ChipGatherListener(
                        this, callback);

                animatorSet.addListener(chipGatherListener);
                // The chip is added and recorded before the animation starts, so it is already in
                // the slot list while still moving.
                chipWrapper.addView(chipView);
                if (chips != null) {
                    chips.add(chipView);
                }
                animatorSet.start();

            } else {
                // Before API 11 the same offsets go to a cached view animation, with the callback
                // held by the listener.
                anim = AnimationCache.translateFromAnimation(seatLocation[0]
                        - endCoord[0], seatLocation[1] - endCoord[1]);
                anim.setDuration(getContext().getResources().getInteger(
                        R.integer.GatherChipSongBacDuration));
                AnimationListener gatherAnimListener = new ChipGatherAnimListener(
                        this, callback);
                anim.setAnimationListener(gatherAnimListener);
                chipWrapper.addView(chipView);
                if (chips != null) {
                    chips.add(chipView);
                }
                chipView.startAnimation(anim);
            }
        }


    }

    /**
     * For each chip already in the slot, creates numChipPerValue more chips with the same label
     * and value at random spots in fromArea, flying from dealerSlotToGo. Example: 3 chips and
     * numChipPerValue 2 add 6 chips, leaving 9 in the slot. If the slot is empty or
     * numChipPerValue is 0 or less, nothing is created, the callback is never called and no sound
     * plays.
     */
    public final void scatterChipsForSlot(SeatGeneral dealerSlotToGo, Rect fromArea,
                                          String slot, int numChipPerValue, CompletionCallback callback,
                                          boolean animated) {
        ArrayList chips = getChipsForSlot(slot);
        AppLog.logDebug("GameChipControllerSongBac", "So luong chip tai cua thang : " + chips.size());
        // Iterates a shallow copy because scatterChip appends to this same list; looping over the
        // live list would keep reaching the new chips and never end.
        ArrayList chipsCopy = (ArrayList) chips.clone();
        boolean animate = false;
        for (int i = 0; i < chipsCopy.size(); i++) {
            for (int j = 0; j < numChipPerValue; j++) {
                this.scatterChip(
                        dealerSlotToGo,
                        fromArea,
                        ((ChipView) chipsCopy.get(i)).getLabel(),
                        slot,
                        ((ChipView) chipsCopy.get(i)).getChipValue(),
                        j == numChipPerValue - 1 && i == chipsCopy.size() - 1 ? callback
                                : null, animated);
                animate = true;
            }
        }

        if (animate) {
            SoundManager.getInstance(getContext())
                    .playSound(14); // hieu ung chip
        }
    }

    /**
     * Moves every chip in slots not named in ignoreSlots to dealerSlotToGo; ignoreSlots must not
     * be null. The chips stay in their slot lists afterwards. With nothing to move the callback is
     * called at once; otherwise only the last chip carries it.
     */
    public final void payChipsToDealer(SeatGeneral dealerSlotToGo,
                                       ArrayList ignoreSlots, CompletionCallback callback,
                                       boolean animated) {

        AppLog.logDebug("GameChipControllerSongBac",
                "payChipToDealer");
        ArrayList chipsToGather = new ArrayList();
        Set keys = this.chipsBySlot.keySet();

        Iterator it = keys.iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            if (!ignoreSlots.contains(key)) {
                ArrayList chips = (ArrayList) this.chipsBySlot.get(key);

                for (int i = 0; i < chips.size(); i++) {
                    // Null entries are skipped so they never reach moveChipToView.
                    if (((ChipView) chips.get(i)) != null) {
                        chipsToGather.add(chips.get(i));
                    }
                }
            }
        }

        if (chipsToGather.isEmpty()) {
            if (callback != null)
                callback.onComplete();
        } else {
            // Chips start 36 ms apart, with the gap shrunk so the last start stays within 500 ms.
            // Example: 20 chips give 720 > 500, so the interval is 500/20 = 25 and delays run 0 to
            // 475; 10 chips keep 36, with delays up to 324.
            int interval = 36;
            if (interval * chipsToGather.size() > 500) {
                interval = 500 / chipsToGather.size();
            }

            for (int i = 0; i < chipsToGather.size(); i++) {
                this.moveChipToView((ChipView) chipsToGather.get(i), interval
                                * i, dealerSlotToGo,
                        i == chipsToGather.size() - 1 ? callback : null,
                        animated);
            }

            // Hieu ung am thanh thu cuoc
            if (!chipsToGather.isEmpty()) {
                SoundManager.getInstance(getContext()).playSound(14);
            }
        }

    }

    // Sends every chip labelled with the given player, from all slots, to the target view.
    public final void refundSlotChipsToPlayer(String fromSlot, View viewToGo,
            boolean animated) {
        AppLog.logDebug("GameChipControllerSongBac",
                "refundToPlayerFromSlot 2");
        // fromSlot is compared against chip labels, which scatterChip set to a player seat id, and
        // matched chips are removed from their slot lists. When no chip matches, nothing moves and
        // no sound plays.
        ArrayList chipsToGather = new ArrayList();
        Iterator it = this.chipsBySlot.entrySet().iterator();

        while (it.hasNext()) {
            Entry<String, ArrayList> entrySet = (Entry<String, ArrayList>) it
                    .next();
            ArrayList chips = entrySet.getValue();
            // Matches are collected first and removed after the index loop, since removing inside
            // it would shift later chips down and skip one.
            ArrayList removeList = new ArrayList();
            for (int i = 0; i < chips.size(); i++) {
                if (((ChipView) chips.get(i)).getLabel().equals(fromSlot)) {
                    chipsToGather.add(chips.get(i));
                    removeList.add(chips.get(i));
                }
            }

            for (int i = 0; i < removeList.size(); i++) {
                chips.remove(removeList.get(i));
            }

        }

        if (!chipsToGather.isEmpty()) {
            // Uses the same stagger rule as payChipsToDealer: 36 ms apart, capped so the last
            // start is within 500 ms.
            int interval = 36;
            if (interval * chipsToGather.size() > 500) {
                interval = 500 / chipsToGather.size();
            }

            for (int i = 0; i < chipsToGather.size(); i++) {
                this.moveChipToView((ChipView) chipsToGather.get(i), interval
                                * i, viewToGo,
                        i == chipsToGather.size() - 1
                                ? null
                                : null,
                        animated);
            }

            // Hieu ung am thanh thu cuoc
            SoundManager.getInstance(getContext()).playSound(14);
        }
    }

    /**
     * Sends every chip of one slot to the view found in seats under its label, then empties that
     * slot's list. A slot that was never used has no list and is left alone; unlike
     * getChipsForSlot, this method creates no entry.
     */
    public final void refundSlotChipsByName(Hashtable seats, String myPlayerName,
                                      View myPlayerSeat, View anchorToGo, String slot, boolean animated) {
        AppLog.logDebug("GameChipControllerSongBac",
                "refundToPlayerFromSlot 1");
        ArrayList chips = (ArrayList) this.chipsBySlot.get(slot);
        if (chips != null) {
            int interval = 36;
            int delay = 0;

            boolean isNotYetPlayAnim = true;

            if (interval * chips.size() > 500) {
                interval = 500 / chips.size();
            }

            for (int i = 0; i < chips.size(); i++) {
                String chipLabel = ((ChipView) chips.get(i)).getLabel();
                View viewToGo = (View) seats.get(chipLabel);
                // The local player's chips always go to myPlayerSeat, even when seats has an entry
                // for that name; other labels missing from seats fall back to anchorToGo.
                if (chipLabel.equals(myPlayerName)) {
                    viewToGo = myPlayerSeat;
                } else if (viewToGo == null) {
                    viewToGo = anchorToGo;
                }
                // Turns false on the last chip, so the sound plays only when the list held at
                // least one chip.
                isNotYetPlayAnim = i == (chips.size() - 1) ? false
                        : isNotYetPlayAnim;

                this.moveChipToView((ChipView) chips.get(i), delay, viewToGo,
                        delay == chips.size() - 1 ? null : null, animated);
                delay += interval;
            }
            if (!isNotYetPlayAnim) {
                SoundManager.getInstance(getContext()).playSound(14);
            }
            // The list is cleared after the moves are scheduled; the chip views themselves are not
            // removed from the layout here.
            chips.clear();
        }
    }

    /**
     * A listed slot that never held a chip counts as empty. Chips stay in their slot lists. Delays
     * restart at 0 per slot, so slots move in parallel, each staggered like payChipsToDealer.
     */
    public final void refundListedChipsToPlayers(Hashtable seats,
                                           String myPlayerName, View myPlayerSeat, View anchorToGo,
                                           ArrayList slots, CompletionCallback callback,
                                           boolean animated) {
        AppLog.logDebug("GameChipControllerSongBac",
                "refundToPlayerFromSlot 0");
        boolean isNotYetPlayAnim = true;
        for (int j = 0; j < slots.size(); j++) {
            ArrayList chips = getChipsForSlot((String) slots.get(j));
            int interval = 36;
            int delay = 0;

            if (interval * chips.size() > 500) {
                interval = 500 / chips.size();
            }

            for (int i = 0; i < chips.size(); i++) {
                String chipLabel = ((ChipView) chips.get(i)).getLabel();
                View viewToGo = (View) seats.get(chipLabel);

                // Uses the same destination rule as refundSlotChipsByName.
                if (chipLabel.equals(myPlayerName)) {
                    viewToGo = myPlayerSeat;
                } else if (viewToGo == null) {
                    viewToGo = anchorToGo;
                }
                // Only the last chip of the last listed slot carries the callback. If that slot is
                // empty, no chip carries it, so the callback fires at once below and no sound
                // plays, even when earlier slots had chips.
                if (j == slots.size() - 1 && i == chips.size() - 1) {
                    this.moveChipToView((ChipView) chips.get(i), delay,
                            viewToGo, callback, animated);
                    isNotYetPlayAnim = false;

                } else {
                    this.moveChipToView((ChipView) chips.get(i), delay,
                            viewToGo, null, animated);
                }
                delay += interval;

            }
        }

        if (!isNotYetPlayAnim) {
            SoundManager.getInstance(getContext()).playSound(14);
        }

        if (isNotYetPlayAnim) {
            if (callback != null)
                callback.onComplete();
        }
    }

    /**
     * Removes all chip views from the wrapper and empties every slot list while keeping the slot
     * keys, so the next scatter starts from an empty table.
     */
    public final void inflateChipLayout() {
        this.chipWrapper.removeAllViews();
        Set slots = this.chipsBySlot.keySet();
        Iterator iterator = slots.iterator();

        while (iterator.hasNext()) {
            String slot = (String) iterator.next();
            ArrayList chips = (ArrayList) this.chipsBySlot.get(slot);
            chips.clear();
        }

    }

    /**
     * Flies a chip from its current screen position toward the center of viewToGo over 500 ms,
     * after startOffset ms. Without animation the callback runs first and the chip is then set to
     * GONE, with startOffset unused. The chip location is its top-left corner, so that corner, not
     * its center, lands on the target center.
     */
    private void moveChipToView(ChipView chip, int startOffset, View viewToGo,
                                CompletionCallback callback, boolean animated) {
        TranslateAnimation anim;
        int chipLocation[] = new int[2];
        chip.getLocationOnScreen(chipLocation);
        int viewLocation[] = new int[2];

        viewToGo.getLocationOnScreen(viewLocation);
        // center of the target view
        viewLocation[0] = viewLocation[0] + viewToGo.getWidth() / 2;
        viewLocation[1] = viewLocation[1] + viewToGo.getHeight() / 2;
        if (!animated) {
            if (callback != null)
                callback.onComplete();
            chip.setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                // Translation goes from 0 to the screen-space difference, relative to where the
                // chip sits now. Example: a chip at x 300 and a target center at 800 move by +500.
                ObjectAnimator translateX = ObjectAnimator.ofFloat(chip,
                        "translationX", 0, viewLocation[0] - chipLocation[0]);
                ObjectAnimator translateY = ObjectAnimator.ofFloat(chip,
                        "translationY", 0, viewLocation[1] - chipLocation[1]);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateX, translateY);
                animatorSet.setDuration(500);
                animatorSet.setStartDelay(startOffset);
                // The listener receives both the callback and the chip, so completion handling
                // happens there.
                ChipFlyListener chipFlyListener = new ChipFlyListener(this,
                        callback, chip);
                animatorSet.addListener(chipFlyListener);
                animatorSet.start();
            } else {
                anim = AnimationCache.translateToAnimation(viewLocation[0]
                        - chipLocation[0], viewLocation[1] - chipLocation[1]);
                anim.setDuration(500);
                anim.setStartOffset(startOffset);
                AnimationListener flyAnimListener = new ChipFlyAnimListener(
                        this, callback, chip);
                anim.setAnimationListener(flyAnimListener);
                chip.startAnimation(anim);
            }
        }
    }
}
