/*
 * Shows up to three face-down small cards, revealing one more on each showCard call and taking one
 * away on each hideCard call. shownCount is the only state. The visible cards follow shownCount
 * from the first card onward, and getLastCardLocation uses it to find the screen spot just after
 * the last shown card.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

public class GameCardHideGroup extends RelativeLayout {

	private ImageView firstCard;
	private ImageView secondCard;
	private ImageView thirdCard;

	private int shownCount = 0;

	public GameCardHideGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService("layout_inflater");
		inflater.inflate(R.layout.game_card_small_hidden_group_3, this);

		firstCard = (ImageView) findViewById(R.id.playingCard1);
		secondCard = (ImageView) findViewById(R.id.playingCard2);
		thirdCard = (ImageView) findViewById(R.id.playingCard3);

		hideAll();
	}

	public final void showCard() {

		// The count keeps rising past three without showing anything more.
		shownCount++;

		switch(shownCount){
			case 1:
				firstCard.setVisibility(View.VISIBLE);
				break;
			case 2:
				secondCard.setVisibility(View.VISIBLE);
				break;
			case 3:
				thirdCard.setVisibility(View.VISIBLE);
				break;
				
		}
		
	}

	public final void hideAll() {
		shownCount = 0;
		firstCard.setVisibility(View.GONE);
		secondCard.setVisibility(View.GONE);
		thirdCard.setVisibility(View.GONE);
	}
	
	
	public final void hideCard(){
		// The count never drops below zero.
		if(shownCount > 0){
			shownCount--;
		}
		
		switch(shownCount){
			case 0:
				hideAll();
				break;
			case 1:
				firstCard.setVisibility(View.VISIBLE);
				secondCard.setVisibility(View.GONE);
				thirdCard.setVisibility(View.GONE);
				break;
			case 2:
				firstCard.setVisibility(View.VISIBLE);
				secondCard.setVisibility(View.VISIBLE);
				thirdCard.setVisibility(View.GONE);
				break;
			// A count still above two is only reached after more than three net showCard calls; it
			// hides everything and resets the count to zero.
			default:
				hideAll();
				break;
		}
	}
	
	/**
	 * For one shown card, returns the first card's position shifted right by a small card width
	 * plus the group margin, which is the second slot. For two or more, it applies the same shift
	 * from the second card. For none, it returns the group's own position.
	 */
	public final int[] getLastCardLocation(){
		int[] temp = new int[2]; 
		switch(shownCount){
		case 0:
			getLocationOnScreen(temp);
			break;
		case 1:
			firstCard.getLocationOnScreen(temp);
			temp[0] = (int) (temp[0] + getResources().getDimension(R.dimen.cardsmall_width) + getResources().getDimension(R.dimen.hidecardgroup_card_marginleft));
			break;
		default:
			secondCard.getLocationOnScreen(temp);
			temp[0] = (int) (temp[0] + getResources().getDimension(R.dimen.cardsmall_width) + getResources().getDimension(R.dimen.hidecardgroup_card_marginleft));
			break;
		}					
		
		return temp;
	}
}
