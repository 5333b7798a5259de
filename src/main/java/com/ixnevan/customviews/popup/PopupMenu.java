/*
 * Builds a scrollable vertical popup menu of PopupItem rows and places it next to an anchor view.
 * addItem keeps the items in a list and adds each row view to the container, with a thin grey
 * separator before every row after the first, so the container has more children than there are
 * items. show measures the content and picks a position that keeps the menu on screen, on the side
 * of the anchor with more room. It shrinks the scroller when the menu would not fit. Row clicks go
 * through ItemClickListener, which sets itemClicked and dismisses the menu.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class PopupMenu extends BasePopup implements
		PopupWindow.OnDismissListener {

	private ArrayList items;
	private LayoutInflater inflater;
	private LinearLayout itemContainer;
	private ScrollView scroller;
	private int scrollerHeight;
	private DismissCallback dismissCallback;
	private int animationMode;
	boolean itemClicked;
	ItemSelectedListener itemSelectedListener;

	public PopupMenu(Context context) {
		super(context);
		items = new ArrayList();
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		contentView = inflater.inflate(R.layout.popupmenu, null);
		itemContainer = (LinearLayout) contentView.findViewById(R.id.tracks);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		scroller = (ScrollView) contentView.findViewById(R.id.scroller);
		// Remembers the layout height so each show can undo any shrinking left by the previous
		// one.
		scrollerHeight = scroller.getLayoutParams().height;
		setContentView(contentView);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		animationMode = 0;
	}

	public final PopupItem getItem(int index) {
		// An index at or past the end gives null; negative indexes are not checked.
		return items.size() <= index ? null : (PopupItem) items.get(index);
	}

	public final void addItem(PopupItem item) {
		items.add(item);
		View view = item.createView(context, this);

		if (itemContainer.getChildCount() > 0) {
			View line = new View(context);
			line.setLayoutParams(new ViewGroup.LayoutParams(context.getResources()
					.getDimensionPixelOffset(R.dimen.dimen150), context
					.getResources().getDimensionPixelOffset(R.dimen.dimen1)));
			line.setBackgroundColor(Color.parseColor("#444444"));
			itemContainer.addView(line);
		}

		itemContainer.addView(view);
	}

	/**
	 * Same as the one-argument form, but gives the row a fixed width and a separator of that width
	 * and 1 pixel high.
	 */
	public final void addItem(PopupItem item, int width) {
		items.add(item);
		View view = item.createView(context, this);
		view.setLayoutParams(new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		if (itemContainer.getChildCount() > 0) {
			View item1 = new View(context);
			item1.setLayoutParams(new ViewGroup.LayoutParams(width, 1));
			item1.setBackgroundColor(Color.parseColor("#444444"));
			itemContainer.addView(item1);
		}

		itemContainer.addView(view);
	}

	public final void setItemSelectedListener(ItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	public final int indexOf(PopupItem item) {
		return items.indexOf(item);
	}

	/**
	 * prepare runs first, so a missing content view throws here.
	 */
	public final void show(View anchorView) {
		prepare();
		itemClicked = false;
		int xPos, yPos;
		boolean topVisible;
		int iniLocation[] = new int[2];
		anchorView.getLocationOnScreen(iniLocation);
		Rect anchorRect = new Rect(iniLocation[0], iniLocation[1], iniLocation[0]
				+ anchorView.getWidth(), iniLocation[1] + anchorView.getHeight());

		ViewGroup.LayoutParams sl = scroller.getLayoutParams();
		sl.height = scrollerHeight;
		scroller.setLayoutParams(sl);

		// The measured size of the content decides the position below and whether the scroller
		// must shrink.
		contentView.measure (ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = contentView.getMeasuredHeight();
		int rootWidth = contentView.getMeasuredWidth();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// If the menu would run past the right screen edge, its right edge is aligned with the
		// anchor's, clamped at x 0. With screen width 1080, anchor left 900, anchor width 100 and
		// menu width 300, xPos becomes 700. An anchor wider than the menu centers the menu on it;
		// otherwise the left edges align.
		if (anchorRect.left + rootWidth > screenWidth) {
			xPos = anchorRect.left - (rootWidth - anchorView.getWidth());
			xPos = xPos >= 0 ? xPos : 0;
		} else {
			if (anchorView.getWidth() > rootWidth) {
				xPos = anchorRect.centerX() - rootWidth / 2;
			} else {
				xPos = anchorRect.left;
			}
		}

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// The menu goes on the side with more room, and ties go below.
		topVisible = dyTop > dyBottom;

		// If the menu is too tall for the space above, it is pinned 15 pixels from the top and the
		// scroller is shrunk to the space above minus the anchor height. Otherwise its bottom
		// meets the anchor's top.
		if (topVisible) {
			if (rootHeight > dyTop) {
				yPos = 15;
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyTop - anchorView.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			// Below the anchor, the menu starts at the anchor's bottom, and the scroller is shrunk
			// to the remaining space when the menu would not fit.
			yPos = anchorRect.bottom;
			if (rootHeight > dyBottom) {
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyBottom;
			}
		}

		anchorRect.centerX();
		// Only mode 1, set by useSlideAnimation, picks a slide style that matches the side chosen.
		switch (animationMode) {
		case 1:
			window
					.setAnimationStyle(topVisible ? R.style.Animations_PopupMenuSlideUp
							: R.style.Animations_PopupMenuSlideDown);
			break;
		}
		window.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos);
	}

	public final void useSlideAnimation() {
		animationMode = 1;
	}

	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Removes the separators along with the row views, so the next item added again has no
	 * separator before it.
	 */
	public final void clear() {
		itemContainer.removeAllViews();
		items.clear();
	}

	@Override
	public final void onDismiss() {
		if (!itemClicked && dismissCallback != null) {
			DismissCallback callback = dismissCallback;
		}
	}

}
