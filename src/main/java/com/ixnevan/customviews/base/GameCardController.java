/*
 * Base view that moves cards from the table centre to seats. The constructor inflates the shared
 * card layout, reads the subclass's card layout type, then finds the container and the face-down
 * centre card, and calls onCardsReady last. sendHideCardTo and both sendShowCardTo overloads build
 * a new card view and pass it to sendCardTo. sendCardTo either drops the card at once or adds it
 * to the container and runs the subclass's move animation, which CardAnimationListener ends by
 * calling hideCardView. Removals go through the handler, and the callback, if given, receives the
 * seat's player name.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardImages;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.sound.SoundManager;
import com.xocdia88.usdeveloper.R;

public abstract class GameCardController extends RelativeLayout {

    /** Face-down card shown at the center */
    protected ImageView centerCardView;

    /** Global instance variable for Handler */
    public Handler handler = new Handler();

    /**
     * This is the parent that moving cards are added to and removed from; it is set in
     * initCardViews.
     */
    public RelativeLayout cardContainer;

    public GameCardController(Context context, AttributeSet attrs) throws GameException {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gamecardcontroller, this);

        // This runs inside the superclass constructor, before the subclass's own field
        // initializers, so getCardLayoutType must not depend on subclass fields.
        cardLayoutType = getCardLayoutType();

        initCardViews();
    }

    /**
     * The initializer runs before the constructor body, so the value read from getCardLayoutType
     * replaces this 0.
     */
    public int cardLayoutType = 0;

    /**
     * Return the type of card. Called from the constructor before initCardViews.
     * 
     * @return
     */
    protected abstract int getCardLayoutType();

    /**
     * Override on this method to do any things with cards after cards are init.
     */
    protected abstract void onCardsReady();

    /**
     * Find the card container and the center card view.
     * 
     * @throws GameException
     */
    protected void initCardViews() throws GameException {
        // Any exception here is rethrown as GameException and aborts construction. That includes a
        // failed cast, a missing view, or an exception thrown by onCardsReady.
        try {
            this.cardContainer = (RelativeLayout) findViewById(R.id.gamecardcontroller);

            this.centerCardView = (ImageView) findViewById(R.id.card_center);
            // The centre card starts with the large back image and stays hidden until
            // setCenterCardSize or setCenterCardVisible shows it.
            this.centerCardView.setImageResource(R.drawable.game_card_hide_l);

            this.centerCardView.setVisibility(View.INVISIBLE);

            onCardsReady();
        } catch (Exception e) {
            throw new GameException("GameCardController: LayoutParams for mCenterCardHideView "
                    + "must not be null");
        }
    }

    /**
     * Compute all things needed for card view.
     * 
     * @param cardSize
     */
    protected void setCenterCardSize(int cardSize) {
        // Only size 0 (large) and size 1 (medium) resize and show the centre card. Any other
        // value, such as 2 from sendHideCardTo's small case, leaves resId at 0, so the centre card
        // keeps its size, image and visibility.
        int resId = 0;
        switch (cardSize) {
            case 0:
                resId = R.drawable.game_card_hide_l;
                // The LayoutParams come from the inflated layout and are changed in place.
                this.centerCardView.getLayoutParams().width = this.getResources()
                        .getDimensionPixelOffset(R.dimen.cardlarge_width);
                this.centerCardView.getLayoutParams().height = this.getResources()
                        .getDimensionPixelOffset(R.dimen.cardlarge_height);
                break;
            case 1:
                resId = R.drawable.game_card_hide_m;
                this.centerCardView.getLayoutParams().width = this.getResources()
                        .getDimensionPixelOffset(R.dimen.cardmed_width);
                this.centerCardView.getLayoutParams().height = this.getResources()
                        .getDimensionPixelOffset(R.dimen.cardmed_height);
                break;
            default:
                break;
        }

        if (resId != 0) {
            this.centerCardView.setImageResource(resId);
            this.centerCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide a cardView from view by removing it from the container.
     * 
     * @param view
     */
    protected final void hideCardView(final View view) {
        // Posting moves the removal to a later turn of the handler's queue, outside the animation
        // callback that calls this.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                // The parent check makes this a no-op for a view that was never added, as on the
                // non-animated path, or that was already removed.
                if (cardContainer != null && view.getParent() == cardContainer) {
                    cardContainer.removeView(view);
                }
            }
        });
    }

    /**
     * Hook to AnimationSet when animating the card
     * 
     * @param destination
     * @param animDuration
     * @param showFace
     */
    protected abstract AnimationSet createMoveAnimation(SeatGeneral destination, int animDuration,
            boolean showFace);

    /**
     * @param movingCard
     * @param to
     * @param callback
     * @param animDuration
     */
    private void sendCardTo(View movingCard, SeatGeneral to, CardSentCallback callback,
            int animDuration, boolean showFace, boolean animated) {

        // play card sound
        SoundManager.getInstance(this.getContext()).playSound(4);

        // The sound is played before these checks, so a call with a null seat or card still plays
        // it.
        if (to == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendCardTo: destination is null");
            return;
        }

        if (movingCard == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendCardTo: movingCard is null");
            return;
        }

        // without animation
        if (!animated) {
            // Without animation the card is never added to the container, so hideCardView removes
            // nothing and only the callback has an effect.
            try {
                // lets the compiler accept the GameException handler
                if (false) {
                    throw (GameException) null;
                }
                hideCardView(movingCard);
            } catch (GameException e) {
                AppLog
                .logError(getClass().getName(), "Error:" + e.getMessage(),
                        e);
            }
            if (callback != null) {
                callback.onCardSent(to.playerInfo.name);
            }

            return;
        }

        // If the subclass returns null, the card is neither added nor animated, and the callback
        // is never called.
        AnimationSet animationSet = createMoveAnimation(to, animDuration, showFace);

        if (animationSet != null) {
            animationSet.setAnimationListener(new CardAnimationListener(this, movingCard, to, callback));
            // Each call adds its own view, which is removed only when its animation ends.
            cardContainer.addView(movingCard);
            movingCard.startAnimation(animationSet);
        }
    }

    /**
     * Send a face-down card to specific player
     * 
     * @param to
     * @param callback
     * @param cardSize
     * @param animDuration
     */
    public final void sendHideCardTo(SeatGeneral to, CardSentCallback callback, int cardSize,
            int animDuration, boolean animated) {
        if (to == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendHideCardTo: seat is null");
            return;
        }

        // A new view is made for each call, so several cards can be in flight at once.
        final ImageView imageView = new ImageView(this.getContext());

        final LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        // cardSize picks the back image: 0 large, 1 medium, 2 small. Any other value leaves the
        // new view without an image.
        switch (cardSize) {
            case 0:
                imageView.setImageResource(R.drawable.game_card_hide_l);
                setCenterCardSize(0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.game_card_hide_m);
                setCenterCardSize(1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.game_card_hide_s);
                setCenterCardSize(2);
                break;
        }

        // Face-down cards always pass showFace as false to createMoveAnimation.
        sendCardTo(imageView, to, callback, animDuration, false, animated);
    }

    /**
     * Send a card to to opponent seat. Card doesn't uses cached images from CardImages.
     * 
     * @param card
     * @param to
     * @param callback
     * @param cardSize
     * @param animDuration
     * @param animated
     *            true: use animation, false: direct assign
     */
    public final void sendShowCardTo(Card card, SeatGeneral to, CardSentCallback callback,
            int cardSize, int animDuration, boolean showFace, boolean animated) {

        if (card == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendShowCardTo: card is null");
            return;
        }
        if (to == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendShowCardTo: seat is null");
            return;
        }

        final CardView cardView = new CardView(this.getContext());
        cardView.setCard(card);
        // Only sizes 0 and 1 set LayoutParams here. For other sizes the view has no LayoutParams
        // of its own until it is added.
        switch (cardSize) {
            case 0:
                cardView.setLayoutParams(CardImages.getLargeCardLayoutParams(this.getContext()));
                break;
            case 1:
                cardView.setLayoutParams(CardImages.getMediumCardLayoutParams(this.getContext()));
                break;
        }

        sendCardTo(cardView, to, callback, animDuration, showFace, animated);
    }

    /**
     * This shorter overload always uses the large card size and takes its duration from the
     * SendingPlayingCardDuration integer resource.
     */
    public final void sendShowCardTo(Card card, SeatGeneral to, CardSentCallback callback,
            boolean showFace, boolean animated) {

        if (card == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendShowCardTo: card is null");
            return;
        }
        if (to == null) {
            AppLog.logWithoutException("GameCardController_DUYNT", "sendShowCardTo: seat is null");
            return;
        }

        final CardView cardView = new CardView(this.getContext());
        cardView.setLayoutParams(CardImages.getLargeCardLayoutParams(this.getContext()));
        cardView.setCard(card);
        sendCardTo(cardView, to, callback,
                this.getResources().getInteger(R.integer.SendingPlayingCardDuration), showFace,
                animated);
    }

    /**
     * Set the visibility of center card x
     * 
     * @param visible
     *            true: visible, false: invisible
     */
    public final void setCenterCardVisible(boolean visible) {
        centerCardView.setVisibility(visible ? VISIBLE : View.INVISIBLE);
    }

    /**
     * Get center location
     * 
     * @return
     */
    protected final int[] getCenterLocation() {
        // The result is the centre card's top-left corner in absolute screen pixels, which
        // subclasses can use as a starting point for move animations.
        int location[] = new int[2];

        this.centerCardView.getLocationOnScreen(location);

        return location;
    }

}
