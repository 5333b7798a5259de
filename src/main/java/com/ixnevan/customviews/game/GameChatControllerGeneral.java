package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.xocdia88.usdeveloper.R;

/**
 * Chat layer of the game screens (R.id.chatcontroller): a player's message appears in a bubble
 * next to that player's seat. A seat in the lower half of the screen gets a bubble above it
 * (tail at the bottom), one in the upper half a bubble below it (tail at the top); the tail
 * points to the seat's side of the screen.
 */
public class GameChatControllerGeneral extends GameChatController {

	public GameChatControllerGeneral(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameChatControllerGeneral(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected ChatMessage createChatMessage(SeatGeneral seat, Display display) {
		int[] seatLocation = seat.getAvatarLocation();
		int[] origin = new int[2];
		wrapper.getLocationOnScreen(origin);
		int x = seatLocation[0] - origin[0];
		int y = seatLocation[1] - origin[1];
		int seatWidth = getResources().getDimensionPixelOffset(R.dimen.player_background_width);
		int seatHeight = getResources().getDimensionPixelOffset(R.dimen.player_background_height);
		int bubbleWidth = getResources().getDimensionPixelOffset(R.dimen.dimen102);

		boolean lowerHalf = seatLocation[1] > display.getHeight() / 2;
		boolean leftSide = seatLocation[0] + seatWidth / 2 < display.getWidth() / 2;
		int bubbleType;
		if (lowerHalf) {
			bubbleType = leftSide ? 1 : 2;
		} else {
			bubbleType = leftSide ? 4 : 5;
		}
		ChatMessage chatMessage = new ChatMessage(bubbleType, getContext());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = Math.max(0, leftSide ? x + seatWidth / 2 : x + seatWidth / 2 - bubbleWidth);
		if (lowerHalf) {
			// The bubble's bottom edge sits on the seat's top edge.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			params.bottomMargin = Math.max(0, wrapper.getHeight() - y);
		} else {
			params.topMargin = Math.max(0, y + seatHeight);
		}
		chatMessage.setLayoutParams(params);
		return chatMessage;
	}
}
