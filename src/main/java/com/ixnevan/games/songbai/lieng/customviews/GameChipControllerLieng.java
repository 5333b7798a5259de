/*
 * Keeps one bet chip per player name on the table and moves chips between seats and the pot
 * display totalBetView. showChipAnimation creates or updates a player's BetChip, places its
 * BetMoney view beside the seat and flies a throwaway chip image there; the other setters route
 * positive amounts through it and remove the chip at 0. settleChip and collectAllChips fly chips
 * into totalBetView, and posted tasks later set the pot total, run the caller's TaskRunner and
 * call removeChip, which drops the view and the map entry together. The chips map, chipWrapper and
 * handler are shared with those helper classes.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.customviews.base.CompletionCallback;
import com.ixnevan.customviews.base.TaskRunner;
import com.xocdia88.usdeveloper.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameChipControllerLieng extends GameChipController {
	/**
	 * When false, showChipAnimation does nothing, so showChips and setChipAmount can only remove
	 * chips, and getBet keeps returning the last stored amount.
	 */
	boolean chipsEnabled = true;
    /**
     * Keyed by the seat player's name, so there is at most one BetChip per name; in this class
     * only removeChip removes entries, and it detaches the view at the same time.
     */
    protected Hashtable<String, BetChip> chips = new Hashtable<String, BetChip>();

    public GameChipControllerLieng(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerLieng(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the amount last stored for this name, or 0 when the player has no chip on the table,
     * either never set or already removed.
     */
    public final long getBet(String playerId) {
        if (chips.containsKey(playerId)) {
            final BetChip betChip = chips.get(playerId);
            return betChip.amount;
        } else {
            return 0;
        }
    }

    /**
     * Sets the player's chip amount, reusing the existing BetChip or creating one on the first
     * bet. The seat must be a LiengSeat: its card position is read before the chipsEnabled check,
     * so the cast runs even while chips are disabled.
     */
    public final void showChipAnimation(final long amount, final SeatGeneral seat) {
        final int slot = seat.slot;
        final String playerId = seat.getPlayer().name;
        final int[] chipLocation = seat.getCashLocation();//vi tri ban dau cua chip
        final int[] seatPosition = (((LiengSeat) seat).getCardPosition());//vi tri dat chip
        if (chipsEnabled) {
            boolean create = false;
            BetChip betChip;
            if (chips.containsKey(playerId)) {
                betChip = chips.get(playerId);
            } else {//Lan dau tien
                betChip = new BetChip(this);
                chips.put(playerId, betChip);
                betChip.playerId = playerId;
                create = true;
            }

            // The amount replaces the stored value rather than adding to it; e.g. a chip holding
            // 500 shown again with 800 displays 800, not 1300.
            betChip.amount = amount;
            betChip.seatIndex = slot;

            if (betChip.chipView == null) {
                betChip.chipView = new BetMoney(getContext());
            }
            betChip.chipView.setAmount(amount);

            // The chip view is pinned to the wrapper's top-left and offset by the seat's card
            // position, which is a screen coordinate.
            final RelativeLayout.LayoutParams chipLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            chipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            chipLayoutParams.setMargins(seatPosition[0], seatPosition[1], 0, 0);//vi tri dat chip
            betChip.chipView.setLayoutParams(chipLayoutParams);
            // Only a newly created chip is added to chipWrapper; an existing entry was added when
            // it was created and here just gets new layout params.
            if (create) {
                chipWrapper.addView(betChip.chipView);
            }

            //al chip cho bay tu toa do xuat phat toi toa do canh player
            ImageView bullet = new ImageView(getContext());
            // A separate chip image flies from the seat's cash location to the chip position and
            // is detached by ChipAnimationListener when the flight ends, so each call creates one
            // image while the BetChip view stays where it was placed.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bullet.setLayoutParams(params);
            bullet.setImageResource(R.drawable.icon_chip_black_s);
            // TranslateAnimation takes fromX, toX, fromY, toY, so x and y values alternate; the
            // duration comes from the GatherChipDuration integer resource.
            final TranslateAnimation translate = new TranslateAnimation(chipLocation[0], seatPosition[0], chipLocation[1], seatPosition[1]);
            translate.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
            translate.setAnimationListener(new ChipAnimationListener(this, bullet));
            chipWrapper.addView(bullet);
            bullet.startAnimation(translate);
        }
    }

    @Override
    public void layoutForDisplay(Display display) {
        final float margin = getResources().getDimension(R.dimen.lieng_chip_center_margin_top);
        final int height = (int) margin + (display.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) totalBetView.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
    }

    /**
     * Without animation the chips are collected within this call and their end tasks posted; with
     * animation the collection starts 200 ms later through DelayedChipCollectTask.
     */
    public final void collectChips(TaskRunner taskRunner, boolean useAnimation) {
        if (!useAnimation) {
            collectAllChips(taskRunner, useAnimation);
        } else {
            handler.postDelayed(new DelayedChipCollectTask(this, taskRunner), 200);
        }
    }

    /**
     * Detaches the chip's view and forgets its map entry under the chipWrapper lock; chip.chipView
     * must be non-null, as it is for every chip created by showChipAnimation.
     */
    protected final void removeChip(BetChip chip) {
        synchronized (chipWrapper) {
            chip.chipView.clearAnimation();
            chipWrapper.removeView(chip.chipView);
            chips.remove(chip.playerId);
        }
    }

    /**
     * Sends one player's chip to the pot. A player without a chip gets the runner run at once,
     * while a chip with amount 0 returns without running the runner or removing the chip.
     */
    public final void settleChip(final String playerId, final TaskRunner runner, boolean useAnimation) {
        final BetChip chip = chips.get(playerId);
        if (chip == null) {
            if (runner != null) {
                runner.run();
            }
        } else {
            if (chip.amount == 0) {
                return;
            }
            final int[] chipPosition = new int[2];
            // Both positions are screen coordinates, so their difference is the offset the chip
            // view must travel; e.g. a chip at (100, 300) and totalBetView at (400, 200) move by
            // (300, -100).
            chip.chipView.getLocationOnScreen(chipPosition);
            final int[] BetSlot1Position = new int[2];
            totalBetView.getLocationOnScreen(BetSlot1Position);
            if (!useAnimation) {
                // Even without animation the work is posted, so the pot update, runner and removal
                // happen after this method returns.
                handler.post(new ChipSettleTask(this, chip, runner));
            } else {
                final TranslateAnimation translate = new TranslateAnimation(0, BetSlot1Position[0] - chipPosition[0], 0, BetSlot1Position[1] - chipPosition[1]);
                translate.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
                translate.setAnimationListener(new ChipSettleAnimationListener(this, chip, runner));
                chip.chipView.startAnimation(translate);
            }
        }
    }

    public final void setChipsEnabled(boolean chipsEnabled) {
        this.chipsEnabled = chipsEnabled;
    }

    /**
     * Removes every chip through removeChip, detaching each view and leaving the map empty.
     */
    public final void inflateChipLayout() {
        Enumeration<BetChip> enumer = chips.elements();
        while (enumer.hasMoreElements()) {
            BetChip betChip = enumer.nextElement();
            removeChip(betChip);
        }
    }

    /**
     * Flies every non-zero chip to totalBetView and accumulates the pot; chips with amount 0 are
     * skipped and stay on the table.
     */
    protected final void collectAllChips(final TaskRunner taskRunner, boolean useAnimation) {
        boolean isCollected = false;
        // Starts from the total already shown, and each chip's task carries the running sum; e.g.
        // pot 1000 with chips 200 and 300 gives tasks holding 1200 and 1500, and only the last
        // writes 1500 and runs the runner.
        long moneyPool = totalBetView.getTotal();
        final Enumeration<BetChip> enumer = chips.elements();

        // The non-zero chips are copied into a Vector first so the index tells which one is last;
        // removeChip, run later by the tasks, changes the map, not this copy.
        final Vector<BetChip> enumVector = new Vector<BetChip>();
        while (enumer.hasMoreElements()) {
            final BetChip betChip = enumer.nextElement();
            if (betChip.amount != 0) {
                enumVector.add(betChip);
            }
        }

        for (int i = 0; i < enumVector.size(); i++) {
            isCollected = true;
            final BetChip chip = enumVector.elementAt(i);
            final boolean isLast = (i == (enumVector.size() - 1));

            moneyPool += chip.amount;

            final int[] chipPosition = new int[2];
            chip.chipView.getLocationOnScreen(chipPosition);
            // A view reporting (0, 0) is taken as not yet laid out, and using the pot's own
            // location makes its offset zero instead of a flight from the screen corner.
            if (chipPosition[0] == 0 && chipPosition[1] == 0) {//betSlot chua duoc init
                totalBetView.getLocationOnScreen(chipPosition);
            }
            final int[] BetSlot1Position = new int[2];
            totalBetView.getLocationOnScreen(BetSlot1Position);
            if (!useAnimation) {
                // The animated path hands the same parameters to ChipCollectAnimationListener
                // instead of posting the end task directly.
                handler.post(new ChipCollectEndTask(this, isLast, moneyPool, taskRunner, chip));
            } else {
                final TranslateAnimation translate = new TranslateAnimation(0, BetSlot1Position[0] - chipPosition[0], 0,
                        BetSlot1Position[1] - chipPosition[1]);
                translate.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
                translate.setAnimationListener(new ChipCollectAnimationListener(this, isLast, moneyPool, taskRunner, chip));
                chip.chipView.startAnimation(translate);
            }
        }

        // With no non-zero chip no task is created to call the runner, so it runs here directly.
        if (!isCollected) {
            if (taskRunner != null) {
                taskRunner.run();
            }
            return;
        }
    }

	/** Shows a seat's bet as it is now (0 removes the chip). */
	public final void updateChips(long amount, SeatGeneral seat) {
		// Same as setChipAmount except that a null seat is ignored instead of failing on
		// seat.getPlayer().
		if (seat == null) {
			return;
		}
		setChipAmount(amount, seat);
	}

	/** Sets a seat's bet, with the chip flying from its cash when it grows. */
	public final void showChips(long amount, SeatGeneral seat) {
		if (seat == null) {
			return;
		}
		// A rising bet goes to showChipAnimation directly; otherwise setChipAmount removes the
		// chip when amount is 0 or less and for any other amount also ends in showChipAnimation,
		// so a lowered positive bet still shows a flying chip image.
		if (amount > getBet(seat.getPlayer().name)) {
			showChipAnimation(amount, seat);
		} else {
			setChipAmount(amount, seat);
		}
	}

	/** Removes a player's bet chip from the table (without animation), then runs done. */
	public final void clearChips(String playerId, CompletionCallback done, boolean animate) {
		// Any removal happens first, then done runs synchronously whether or not the player had a
		// chip.
		BetChip chip = chips.get(playerId);
		if (chip != null) {
			removeChip(chip);
		}
		if (done != null) {
			done.onComplete();
		}
	}

	/** Sets the bet in front of a seat without animation; 0 removes it. */
	public final void setChipAmount(long amount, SeatGeneral seat) {
		String playerId = seat.getPlayer().name;
		// 0 or a negative amount removes the player's chip; when the player has none, nothing else
		// happens.
		if (amount <= 0) {
			BetChip chip = chips.get(playerId);
			if (chip != null) {
				removeChip(chip);
			}
			return;
		}
		// Positive amounts go through showChipAnimation, which stores the amount and also flies a
		// chip image from the seat's cash location.
		showChipAnimation(amount, seat);
	}
}
