/*
 * Base overlay view for round results. It fades in result images at given points, fades them all
 * out on request, and briefly shows a bet amount at a seat. After that display it moves the amount
 * from the seat's cash to its bet. Shown result images are kept in alertViews under a key built
 * from the image id and position, so a repeat is ignored while one is tracked. clearAlerts fades
 * out and removes every tracked image and then empties the map. computeAlertPosition gives
 * subclasses a top-left point for an alert drawable inside showAlertFor.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class GameResultAlertController extends RelativeLayout {

    /**
     * The handler defers view removals until after the animation callback that asks for them has
     * returned.
     */
    public Handler handler = new Handler();

    /**
     * MAP views to their key so that use key to get views maps key = resource id of the
     * image + positionX + positionY
     */
    private Hashtable alertViews = new Hashtable();

    public GameResultAlertController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameResultAlertController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertController(Context context) {
        super(context);
    }

    /**
     * Return result text for result type
     * 
     * @param resultType
     * @return
     */
    public abstract String getResultText(int resultType);

    public abstract void showAlertFor(int resultType, SeatGeneral shownSeat, WindowManager wm);

    public final void clearAlerts() {
        // The map is emptied as soon as the fades start, but each view leaves only when its 300 ms
        // fade ends. So showResultImage can add a new image under the same key while the old one
        // is still fading.
        for (Enumeration<ImageView> e = alertViews.elements(); e.hasMoreElements();) {
            final ImageView imageView = e.nextElement();

            AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
            alphaAnim.setDuration(300);
            alphaAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared before the view is removed, in a later turn of the
                    // handler's queue.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.clearAnimation();
                            GameResultAlertController.this.removeView(imageView);
                        }
                    });
                }
            });

            imageView.startAnimation(alphaAnim);
        }
        alertViews.clear();
    }

    /**
     * 
     * @param resId
     */
    protected final void showResultImage(int resId, final int positionX, final int positionY) {
        // separate positions by dashes -> key includes positions also
        String key = resId + "-" + positionX + "-" + positionY;

        // if alertViews has this key, it is showing, ignore this request
        if (alertViews.containsKey(key)) {
            // The same image at the same point is already tracked, so nothing is added. For
            // example, image id 7 at 120, 40 gives the key "7-120-40". The dashes keep id 1 at x
            // 23 (key "1-23-…") apart from id 12 at x 3 (key "12-3-…").
            return;
        }

        final ImageView resultImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(positionX, positionY, 0, 0);
        resultImageView.setLayoutParams(layoutParams);
        resultImageView.setImageResource(resId);
        // The view starts GONE and is made visible only in onAnimationStart, so it cannot appear
        // fully opaque before the fade-in begins.
        resultImageView.setVisibility(View.GONE);

        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0, 1);
        mAlphaAnimation.setDuration(100);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                resultImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // With false, each child animation keeps its own interpolator instead of sharing the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mAlphaAnimation);

        // add resultImageView to container
        addView(resultImageView);
        // set start animation
        resultImageView.startAnimation(animationSet);

        // add key and image view to map
        alertViews.put(key, resultImageView);

    }

    /**
     * Show a bet money anim to seat
     */
    public void showBetMoney(final long amount, final SeatGeneral seat) {
        final BetMoney betMoney = new BetMoney(getContext());
        betMoney.setAmount(amount);
        // The seat's cash location is used directly as this view's left and top margins.
        final int[] cashLocation = seat.getCashLocation();
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(cashLocation[0], cashLocation[1], 0, 0);
        betMoney.setLayoutParams(layoutParams);

        // Both fades start with the set, so the second one's offset counts from the set's start.
        // The amount fades in over 0–200 ms, stays, and fades out over 3000–3500 ms.
        AlphaAnimation alphaAnim1 = new AlphaAnimation(0, 1);
        alphaAnim1.setDuration(200);

        AlphaAnimation alphaAnim2 = new AlphaAnimation(1, 0);
        alphaAnim2.setDuration(500);
        alphaAnim2.setStartOffset(3000);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnim1);
        animationSet.addAnimation(alphaAnim2);

        alphaAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // set bet money to total bet
                seat.setBet(amount);
                // The cash is lowered by the amount with no floor at zero. For example, cash 1000
                // and amount 200 leave cash 800 and bet 200, while cash 100 and amount 200 leave
                // cash -100.
                seat.setCash(seat.getCash() - amount);
                removeView(betMoney);
            }
        });
        addView(betMoney);
        betMoney.startAnimation(animationSet);

    }

    /**
     * Compute the top left position of the alert: centered horizontally, at the seat's avatar
     * height, moved up if it would go below the screen.
     * 
     * @param shownSeat
     * @return
     */
    protected final int[] computeAlertPosition(int imageId, SeatGeneral shownSeat, WindowManager wm) {
        // The alert's size is the drawable's intrinsic size in pixels.
        Drawable alertDrawable = this.getResources().getDrawable(imageId);

        int alertWidth = alertDrawable.getIntrinsicWidth();
        int alertHeight = alertDrawable.getIntrinsicHeight();

        int[] result = new int[2];
        // These are the width and height of the default display.
        int outerScreenWidth = wm.getDefaultDisplay().getWidth();
        int outerScreenHeight = wm.getDefaultDisplay().getHeight();

        // X
        result[0] = (outerScreenWidth - alertWidth) / 2;
        // Y
        int seatLocation[] = shownSeat.getAvatarLocation();
        // The alert's top starts at the avatar's y, and x centres it. For example, screen width
        // 1280 and alert width 400 give x = 440.
        result[1] = seatLocation[1];

        // check if this result is under outer bound, adjust alertViewSummaryPoint
        int alertViewSummaryPoint = outerScreenHeight - result[1] - alertHeight;
        // If the alert would extend past the bottom, it is lifted by the overflow. For example,
        // screen height 720, avatar y 600 and alert height 200 give 720 - 600 - 200 = -80, so y
        // becomes 520 and the alert's bottom lands exactly at 720.
        if (alertViewSummaryPoint < 0) {
            result[1] = alertViewSummaryPoint + seatLocation[1];
        }

        return result;
    }
}
