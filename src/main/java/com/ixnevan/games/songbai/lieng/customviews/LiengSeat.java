/*
 * Seat view for this card table that tracks a player's cards in two groups: face-down placeholders
 * in cardHideGroup, counted by pendingCount, and face-up cards in cardShowGroup, with some of them
 * recorded in cards. reserveCard adds a placeholder, dealCard shows a card and removes one
 * placeholder through dequeueCard, and state 2 or resetPendingCount clear them. setSlot picks a
 * per-slot layout and margins in onClear and rebuilds the views, and findViews then rebinds both
 * groups and replays the placeholder count and recorded cards so a rebuild loses neither.
 * pendingCount is guarded by the seat's own monitor.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.game.GameCardHideGroup;
import com.ixnevan.customviews.game.GameCardShowGroup;
import com.ixnevan.games.songbai.xito.customviews.XitoSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Observer;

public class LiengSeat extends BaiToSeat {

    /**
     * Face-up cards added by dealCard and findViews; in a XitoSeat this is also the group that
     * onReset dims and the turn methods restore.
     */
    protected GameCardShowGroup cardShowGroup;
    /**
     * Face-down placeholders, one shown per reserveCard and hidden per dequeueCard; outside
     * XitoSeat this is the group onReset dims.
     */
    protected GameCardHideGroup cardHideGroup;

    /**
     * Placeholders reserved but not yet dealt; every read and write in this class happens inside a
     * block synchronized on this seat, and findViews replays the value after a rebuild.
     */
    private int pendingCount = 0;
    /**
     * Cards recorded by dealCard when lastCard is true; containsCard checks it, findViews re-adds
     * each one after a rebuild and getCards hands out this same list.
     */
    protected ArrayList cards = new ArrayList();
    /**
     * Holds the card listener; findViews applies it to each cardShowGroup it creates.
     */
    private CardSelectListener pendingListener;

    /**
     * Unlike the other two constructors this one neither reads attributes nor builds the views.
     */
    public LiengSeat(Context context) {
        super(context);
    }

    public LiengSeat(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Failures while reading attributes or building views are logged and not rethrown, so
        // construction of the seat still completes.
        try {
            loadAttributes(attrs, 0);
            rebuildViews();
        } catch (Exception e) {
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public LiengSeat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            loadAttributes(attrs, defStyle);
            rebuildViews();
        } catch (Exception e) {
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    private void loadAttributes(AttributeSet attrs, int defStyle) {
        // Index 0 of the SeatView styleable gives the layout resource, defaulting to
        // game_lieng_seat_0; recycle releases the TypedArray once the value is read.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SeatView, defStyle, 0);
        this.layoutId = t.getResourceId(0, R.layout.game_lieng_seat_0);
        t.recycle();
    }

    /**
     * Reset Seat
     */
    public void resetPendingCount() {
        // Zeroes the placeholder count and hides every face-down card under the same lock
        // reserveCard and dequeueCard use; face-up cards are kept.
        synchronized (this) {
            pendingCount = 0;
            cardHideGroup.hideAll();
        }
    }

    public final void clearAll() {
        // Placeholders are reset first, then the face-up group and the recorded list are cleared.
        resetPendingCount();
        clearCards();
    }

    public final void dequeueCard() {
        // Undoes one reserveCard: the count drops by one and one face-down card is hidden;
        // dealCard calls it for each card it shows.
        synchronized (this) {
            pendingCount--;
            cardHideGroup.hideCard();
        }
    }

    public final ArrayList getCards() {
        // The live list is returned, so changes by callers show up in containsCard and in the next
        // findViews replay.
        return cards;
    }

    public final void clearCards() {
        // Empties both the face-up group and the recorded list; placeholders and pendingCount are
        // left alone.
        cardShowGroup.removeAllCards();
        cards.clear();
    }

    /**
     * Screen position of this seat's bet chip, used by GameChipControllerLieng both as the chip's
     * margins and as the flight target. It starts from playerLayout's screen location and adds a
     * per-slot offset; e.g. slot 1 with playerLayout at (50, 120) yields (50 + dimen67, 120 +
     * dimen77) in pixels.
     */
    public int[] getCardPosition() {
        final int[] cardCenterPosition = new int[2];
        this.playerLayout.getLocationOnScreen(cardCenterPosition);

        // Slots 5 to 7 shift left and slots 1 to 4 and 8 right, while slot 0 keeps its x; slots 0,
        // 1, 7 and 8 go down and 2 to 6 up. A slot outside 0 to 8 keeps playerLayout's own
        // location.
        switch (slot) {
            case 0:
                cardCenterPosition[1] += getResources().getDimensionPixelOffset(R.dimen.dimen89);
                break;
            case 1:
                cardCenterPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen67);
                cardCenterPosition[1] += getResources().getDimensionPixelOffset(R.dimen.dimen77);
                break;
            case 2:
                cardCenterPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen67);
                cardCenterPosition[1] -= getResources().getDimensionPixelOffset(R.dimen.dimen7);
                break;
            case 3:
                cardCenterPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen45);
                cardCenterPosition[1] -= getResources().getDimensionPixelOffset(R.dimen.dimen19);
                break;
            case 4://chinh giua
                cardCenterPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen5);
                cardCenterPosition[1] -= getResources().getDimensionPixelOffset(R.dimen.dimen19);
                break;
            case 5:
                cardCenterPosition[0] -= getResources().getDimensionPixelOffset(R.dimen.dimen34);
                cardCenterPosition[1] -= getResources().getDimensionPixelOffset(R.dimen.dimen19);
                break;
            case 6:
                cardCenterPosition[0] -= getResources().getDimensionPixelOffset(R.dimen.dimen56);
                cardCenterPosition[1] -= getResources().getDimensionPixelOffset(R.dimen.dimen7);
                break;
            case 7:
                cardCenterPosition[0] -= getResources().getDimensionPixelOffset(R.dimen.dimen56);
                cardCenterPosition[1] += getResources().getDimensionPixelOffset(R.dimen.dimen77);
                break;
            case 8:
                cardCenterPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen10);
                cardCenterPosition[1] += getResources().getDimensionPixelOffset(R.dimen.dimen89);
                break;
        }
        return cardCenterPosition;
    }

    public final int[] getShowGroupPosition() {
        // Taken from the face-up group itself, unlike getCardPosition, which is derived from
        // playerLayout.
        return cardShowGroup.getCardLocation();
    }

    @Override
    public final void onSeatStateChanged(int state) {
        // The superclass handles the state first. State 1 only fades the progress view; state 2
        // also wipes both card groups, the recorded cards and pendingCount; other states get
        // nothing extra here.
        super.onSeatStateChanged(state);
        switch (state) {
            case 1:
                progressView.fadeOut();
                break;
            case 2:
                progressView.fadeOut();
                // Unlike resetPendingCount and clearCards, these group calls are null-checked, so
                // state 2 is skipped for a group that was not found.
                if (cardHideGroup != null) {
                    cardHideGroup.hideAll();
                }
                if (cardShowGroup != null) {
                    cardShowGroup.removeAllCards();
                }
                cards.clear();
                // Reset under the seat's monitor, like every other write of pendingCount in this
                // class.
                synchronized (this) {
                    pendingCount = 0;
                }
                break;
        }
    }

    /**
     * The listener is kept, so findViews applies it again to a rebuilt cardShowGroup.
     */
    public final void setCardListener(CardSelectListener listener) {
        // Stored even while cardShowGroup is still null, so a listener set before the views exist
        // still takes effect once findViews runs.
        pendingListener = listener;
        if (cardShowGroup != null) {
            cardShowGroup.setCardSelectListener(listener);
        }
    }

    public synchronized void dealCard(final Card card, final boolean animation, final boolean lastCard) {
        // Without animation every card is shown. With animation a hidden card, or one already
        // recorded, is skipped entirely, so nothing is added and no placeholder is removed; e.g.
        // an animated repeat of a recorded card leaves pendingCount unchanged.
        if (!animation || (!card.isHidden() && !containsCard(card))) {
            cardShowGroup.addCard(card, animation, new CardShowListener(this));
            // Only cards passed with lastCard true are recorded, so containsCard can match only
            // those cards.
            if (lastCard) {
                cards.add(card);
            }
            // Each shown card hides one placeholder; dequeueCard enters this seat's monitor again,
            // which this synchronized method already holds.
            dequeueCard();
        }
    }

    public void dealCardNow(final Card card, final boolean animation, final boolean lastCard) {
        // Passes straight through to dealCard with the same flags.
        dealCard(card, animation, lastCard);
    }

    public final boolean containsCard(final Card card) {
        // Compares with Card.isSame rather than equals; a null or empty list gives false.
        if (cards != null && cards.size() != 0) {
            for (int i = 0; i < cards.size(); i++) {
                if (card.isSame((Card) cards.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void setStatusText(String message) {
        // The message replaces the player's name in the name view and turns it yellow; nothing in
        // this class restores the name or its colour.
        nameView.setText(message);
        nameView.setTextColor(Color.parseColor("#FFFF00"));
    }

    @Override
    public final void addObserver(Observer obs) {
        // Observer registration goes to progressView, the view that onTurnChanged starts counting.
        progressView.addObserver(obs);
    }

    @Override
    public final void removeObserver(Observer obs) {
        progressView.removeObserver(obs);
    }

    @Override
    public final void onTurnChanged(int remainingTime) {
        // Starts the countdown for remainingTime, shows the v_mark view and marks the seat active.
        // Clearing the group's animation stops the dimming fade begun by onReset; XitoSeat uses
        // the face-up group and every other seat the face-down one, the same split as onReset,
        // onHide, onShow and setCardsAlpha.
        progressView.startCounting(remainingTime);
        findViewById(R.id.v_mark).setVisibility(View.VISIBLE);
        isActive = true;
        if (this instanceof XitoSeat) {
            cardShowGroup.clearAnimation();
        } else {
            cardHideGroup.clearAnimation();
        }
    }

    public void reserveCard() {
        synchronized (this) {
            // Adds one placeholder and shows one face-down card; findViews calls it once per
            // pending card to redraw them in a new layout.
            pendingCount++;
            cardHideGroup.showCard();
        }
    }

    @Override
    protected void findViews() {
        // Runs after each rebuild: the two card groups are looked up again in the new layout, then
        // the listener, player, placeholders and face-up cards are restored onto them.
        super.findViews();
        cardHideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
        cardShowGroup = (GameCardShowGroup) findViewById(R.id.cardshowgroup);
        // Applies the listener given to setCardListener.
        if (pendingListener != null) {
            cardShowGroup.setCardSelectListener(pendingListener);
        }
        // The player is refreshed only when player info is already set.
        if (playerInfo != null) {
            super.refreshPlayer();
        }
        synchronized (this) {
            // The count is copied and zeroed before replaying because each reserveCard adds one
            // again; e.g. 3 pending ends at 3 with three face-down cards in the new group, not 6.
            final int count = pendingCount;
            pendingCount = 0;
            for (int i = 0; i < count; i++) {
                reserveCard();
            }
        }
        // Recorded cards go straight to addCard with animation on, bypassing dealCard, so no
        // placeholder is removed and no duplicate check runs.
        for (int i = 0, size = cards.size(); i < size; i++) {
            cardShowGroup.addCard((Card) cards.get(i), true, new CardShowListener(this));
        }
    }

    @Override
    protected int[] computeBubblePosition(int chatAvatarWidth, int chatAvatarHeight) {
        // For slots 1, 2, 3 and 8 the bubble aligns with the avatar's bottom: the avatar's screen
        // location is made relative to the seat, then y gains player_background_height minus the
        // bubble height; e.g. an avatar at (200, 300) in a seat at (150, 250) gives (50, 50)
        // before that shift. Other slots use the superclass position.
        int[] position;
        if ((slot == 1) || (slot == 2) || (slot == 3) || (slot == 8)) {
            position = getAvatarLocation();
            final int[] location = new int[2];
            this.getLocationOnScreen(location);
            position[0] = position[0] - location[0];
            position[1] = position[1] - location[1];
            position[1] = position[1] + getResources().getDimensionPixelOffset(R.dimen.player_background_height) - chatAvatarHeight;
        } else {
            position = super.computeBubblePosition(chatAvatarWidth, chatAvatarHeight);
        }
        return position;
    }

    @Override
    public final void setSlot(int slot) {
        // Order matters: the new slot is set before onClear picks the layout and margins for it,
        // and rebuildViews follows so the new layoutId is used before avatarParams are applied.
        super.setSlot(slot);
        onClear();
        rebuildViews();
        setLayoutParams(avatarParams);
        if (pendingAvatarClick != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // The two alpha animations are built once and reused: the dim goes from 1 to 0.3 and the
        // brighten from 0.3 to 1, each over 300 ms; only the dim is started here.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(1, 0.3F);
            fadeInAnimation.setDuration(300);
            fadeInAnimation.setAnimationListener(new DimAnimationListener(this));
            fadeOutAnimation = new AlphaAnimation(0.3F, 1);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setAnimationListener(new BrightenAnimationListener(this));
        }

        // The seat is marked inactive and its cards dim until onTurnChanged, onHide or onShow
        // clears that animation.
        isActive = false;
        if (this instanceof XitoSeat) {
            cardShowGroup.startAnimation(fadeInAnimation);

        } else {
            cardHideGroup.startAnimation(fadeInAnimation);
        }
    }

    @Override
    public final void onHide() {
        // Same as onShow except that the v_mark view stays visible; both fade the progress view,
        // mark the seat active and stop the dim.
        progressView.fadeOut();
        findViewById(R.id.v_mark).setVisibility(View.VISIBLE);
        isActive = true;
        if (this instanceof XitoSeat) {
            cardShowGroup.clearAnimation();
        } else {
            cardHideGroup.clearAnimation();
        }
    }

    @Override
    public final void onShow() {
        progressView.fadeOut();
        findViewById(R.id.v_mark).setVisibility(View.GONE);
        isActive = true;
        if (this instanceof XitoSeat) {
            cardShowGroup.clearAnimation();
        } else {
            cardHideGroup.clearAnimation();
        }
    }

    @Override
    protected void onClear() {
        // A fresh params object each time, so rules from the previous slot do not carry over;
        // rebuildViews must run afterwards for layoutId to take effect.
        this.avatarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every slot except 4 is pinned to the top-left and placed by margins; slot 4 is
        // bottom-aligned and centred horizontally with zero margins.
        if (slot != 4) {
            avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            avatarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        int leftMargin = 0;
        int topMargin = 0;
        // A slot outside 0 to 8 keeps the previous layoutId and gets zero margins at the top-left.
        switch (this.slot) {
            case 0:
                layoutId = R.layout.game_lieng_seat_0;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen64);
                topMargin = 0;
                break;
            case 1:
                layoutId = R.layout.game_lieng_seat_1;
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen44);
                leftMargin = 0;
                break;
            case 2:
                layoutId = R.layout.game_lieng_seat_2;
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen150);
                leftMargin = 0;
                break;
            case 3:
                layoutId = R.layout.game_lieng_seat_3;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen56);
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen173);
                break;
            case 4:
                layoutId = R.layout.game_lieng_seat_4;
                avatarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                avatarParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                topMargin = 0;
                leftMargin = 0;
                break;
            case 5:
                layoutId = R.layout.game_lieng_seat_5;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen260);
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen173);
                break;
            case 6:
                layoutId = R.layout.game_lieng_seat_6;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen340);
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen150);
                break;
            case 7:
                layoutId = R.layout.game_lieng_seat_7;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen340);
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen44);
                break;
            case 8:
                layoutId = R.layout.game_lieng_seat_8;
                leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen260);
                topMargin = 0;
                break;
        }

        this.avatarParams.setMargins(leftMargin, topMargin, 0, 0);
    }

    /** Alpha of the cards that fade when the seat leaves the round. */
    final void setCardsAlpha(float alpha) {
        // Sets alpha directly on the same group onReset dims: the face-up group for XitoSeat, the
        // face-down group otherwise.
        if (this instanceof XitoSeat) {
            cardShowGroup.setAlpha(alpha);
        } else {
            cardHideGroup.setAlpha(alpha);
        }
    }

    @Override
    public int[] getDefaultLocation() {
        // Location of the last face-down card, taken from the hide group.
        return cardHideGroup.getLastCardLocation();
    }

}
