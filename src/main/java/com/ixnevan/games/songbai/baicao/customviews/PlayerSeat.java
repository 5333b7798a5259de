package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

public class PlayerSeat extends BaiCaoSeat {
	
	public PlayerSeat(Context context) {
		super(context);
	}

	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
	@Override
	public final synchronized void dealCard(Card card, boolean animate, boolean keep) {
		// An animated deal is dropped when the card is hidden or already held; an unanimated deal
		// always goes ahead.
		if (!card.isValid() || containsCard(card)) {
			if (animate) {
				return;
			}
		}
		
        cardShowGroup.deal(card, animate, new DealCallback(this), 0);
        // Without keep the card is only shown, not added to the hand list.
        if (keep) {
            cards.add(card);
        }
        dequeueCard();
	}
	
	@Override
	protected final void onClear() {
		super.onClear();
		// Runs after super.onClear, so this layout id is the one left in place; at slots 6 and 7, against the right
		// edge, the slot's own layout stays, which leaves our name and cash their room.
		if (slot != 6 && slot != 7) {
			layoutId = R.layout.game_baicao_seat_user;
		}
	}
}
