package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.BetMoneyTotal;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

/**
 * Base for the pot layer. It inflates game_gather_chip, keeps the pot total in totalBetView and
 * moves BetMoney views across chipWrapper. Seat cash is updated once each move ends.
 */
public abstract class GameChipController extends RelativeLayout {

    /** Handler for this view */
    public Handler handler = new Handler();

    protected RelativeLayout chipWrapper;

    public BetMoneyTotal totalBetView;

    public GameChipController(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateChipLayout();

        findChipViews();
    }

    public GameChipController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateChipLayout();

        findChipViews();
    }

    /**
     * Inflate layout from R.layout.game_gather_chip.
     */
    private void inflateChipLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_gather_chip, this);
    }

    /**
     * Find views from layout after inflate layout.
     */
    private void findChipViews() {
        chipWrapper = (RelativeLayout) this.findViewById(R.id.gamegatherchip_wrapper);

        totalBetView = (BetMoneyTotal) this.findViewById(R.id.betmoney_center);
    }

    /**
     * Returns 0 when betmoney_center was not found in the layout.
     */
    public final long getTotalBet() {
        if (totalBetView != null) {
            return this.totalBetView.getTotal();
        }
        return 0;
    }

    /**
     * Set total bet amount to totalBetView.
     * 
     * @param totalValue
     */
    public final void setTotalBet(long totalValue) {
        totalBetView.setTotal(totalValue);
    }

    /**
     * Must override this to layout for different display resolution
     * 
     * @param display
     */
    public abstract void layoutForDisplay(Display display);

    /**
     * Send chip to specific player.
     * 
     * @param to
     *                chip to this player
     * @param sendingAmount
     *                if sendingAmount = -1 -> get the amount from totalBetView
     * @param remainingAmount
     *                set this amount to totalBetView
     * @param completionCallback
     * @param animated
     */
    public void sendChipToPlayer(SeatGeneral to, long sendingAmount, long remainingAmount,
            CompletionCallback completionCallback, boolean animated) {
        // A sendingAmount of 0 does nothing and -1 takes the whole pot; any other value is sent as
        // given. The pot is set to remainingAmount regardless of chipAmount. For example, with a
        // pot of 500 and a send of 200, the caller passes 300.
        if (sendingAmount == 0) {
            return;
        }

        if (to == null) {
            AppLog.logWithoutException("GameChipController_DUYNT", "sendChipToPlayer: to is null");
            return;
        }

        long chipAmount;
        if (sendingAmount == -1) {
            // pick up all chips
            chipAmount = this.totalBetView.getTotal();

        } else {
            chipAmount = sendingAmount;
        }

        // The pot display changes at once, while the chip is still travelling.
        this.totalBetView.setTotal(remainingAmount);

        // animate chip to player
        final int cardPosition[] = new int[2];

        this.totalBetView.getLocationOnScreen(cardPosition);

        // Starts at the pot's screen position. fromSeat is null, so no seat's cash is reduced.
        animateChipWithProfit(cardPosition, to.getCashLocation(), chipAmount, null, to,
                completionCallback, animated);
    }

    /**
     * Send a money amount from 'from' to 'to'
     * 
     * @param from
     * @param to
     * @param amount
     * @param completionCallback
     * @param animated
     */
    public final void sendMoney(SeatGeneral from, SeatGeneral to, long amount,
            CompletionCallback completionCallback, boolean animated) {
        if (from == null || to == null) {
            AppLog.logWithoutException(
                    "GameChipController_DUYNT",
                    "sendMoney: from: " + (from == null) + " to: "
                            + (to == null));
            return;

        }

        // from's cash goes down and to's goes up by amount; see animateChipWithProfit.
        animateChipWithProfit(from.getCashLocation(), to.getCashLocation(), amount, from, to,
                completionCallback, animated);
    }

    /**
     * Animate a chip to another place.
     * 
     * @param from
     *            start coordinate
     * @param to
     *            target coordinate
     * @param amount
     *            chip amount
     * @param fromSeat
     * @param toSeat
     * @param fromCash
     *            A new amount of money will set to fromCash block after animation completes
     * @param toCash
     *            A new amount of money will set to toCash block after animation completes
     */
    protected final void animateChip(final int[] from, final int[] to, final long amount,
            final SeatGeneral fromSeat, final SeatGeneral toSeat, final long fromCash,
            final long toCash, final CompletionCallback completionCallback, boolean animated) {
        // create bet money view to add to wrapper
        final BetMoney betMoneyView = new BetMoney(getContext());
        final RelativeLayout.LayoutParams paramsForWrapper = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Screen coordinates are used as margins inside chipWrapper. The chip therefore starts at
        // the right spot only when chipWrapper's origin matches the screen origin.
        paramsForWrapper.setMargins(from[0], from[1], 0, 0);
        betMoneyView.setLayoutParams(paramsForWrapper);

        betMoneyView.setAmount(amount);

        // Without animation the BetMoney view is never added. Cash and the callback are applied
        // immediately.
        if (!animated) {
            if (fromSeat != null) {
                fromSeat.setCash(fromCash);
            }
            if (toSeat != null) {
                toSeat.setCash(toCash);
            }

            if (completionCallback != null) {
                completionCallback.onComplete();
            }

            return;
        }

        // Deltas are relative to the start. For example, going from (100, 400) to (300, 50) moves
        // by +200 and -350.
        TranslateAnimation anim = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
        anim.setDuration(this.getResources().getInteger(R.integer.GatherChipDuration));

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // set new cash for seats
                if (fromSeat != null) {
                    fromSeat.setCash(fromCash);
                }
                if (toSeat != null) {
                    toSeat.setCash(toCash);
                }

                // release all
                chipWrapper.removeView(betMoneyView);
                paramsForWrapper.setMargins(0, 0, 0, 0);

                if (completionCallback != null) {
                    completionCallback.onComplete();
                }
            }
        });
        // The view must be attached before startAnimation. It is removed in onAnimationEnd.
        chipWrapper.addView(betMoneyView);
        betMoneyView.startAnimation(anim);
    }

    protected final void animateChipWithProfit(final int[] from, final int[] to, final long amount,
            final SeatGeneral fromSeat, final SeatGeneral toSeat,
            final CompletionCallback completionCallback, boolean animated) {
        // take the money from the source seat
        long fromCash = 0;
        if (fromSeat != null) {
            // Source cash stops at 0 while the target still gains the full amount. For example,
            // cash 150 and amount 200 give 0 for the source and +200 for the target.
            fromCash = fromSeat.getCash() - amount;
            if (fromCash < 0) {
                fromCash = 0;
            }
        }

        // Stays 0 for a null toSeat; animateChip skips null seats, so it is never applied.
        long toCash = 0;
        // add to other seat the money
        if (toSeat != null) {

            toCash = toSeat.getCash() + amount;
        }

        animateChip(from, to, amount, fromSeat, toSeat, fromCash, toCash, completionCallback,
                animated);
    }

}
