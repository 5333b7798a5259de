package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dark tab strip over a ViewPager: one tab per page, labelled from the adapter (a
 * FragmentSource gives each page's TabItem), a line under the current tab that follows the
 * swipe, and a tap on a tab that opens its page.
 */
public class BlackPagerSlidingIndicator extends HorizontalScrollView {
	private static final int TEXT_COLOR = 0xFFAAAAAA;
	private static final int SELECTED_TEXT_COLOR = Color.WHITE;
	private static final int INDICATOR_COLOR = 0xFFFFC000;

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	private int currentPosition;
	private float currentOffset;
	private float textSize;
	private int tabPadding;
	private int indicatorHeight;

	public BlackPagerSlidingIndicator(Context context) {
		this(context, null);
	}

	public BlackPagerSlidingIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BlackPagerSlidingIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setBackgroundColor(0xFF000000);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(INDICATOR_COLOR);
	}

	/** Builds one tab per page of the pager's adapter and follows the pager from now on. */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
		notifyDataSetChanged();
	}

	/** Tab label size, in pixels. */
	public void setTextSize(int textSizePx) {
		textSize = textSizePx;
		updateTabStyles();
	}

	/** Left and right padding of each tab, in pixels. */
	public void setTabPadding(int paddingPx) {
		tabPadding = paddingPx;
		updateTabStyles();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setText(titleOf(adapter, i));
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		currentPosition = pager.getCurrentItem();
		currentOffset = 0;
		updateTabStyles();
		invalidate();
	}

	private static CharSequence titleOf(PagerAdapter adapter, int position) {
		if (adapter instanceof FragmentSource) {
			TabItem item = ((FragmentSource) adapter).getTabItem(position);
			return item == null ? "" : item.getTitle();
		}
		CharSequence title = adapter.getPageTitle(position);
		return title == null ? "" : title;
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextColor(i == currentPosition ? SELECTED_TEXT_COLOR : TEXT_COLOR);
		}
	}

	final void selectTab(int position) {
		if (pager != null) {
			pager.setCurrentItem(position);
		}
	}

	final void onPageScrolled(int position, float offset) {
		currentPosition = position;
		currentOffset = offset;
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - getWidth() / 2
					+ tab.getWidth() / 2, 0);
		}
		invalidate();
	}

	final void onPageSelected(int position) {
		currentPosition = position;
		currentOffset = 0;
		updateTabStyles();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (currentOffset > 0f && next != null) {
			left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
			right = currentOffset * next.getRight() + (1f - currentOffset) * right;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
