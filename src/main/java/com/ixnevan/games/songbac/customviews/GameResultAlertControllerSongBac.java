/*
 * Draws short-lived result overlays inside this layout: money amounts that fade in and out near a
 * seat or anchor view, and per-slot win alerts that spin and grow and are later faded out. Each
 * amount call adds a new TextView and passes it to a ResultTextFadeListener attached to the
 * fade-out. Win alerts are created once per slot by showWinAlertInHolder and kept hidden; they
 * must exist before playWinAlert can show them, and hideWinAlerts stops and hides all of them. The
 * two slot-keyed maps hold the alert views and their animations.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GameResultAlertControllerSongBac extends GameResultAlertController {

    /**
     * Maps a slot name to its win alert ImageView; showWinAlertInHolder fills it once per slot,
     * and playWinAlert and hideWinAlerts read it.
     */
    private HashMap alertViews = new HashMap();
    /**
     * Maps a slot name to the rotate-plus-scale AnimationSet built for that slot, each built only
     * once.
     */
    private HashMap alertAnimations = new HashMap();
    /**
     * A single fade-out shared by every alert in hideWinAlerts, created on first use.
     */
    private AlphaAnimation fadeOutAnimation;

    public GameResultAlertControllerSongBac(Context context,
                                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameResultAlertControllerSongBac(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertControllerSongBac(Context context) {
        super(context);
    }


    @Override
    public final String getResultText(int result) {
        return null;
    }

    @Override
    public final void showAlertFor(int result, SeatGeneral seat,
                                   WindowManager wm) {

    }

    // Shows the result amount above the anchor view and fades it out.
    public final void showResultTextAtView(long result, View anchor,
                                           boolean animated) {

        // When animated is false the TextView is created but never added, so nothing is shown.
        final TextView tvResult = new TextView(this.getContext());

        if (animated) {

            tvResult.setTypeface(MyApplication.boldTypeface);

            tvResult.setTextSize(DimensUtils.scaleRatio * 14);
            tvResult.setSingleLine();

            // Negative amounts get a grey-white vertical gradient and zero or positive amounts a
            // gold one, spanning the text height.
            LinearGradient gradient = null;
            if (result < 0) {
                gradient = new LinearGradient(0, 0, 0,
                        tvResult.getTextSize(), new int[]{0xFFF9F9F9,
                        0xFFAAA4A4}, new float[]{0, 1},
                        TileMode.CLAMP);
            } else {
                gradient = new LinearGradient(0, 0, 0,
                        tvResult.getTextSize(), new int[]{0xFFFAF5C2,
                        0xFFFCB74B}, new float[]{0, 1},
                        TileMode.CLAMP);
            }
            tvResult.getPaint().setShader(gradient);

            // A plus sign is prefixed for zero and positive amounts only.
            tvResult.setText((result < 0 ? "" : "+")
                            + MoneyFormat.formatShort(result));

            int dealerSeatLocation[] = new int[2];
            anchor.getLocationOnScreen(dealerSeatLocation);
            RelativeLayout.LayoutParams tvResultLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, DimensUtils.dpToScaledPixels(
                    getContext(), 32));

            // x centers a 64 dp box on the anchor while the text itself is wrap-content, and y
            // lifts it 24 dp above the anchor's top; screen coordinates are used directly as
            // margins. Example: anchor x 400, width 200, and 64 dp scaled to 128 px give x 436.
            dealerSeatLocation[0] += (anchor.getWidth() - DimensUtils
                    .dpToScaledPixels(getContext(), 64)) / 2;
            dealerSeatLocation[1] += -DimensUtils.dpToScaledPixels(getContext(),
                    24);

            tvResultLayout.setMargins(dealerSeatLocation[0],
                    dealerSeatLocation[1], 0, 0);
            tvResult.setLayoutParams(tvResultLayout);
            tvResult.setGravity(Gravity.CENTER);

            AlphaAnimation animFadeIn = new AlphaAnimation(0, 1);

            animFadeIn.setDuration(getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));
            AlphaAnimation animFadeOut = new AlphaAnimation(1, 0);

            animFadeOut.setDuration(getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));

            // The fade-out begins at half of MaubinhShowChiDuration minus one fade length, so it
            // ends exactly at the halfway point. Example: with 3000 and 500, the fade-in runs 0 to
            // 500 ms, then the text holds, then it fades out from 1000 to 1500 ms.
            animFadeOut.setStartOffset(getResources().getInteger(
                    R.integer.MaubinhShowChiDuration)
                    / 2
                    - getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));

            // false means each child keeps its own interpolator rather than sharing the set's.
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(animFadeIn);
            animSet.addAnimation(animFadeOut);

            ResultTextFadeListener resultListener = new ResultTextFadeListener(
                    this, tvResult);
            // The listener goes on the fade-out only, since that part finishes last; it receives
            // the TextView.
            animFadeOut.setAnimationListener(resultListener);

            this.addView(tvResult);
            tvResult.startAnimation(animSet);
        }
    }

    @Override
    public final void showBetMoney(long amount, SeatGeneral seat) {
        // Bet amounts reuse the seat result text, always animated.
        this.showResultTextOnSeat(amount, seat, true);
    }

    /**
     * Works like showResultTextAtView but places a fixed 70 by 32 dp box near the bottom of the
     * seat, formats with formatCoinsAlt and does not force a single line; it does nothing when
     * animated is false.
     */
    public final void showResultTextOnSeat(long result, SeatGeneral seat,
                                           boolean animated) {
        final TextView tvResult = new TextView(this.getContext());

        if (animated) {
            tvResult.setTypeface(MyApplication.boldTypeface);

            tvResult.setTextSize(DimensUtils.scaleRatio * 14);

            LinearGradient gradient = null;
            if (result < 0) {
                gradient = new LinearGradient(0, 0, 0,
                        tvResult.getTextSize(), new int[]{0xFFF9F9F9,
                        0xFFAAA4A4}, new float[]{0, 1},
                        TileMode.CLAMP);
            } else {
                gradient = new LinearGradient(0, 0, 0,
                        tvResult.getTextSize(), new int[]{0xFFFAF5C2,
                        0xFFFCB74B}, new float[]{0, 1},
                        TileMode.CLAMP);
            }
            tvResult.getPaint().setShader(gradient);

            tvResult.setText((result < 0 ? "" : "+")
                    + MoneyFormat.formatCoinsAlt(result));

            int dealerSeatLocation[] = new int[2];
            seat.getLocationOnScreen(dealerSeatLocation);
            RelativeLayout.LayoutParams tvResultLayout = new RelativeLayout.LayoutParams(
                    DimensUtils.dpToScaledPixels(getContext(), 70),
                    DimensUtils.dpToScaledPixels(getContext(), 32));

            dealerSeatLocation[0] += (seat.getWidth() - DimensUtils
                    .dpToScaledPixels(getContext(), 70)) / 2;
            // y is the seat's bottom minus 12 dp (half of 24 dp), so the box overlaps the seat's
            // lower edge; seat slot 0 is pushed a further 20 dp down.
            dealerSeatLocation[1] += seat.getHeight()
                    - DimensUtils.dpToScaledPixels(getContext(), 24) / 2;
            if (seat.getSlot() == 0) {
                dealerSeatLocation[1] += DimensUtils.dpToScaledPixels(
                        getContext(), 20);
            }
            tvResultLayout.setMargins(dealerSeatLocation[0],
                    dealerSeatLocation[1], 0, 0);
            tvResult.setLayoutParams(tvResultLayout);
            tvResult.setGravity(Gravity.CENTER);

            AlphaAnimation animFadeIn = new AlphaAnimation(0, 1);

            animFadeIn.setDuration(getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));
            AlphaAnimation animFadeOut = new AlphaAnimation(1, 0);

            animFadeOut.setDuration(getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));

            animFadeOut.setStartOffset(getResources().getInteger(
                    R.integer.MaubinhShowChiDuration)
                    / 2
                    - getResources().getInteger(
                    R.integer.MaubinhShowChiAnimDuration));

            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(animFadeIn);
            animSet.addAnimation(animFadeOut);

            ResultTextFadeListener resultListener = new ResultTextFadeListener(this,
                    tvResult);
            animFadeOut.setAnimationListener(resultListener);

            this.addView(tvResult);
            tvResult.startAnimation(animSet);
        }

    }

    // Prepares the win alert view and its animation for a slot, centered in the given area.
    public final void showWinAlertInHolder(Rect area, String slot,
                                           int alertSize) {
        Animation rotate;
        // The animation is built only on the first call for a slot; later calls reuse it.
        if (!this.alertAnimations.containsKey(slot)) {
            // true makes the children share the set's linear interpolator.
            AnimationSet animSet = new AnimationSet(true);
            // The alert spins a full turn around its center every 4000 ms, repeating up to
            // Integer.MAX_VALUE times, while the scale grows it from nothing to full size over the
            // first 1000 ms.
            rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(getContext(),
                    android.R.anim.linear_interpolator);
            rotate.setRepeatCount(Integer.MAX_VALUE);
            rotate.setRepeatMode(-1);
            rotate.setDuration(4000);

            ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(1000);
            scale.setInterpolator(getContext(),
                    android.R.anim.linear_interpolator);
            animSet.addAnimation(rotate);
            animSet.addAnimation(scale);
            animSet.setInterpolator(getContext(),
                    android.R.anim.linear_interpolator);
            this.alertAnimations.put(slot, animSet);
        }
        ImageView alertView = (ImageView) this.alertViews.get(slot);
        // The view is created only once per slot, so area and alertSize passed on later calls for
        // that slot are ignored.
        if (alertView == null) {
            alertView = new ImageView(this.getContext());

            RelativeLayout.LayoutParams alertParams = new RelativeLayout.LayoutParams(
                    alertSize, alertSize);
            alertView.setScaleType(ImageView.ScaleType.FIT_XY);
            alertView.setImageResource(R.drawable.src_betholder_win_alert);
            // Centers the square alert in the area. Example: area left 100, width 200 and
            // alertSize 80 give marginLeft 100 + 60 = 160.
            int marginLeft = area.left + (area.width() - alertSize) / 2;
            int marginTop = area.top + (area.height() - alertSize) / 2;
            alertParams.setMargins(marginLeft, marginTop, 0, 0);
            AppLog.logWithoutException("setAlertWinViewInBetHolder", "marginLeft" +
                    marginLeft + "  marginTop" + marginTop);
            alertView.setLayoutParams(alertParams);
            this.addView(alertView);
            // The alert stays invisible until playWinAlert runs.
            alertView.setVisibility(View.INVISIBLE);
            this.alertViews.put(slot, alertView);

        }
    }

    /**
     * Starts the slot's stored animation on its view and shows it. Slots without a prepared view
     * are ignored; a view without an animation is still shown, just without motion.
     */
    public final void playWinAlert(String slot) {
        ImageView alertView = (ImageView) this.alertViews.get(slot);
        if (alertView != null) {
            Animation rotate = (Animation) this.alertAnimations.get(slot);
            if (rotate != null) {

                AlertFadeListener alertAnimListener = new AlertFadeListener(
                        this, alertView);
                // The animation object is reused across calls, so each call replaces the listener
                // set by the previous one.
                rotate.setAnimationListener(alertAnimListener);
                alertView.startAnimation(rotate);
            }

            alertView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops each alert's spin, starts the shared fade on those that were visible, and marks every
     * alert INVISIBLE right after. The views stay in the layout and in the map for reuse.
     */
    public final void hideWinAlerts() {
        if (this.fadeOutAnimation == null) {
            this.fadeOutAnimation = new AlphaAnimation(1, 0);
            this.fadeOutAnimation.setDuration(1000);
        }
        Set views = this.alertViews.keySet();
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            String slot = (String) iterator.next();
            ImageView alertView = (ImageView) this.alertViews.get(slot);
            if (alertView != null) {
                // clearAnimation comes first so the endless rotation does not keep running under
                // the fade.
                alertView.clearAnimation();
                if (alertView.getVisibility() == View.VISIBLE) {
                    alertView.startAnimation(this.fadeOutAnimation);

                }
                alertView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
