/*
 * Chip controller for BaiCao, extending the poker controller. A positive moveChips amount goes to
 * the parent, while a negative one is made positive and animated from the seat's cash spot to the
 * total-bet view. transferChips animates an amount from a seat's bet chip, or from the table
 * total, to another seat's cash spot after zeroing the source.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CompletionCallback;
import com.ixnevan.games.songbai.lieng.customviews.BetChip;
import com.ixnevan.games.songbai.poker.customviews.GameChipControllerPoker;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

public class GameChipControllerBaiCao extends GameChipControllerPoker {

	public GameChipControllerBaiCao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	public GameChipControllerBaiCao(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
    public final void moveChips(SeatGeneral from, long amount, long animationTime, CompletionCallback delegate, boolean canAnimate) {
    	if (amount > 0) {
    		super.moveChips(from, amount,animationTime, delegate, canAnimate);
    	} else if ((amount < 0) && (amount != 0)) {
	    	// A negative amount such as -300 becomes 300 here, and the ChipMoveTask carries that
	    	// positive value. Zero takes neither branch and moves nothing.
	    	amount = Math.abs(amount);
	        if (from == null) {
	            AppLog.logWithoutException("GameChipControllerBaiCao", "getChipFromPlayer: to is null");
	        } else {
	            int[] src = from.getCashLocation();
	            int[] dest = new int[2];
	            totalBetView.getLocationOnScreen(dest);
	            
	            animateChips(src, dest, amount, null, from,  new ChipMoveTask(this, amount), canAnimate);
	        }
    	}
    }
    
    public final void transferChips(SeatGeneral from, SeatGeneral to, long delay, long duration, long amount, CompletionCallback delegate, boolean canAnimate) {
        if(amount != 0) {
            if (to == null) {
                AppLog.logWithoutException("GameChipControllerBaiCao", "to is null");
                return;
            }

            int[] src = new int[2];
            // The source spot is captured before the source is zeroed. A GameException from
            // setTotalBet is logged, and the transfer still animates.
            if (from == null) {
                // no source seat: the chips come from the table
                totalBetView.getLocationOnScreen(src);
                try {
					this.setTotalBet(0);
				} catch (GameException e) {
					AppLog.logError("GameChipControllerBaiCao", "Error:" + e.getMessage(), e);
				}
            } else {
                ((BetChip)chips.get(from.getPlayer().name)).getChipView().getLocationOnScreen(src);
                this.setChipAmount(0, from);
            }
            
            // The caller's delegate is wrapped rather than passed directly, so it runs on
            // completion before TransferCallback posts its follow-up task.
            animateTransfer(src, to.getCashLocation(), amount, from, to, delay, duration, 
            		new TransferCallback(this, delegate, from, delay, to, duration), canAnimate);
	    }
    }
}
