/*
 * Shows tappable seat buttons over a game table and places each one by seat index according to the
 * current game type. Each constructor inflates a wrapper layout and finds seatContainer. addSeat
 * then creates an ImageButton, takes its LayoutParams from one of the layout helpers or from the
 * inline five-seat table, and records it in seatViews under its index. removeSeat, removeAllSeats
 * and setSeatsEnabled reach the buttons through that map. setGameType only changes the positions
 * used by later addSeat calls, and buttons already added keep their place, so set the type before
 * adding seats.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class GameSeatHolderView extends RelativeLayout {
    /**
     * Chooses the seat layout in addSeat. It starts as "TIENLEN_NAM", which uses the four-seat
     * layout, until setGameType replaces it.
     */
    protected String gameType;
    /**
     * Maps each Integer seat index to the ImageButton added for it. The same buttons are children
     * of seatContainer, and this map is the only way the removal and enable methods find them.
     */
    protected Hashtable seatViews;
    /**
     * Parent of every seat button. It is found by id inside the inflated wrapper and set by
     * initViews in each constructor.
     */
    protected RelativeLayout seatContainer;

    /**
     * Like the constructors that take an AttributeSet, this one calls initViews to set
     * seatContainer.
     */
    public GameSeatHolderView(Context context) {
        super(context);
        gameType = "TIENLEN_NAM";
        seatViews = new Hashtable();
        initViews();
    }

    public GameSeatHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gameType = "TIENLEN_NAM";
        seatViews = new Hashtable();
        initViews();
    }

    public GameSeatHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gameType = "TIENLEN_NAM";
        seatViews = new Hashtable();
        initViews();
    }

    // Four seats around the table: top, left, bottom, right.
    private RelativeLayout.LayoutParams applySeatLayout(int i, RelativeLayout.LayoutParams layoutparams) {
        int left = 0;
        int top = 0;
        int bottom = 0;
        int right = 0;
        // The margins keep each seat off its edge by the progress view thickness. An index outside
        // 0..3 gets no rule and zero margins, so it lands in the top-left corner.
        switch (i) {
        case 0:
            layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            top = getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
            break;
        case 1:
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Example for case 1: the left margin is the progress view thickness and the top
            // margin is the phom_player_1_3_margin_top offset, so the seat sits below the top edge
            // at the left side. Case 3 does the same on the right.
            left = getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
            top = getResources().getDimensionPixelOffset(R.dimen.phom_player_1_3_margin_top);
            break;
        case 2:
            layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bottom = getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
            break;
        case 3:
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            right = getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness);
            top = getResources().getDimensionPixelOffset(R.dimen.phom_player_1_3_margin_top);
            break;
        default:
            break;
        }
        // All four margins are set in one call, so each case must assign every margin it needs
        // before its break. Any margin a case does not assign stays 0.
        layoutparams.setMargins(left, top, right, bottom);
        return layoutparams;
    }

    // Nine seats placed by absolute margins from the top-left corner.
    private RelativeLayout.LayoutParams applyPokerSeatLayout(int i, RelativeLayout.LayoutParams layoutparams) {
        // Every seat is anchored top-left, so the margins below are absolute
        // offsets and right/bottom stay 0. An index outside 0..8 gets zero margins and sits in the
        // corner itself.
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        int left;
        int top;
        switch (i) {
        case 0:
            // getDimensionPixelOffset turns each dimension resource into whole pixels for the
            // current display density and drops any fraction, so the seat map scales with the
            // screen.
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen136);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;
        case 1:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
            break;
        case 2:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen155);
            break;
        case 3:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen92);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
            break;
        case 4:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen209);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
            break;
        case 5:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen326);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
            break;
        case 6:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen155);
            break;
        case 7:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
            break;
        case 8:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen282);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;
        default:
            left = 0;
            top = 0;
            break;
        }
        layoutparams.setMargins(left, top, 0, 0);
        return layoutparams;
    }

    /**
     * Inflates game_seatholder_wrapper with this view as the root, so its views become children
     * here, and then finds seatContainer inside it. addSeat and the removal methods need
     * seatContainer, so this must run in every constructor before any seat is added.
     */
    private void initViews() {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.game_seatholder_wrapper, this);
        seatContainer = (RelativeLayout)findViewById(R.id.RelativeLayout1);
    }

    // Like the poker layout, but seat 4 sits lower.
    private RelativeLayout.LayoutParams applyLiengSeatLayout(int i, RelativeLayout.LayoutParams layoutparams) {
        // Cases other than 4 read the same dimensions as applyPokerSeatLayout. The two switches
        // are separate, so changing a position in one leaves the other unchanged.
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        int left;
        int top;
        switch (i) {
        case 0:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen136);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;
        case 1:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
            break;
        case 2:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen155);
            break;
        case 3:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen92);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
            break;
        case 4:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen209);
            // Example: poker seat 4 is at left dimen209, top dimen192. Here seat 4 keeps that left
            // offset and takes its top from dimen231.
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen231);
            break;
        case 5:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen326);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
            break;
        case 6:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen155);
            break;
        case 7:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
            break;
        case 8:
            left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen282);
            top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;
        default:
            left = 0;
            top = 0;
            break;
        }
        layoutparams.setMargins(left, top, 0, 0);
        return layoutparams;
    }

    public final void removeAllSeats() {
        // The removal runs in the loop's update clause and detaches each button from
        // seatContainer. The map is cleared afterwards, so the next addSeat starts from an empty
        // map.
        for(Enumeration enumeration = seatViews.elements(); enumeration.hasMoreElements(); seatContainer.removeView((ImageView)enumeration.nextElement()));
        seatViews.clear();
    }

    public final void removeSeat(int i) {
        // get autoboxes i to an Integer, the same key type addSeat stores, so this lookup and the
        // remove below hit the same entry.
        ImageView imageview = (ImageView)seatViews.get(i);
        seatContainer.removeView(imageview);
        seatViews.remove(Integer.valueOf(i));
    }

    /**
     * i is both the map key and the position index, iconType picks the image, and the listener is
     * set on the new button. Adding an index that is already in the map replaces its entry, while
     * the earlier button stays in seatContainer, where removeSeat and removeAllSeats no longer
     * reach it. Remove a seat before adding the same index again.
     */
    public void addSeat(int i, int iconType, android.view.View.OnClickListener onclicklistener) {
        ImageButton imagebutton = new ImageButton(getContext());
        // The seat is square, the size of a seated player's box.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen56), getResources().getDimensionPixelOffset(R.dimen.dimen56));
        // iconType 0 shows game_avatar_sithere and 1 shows game_invite2. Any other value leaves
        // the button without an image.
        switch(iconType)
        {
        case 0:
            imagebutton.setImageResource(R.drawable.game_avatar_sithere);
            break;

        case 1:
            imagebutton.setImageResource(R.drawable.game_invite2);
            break;
        }
        // LIENG, BAICAO and CHUONG share the Lieng positions, and POKER and BACAY share the poker
        // ones. PHOM and the TIENLEN types (the đếm lá ones too) use the four-seat layout. An unknown type gets no
        // rules or margins and sits top-left. gameType must not be null.
        if(gameType.equals("LIENG"))
            layoutparams = applyLiengSeatLayout(i, layoutparams);
        else
        if(gameType.equals("POKER"))
            layoutparams = applyPokerSeatLayout(i, layoutparams);
        else
        if(gameType.equals("XITO"))
        {
            // XITO has five seats, with positions written inline rather than in a helper. Seats 0
            // and 4 share top dimen49, at left dimen5 and dimen413. Seats 1 and 3 share top
            // dimen143 at the same two left offsets. Seat 2 alone uses top dimen192 at left
            // dimen209.
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            int left;
            int top;
            switch (i) {
            case 0:
                left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
                top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
                break;
            case 1:
                left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
                top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen143);
                break;
            case 2:
                left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen209);
                top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen192);
                break;
            case 3:
                left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
                top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen143);
                break;
            case 4:
                left = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen413);
                top = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen49);
                break;
            default:
                left = 0;
                top = 0;
                break;
            }
            // As in the helpers, the margins are set once after the switch. An index outside 0..4
            // keeps both margins at 0 and sits top-left.
            layoutparams.setMargins(left, top, 0, 0);
        } else
        {
            if (gameType.equals("PHOM")) {
                layoutparams = applySeatLayout(i, layoutparams);
            } else if (gameType.equals("TIENLEN_NAM") || gameType.equals("TIENLEN_BAC")
                    || gameType.equals("TLMN_DEMLA") || gameType.equals("TLMB_DEMLA")) {
                layoutparams = applySeatLayout(i, layoutparams);
            } else if (gameType.equals("BAICAO")) {
                layoutparams = applyLiengSeatLayout(i, layoutparams);
            } else if (gameType.equals("CHUONG")) {
                layoutparams = applyLiengSeatLayout(i, layoutparams);
            } else if (gameType.equals("BACAY")) {
                layoutparams = applyPokerSeatLayout(i, layoutparams);
            }
        }
        // The params are complete before the button is added, so the container places it correctly
        // on its first layout pass.
        imagebutton.setLayoutParams(layoutparams);
        imagebutton.setOnClickListener(onclicklistener);
        seatViews.put(Integer.valueOf(i), imagebutton);
        seatContainer.addView(imagebutton);
    }

    public void setGameType(String s) {
        gameType = s;
    }

    public final void setSeatsEnabled(boolean flag) {
        // Enables or disables every button in seatViews in one pass, and disabled buttons do not
        // fire their click listeners. Seats added after this call start enabled, since a new
        // ImageButton is enabled by default.
        for(Enumeration enumeration = seatViews.elements(); enumeration.hasMoreElements(); ((ImageView)enumeration.nextElement()).setEnabled(flag));
    }
}
