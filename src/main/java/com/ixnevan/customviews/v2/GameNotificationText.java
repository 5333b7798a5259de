/*
 * Single-line bold text that sits inside its own horizontal scroll view and crosses it with a
 * linear translate animation. The animation is built when the view first attaches to a window.
 * Because init() makes this text view the scroll view's child, the scroll view returned by
 * getScrollView() is the view to place in a layout. setNotification sets the title text.
 * showNotification clears any running animation and posts a ShowNotificationTask to this view's
 * message queue. The animation is cleared again on detach.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.AutoMarqueeTextView;
import com.ixnevan.customviews.homenotification.NotificationData;
import com.ixnevan.customviews.homenotification.NotificationView;
import com.ixnevan.object.NotificationInfo;
import com.ixnevan.ui.MyApplication;
import com.xocdia88.usdeveloper.R;

public class GameNotificationText extends AutoMarqueeTextView implements NotificationView
{
    HorizontalScrollView scrollView;
    private TranslateAnimation scrollAnimation;
    private NotificationInfo notification;
    int repeatCount;

    public GameNotificationText(Context context)
    {
        super(context);
        repeatCount = 1;
        init();
    }

    public GameNotificationText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        repeatCount = 1;
        init();
    }

    private void init()
    {
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setOnTouchListener(new BaCayTimerListener(this));
        scrollView.setHorizontalScrollBarEnabled(false);
        
        // The margins set a few lines below change this same params object after it is assigned,
        // so they still apply at the next layout.
        RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
        scrollView.setLayoutParams(sparams);
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        int borderSize = (int)getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
        sparams.setMargins(borderSize, borderSize, borderSize, borderSize);
        setLayoutParams(params);
        setGravity(51);
        setPadding(borderSize, 0, borderSize, borderSize);
        setSingleLine();
        setTextColor(0xffffff00);
        setTypeface(MyApplication.boldTypeface);
        setTextSize(2, 14F);
        
        // After this call the text view has a parent, so it cannot also be added straight to
        // another layout.
        scrollView.addView(this);
    }

    public final View getScrollView()
    {
        return scrollView;
    }
    
    public final void setRepeatCount(int repeat)
    {
        repeatCount = repeat;
        repeatCount = 1;
    }

    @Override
    public final void showNotification(NotificationData data)
    {
    	// Clearing first stops the marquee before the posted task runs on the UI thread.
    	clearAnimation();
        post(new ShowNotificationTask(this, data));
    }

    @Override
    public final void setNotification(NotificationInfo notice)
    {
    	notification = notice;
        setText(notification.getTitle());
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The width is measured at attach time, so the duration follows the text set before
        // attach; later setText calls do not change an animation already built.
        int textWidth = (int)getPaint().measureText(getText().toString());
        // Built and started once per instance: scrollAnimation is never set back to null, so a
        // later attach skips this block.
        if(scrollAnimation == null)
        {
            // X runs from the parent's width to minus the view's own width, so the text enters at
            // the right edge and leaves fully past the left; Y stays fixed.
            scrollAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            // 12000 ms per 540 px of text, with a 12000 ms floor. For example, 270 px gives 6000
            // and is raised to 12000, while 1080 px gives 24000.
            scrollAnimation.setDuration(Math.max(12000, (textWidth * 12000) / 540));
            scrollAnimation.setRepeatCount(repeatCount);
            scrollAnimation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
            scrollAnimation.setAnimationListener(new MarqueeAnimationListener(this));
            startAnimation(scrollAnimation);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        clearAnimation();
    }
    
}
