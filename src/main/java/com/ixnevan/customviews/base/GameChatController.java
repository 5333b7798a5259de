/*
 * Base view that shows chat bubbles over seats and also keeps a list of chat records. The
 * constructors inflate the shared chat layout and find the wrapper that bubbles go into.
 * showChatMessage gets a bubble from the subclass through createChatMessage, scales it, adds it to
 * the wrapper, and fades it out after a delay. When the fade ends, the bubble is removed through
 * the handler. addChatMessage only appends a ChatMessage2 record to chatMessages, and draws
 * nothing.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public abstract class GameChatController extends RelativeLayout {

    protected Handler handler = new Handler();

    /**
     * chat messages
     */
    protected ArrayList chatMessages = new ArrayList();

    /**
     * Every bubble is added to and removed from this view; it is set by inflateChatLayout.
     */
    protected RelativeLayout wrapper;

    public GameChatController(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // lets the compiler accept the GameException handler
            if (false) {
                throw (GameException) null;
            }
            // inflate layout
            inflateChatLayout();
        } catch (GameException e) {
            AppLog.logError(getClass().getName(), "Error@GameChatController:" + e.getMessage(), e);
        }
    }

    public GameChatController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            // lets the compiler accept the GameException handler
            if (false) {
                throw (GameException) null;
            }
            // inflate layout
            inflateChatLayout();
        } catch (GameException e) {
            AppLog.logError(getClass().getName(), "Error@GameChatController:" + e.getMessage(), e);
        }
    }

    /**
     * Inflate layout from R.layout.game_chatcontroller.
     */
    private void inflateChatLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_chatcontroller, this);

        this.wrapper = (RelativeLayout) this.findViewById(R.id.wrapper);
    }

    protected abstract ChatMessage createChatMessage(SeatGeneral seat, Display display);

    /**
     * Show a chat message to seat
     * 
     * @param seat
     * @param message
     * @param display
     */
    public final void showChatMessage(final SeatGeneral seat, String message, Display display) {
        if (seat == null) {
            AppLog.logWithoutException(getClass().getName(), "Seat null @showChatMessage");
            return;
        }

        // For null or empty text nothing is shown and createChatMessage is not called.
        if (message == null || message.length() == 0) {
            return;
        }

        // create new chatMessage view
        final ChatMessage chatMessage = createChatMessage(seat, display);

        // scale the view
        DimensUtils.scaleViewTree(chatMessage);

        // assign text to text view
        chatMessage.setText(message);

        // add view to wrapper
        if (chatMessage.getParent() != wrapper) {
            // The parent check stops a bubble that is already in the wrapper from being added
            // twice, which addView would reject with an exception.
            wrapper.addView(chatMessage);
        }
        // The fade goes from opaque to transparent over 500 ms. The start offset holds full
        // opacity first, so with a ChatMessageDuration of 3000 the bubble is visible for about 3.5
        // s.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);

        alphaAnimation.setStartOffset(this.getResources()
                .getInteger(R.integer.ChatMessageDuration));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted so it happens after this callback returns; clearAnimation
                // runs before the view leaves the wrapper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        chatMessage.clearAnimation();
                        wrapper.removeView(chatMessage);
                    }
                });
            }
        });
        chatMessage.startAnimation(alphaAnimation);
    }

    /**
     * The live list itself is returned, so callers see later additions and can change it.
     */
    public final ArrayList getChatMessages() {
        return chatMessages;
    }

    /**
     * @param playerName
     * @param message
     */
    public final void addChatMessage(String playerName, String message) {
        // Every record added here gets type 0, and nothing else in this view reads the list.
        ChatMessage2 chatMessage = new ChatMessage2();
        chatMessage.content = (message);
        chatMessage.sender = (playerName);
        chatMessage.type = (0);

        chatMessages.add(chatMessage);
    }

}
