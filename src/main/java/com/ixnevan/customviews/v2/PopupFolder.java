/*
 * Base for folder-style overlays. It inflates a shared layout holding a view pager, loading view,
 * page indicator, title and arrows, and scales the pager vertically when shown or hidden. show()
 * needs setParentLayout first, since it adds this view to that parent and plays the grow
 * animation. hide() plays the shrink animation once until the next show, guarded by isHidden.
 * hideWithCallback runs a separate shrink animation whose listener receives the caller's dismiss
 * listener.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public abstract class PopupFolder extends RelativeLayout {

	protected View loadingView;
	protected PagerIndicator indicator;
	protected ViewPager viewPager;
	TextView titleView;
	protected View nextArrow;
	protected View prevArrow;
	final int animationDuration = 300;
	RelativeLayout parentLayout;
	ScaleAnimation showAnimation;
	ScaleAnimation hideAnimation;
	/**
	 * Written under this object's lock in show and hide; ListGameView reads it without the lock.
	 */
	boolean isHidden = false;

	public PopupFolder(Context context) {
		super(context);
		inflate(context, R.layout.view_folder, this);
		setOnClickListener(new PopupFolderClickListener(this));
		// initViews runs from this constructor, so a subclass override such as ListGameView's runs
		// before that subclass's own constructor body; its handler and prefs are not yet set at
		// that point.
		initViews();
		initAnimations();
	}

	public PopupFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_folder, this);
		setOnClickListener(new PopupFolderClickListener(this));
		initViews();
		initAnimations();
	}

	public PopupFolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_folder, this);
		setOnClickListener(new PopupFolderClickListener(this));
		initViews();
		initAnimations();
	}

	public final void initAnimations() {
		// Scales only Y, from 0 to 1 about the center, so the pager opens outward from a
		// horizontal line at mid-height.
		showAnimation = new ScaleAnimation(1F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		showAnimation.setDuration(animationDuration);
		showAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
		showAnimation.setAnimationListener(new PopupFolderShowAnimationListener(this));
		hideAnimation = new ScaleAnimation(1F, 1F, 1F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		hideAnimation.setDuration(animationDuration);
		hideAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
		hideAnimation.setAnimationListener(new PopupFolderHideAnimationListener(this));
	}

	protected void initViews()
	{
		viewPager = (ViewPager) findViewById(R.id.pager_panel);
		viewPager.setOnClickListener(new PanelClickListener(this));
		
		// The adapter starts empty; ListGameView later appends pages to its views list.
		SeatPagerAdapter adapter = new SeatPagerAdapter(getContext (), new ArrayList());
		viewPager.setAdapter(adapter);
		
		loadingView = findViewById (R.id.loading_game_list);
		indicator = (PagerIndicator)findViewById(R.id.game_list_indicator);
		titleView = (TextView)findViewById(R.id.title_promotion);
		nextArrow = findViewById(R.id.folder_next_arrow);
		prevArrow = findViewById(R.id.folder_prev_arrow);
		DimensUtils.scaleTextView(titleView);
	}
	
	protected final void hideWithCallback(PopupWindow.OnDismissListener onDismissListener)
	{
        // A new animation on each call lets its listener carry this particular onDismissListener
        // while the shared hideAnimation stays untouched; isHidden is not changed here.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1F, 1F, 1F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(animationDuration);
        scaleAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        scaleAnimation.setAnimationListener(new PopupFolderDismissAnimationListener(this, onDismissListener));
        // Clearing first cancels any show or hide animation still running on the pager.
        viewPager.clearAnimation();
        viewPager.startAnimation(scaleAnimation);
	}
	
	public final void setParentLayout(RelativeLayout parent)
	{
		parentLayout = parent;
	}
	
	protected void release()
	{
		// Subclasses call super.release() and then drop their own references, as ListGameView
		// does.
		parentLayout = null;
		loadingView = null;
		hideAnimation = null;
		showAnimation = null;
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event)
	{
		// Consumes back only while the input method manager reports an active input method;
		// otherwise the key follows normal dispatch.
		if (((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			hide();
			return true;
		}
		return super.dispatchKeyEventPreIme(event);
	}
	
	public final boolean isShowing ()
	{
		// True only when a parent is set, this view is among its children, and it and all its
		// ancestors are visible.
		return (parentLayout != null && parentLayout.indexOfChild(this) != -1 && isShown());
	}
	
	public final void show()
	{
		synchronized (this)
		{
			isHidden = false;
		}
		// A null parentLayout throws NullPointerException, and addView throws
		// IllegalStateException if this view already has a parent, so show() needs the view
		// detached.
		parentLayout.addView(this);
		viewPager.startAnimation(showAnimation);
	}
	
	public final void hide() 
	{
		synchronized (this) {
			// The check and the flag change happen in one locked block, so repeated calls start
			// the shrink animation only once per show.
			if (!isHidden)
			{
				viewPager.startAnimation(hideAnimation);
				isHidden = true;
			}
		}
	}
	
}
