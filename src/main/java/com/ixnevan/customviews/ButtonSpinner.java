/*
 * A spinner-like control made of a button that shows the current title and a slide-animated popup
 * menu of items. Each constructor runs initViews before initItems, and addItem needs the popup
 * that initItems creates. The first text item added also becomes the button's text. The selected
 * index is tracked locally by the selectItem overloads, and popup selections are routed through a
 * listener object that receives this view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.customviews.popup.PopupItem;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.customviews.popup.TextItem;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

public class ButtonSpinner extends LinearLayout {

	public ButtonSpinner(Context context) {
		super(context);
		initViews();
		initItems();
	}
	
	public ButtonSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.viewAttrs, 0, 0);
		// A dimension of 0 at index 5 means none was given. A nonzero value is already in pixels,
		// hence COMPLEX_UNIT_PX.
		float textSize = a.getDimension(5, 0);
		if (button != null && textSize != 0) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		a.recycle();
		initItems();
	}
	
	Button button;
	
	private void initViews() {
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.btn_spinner, this);
		
		button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new SpinnerClickListener(this));
	}
	
	PopupMenu items;
	SelectionListener listener;
	private int selectedIndex = 0;
	private void initItems() {
		items = new PopupMenu(getContext());
		items.useSlideAnimation();
	}
	
	public final void addItem(int id, String title) {
		// The current item count is passed as the new item's position, for example 0 for the first
		// item. The title has the app name substituted by AppHelper before it is stored.
		TextItem addItem = new TextItem(id, AppHelper.replaceAppName(getContext(), title), items.getItemCount());
		items.addItem(addItem);
		if (items.getItemCount() == 1) {
			button.setText(addItem.getTitle());
		}
	}
	
	public final PopupItem getSelectedItem() {
		return items.getItem(selectedIndex);
	}
	
	public final void addItem(PopupItem item) {
		items.addItem(item);
	}
	
	/**
	 * Does nothing when the index has no item. When didSelect is true it also notifies the
	 * listener, which must already have been set through setOnItemSelectedListener.
	 */
	public final void selectItem(int index, boolean didSelect) {
		PopupItem popupItem = items.getItem(index);
		if (popupItem != null) {
			TextItem item = ((TextItem) popupItem);
			button.setText(item.getTitle());
			selectedIndex = index;
			if (didSelect) {
				listener.onSelect(item);
			}
		}
	}
	
	/**
	 * selectedIndex takes the item's extra value as the index.
	 */
	public final void selectItem(TextItem item) {
		if (item != null) {
			button.setText(item.getTitle());
			selectedIndex = item.getExtra();
		}
	}
	
	/**
	 * Unlike the other overloads, this sets the index before looking the item up, does not check
	 * the item for null and never notifies the listener.
	 */
	public final void selectItem(int index) {
		selectedIndex = index;
		button.setText(items.getItem(index).getTitle());
	}
	
	/**
	 * The popup's selection listener is attached only here.
	 */
	public final void setOnItemSelectedListener(SelectionListener listener) {
		this.listener = listener;
		items.setItemSelectedListener(new SpinnerItemChangeListener(this));
	}
	
	public final void bindButton() {
		items.show(button);
	}
	
	/**
	 * selectedIndex and the button text are left as they were.
	 */
	public final void clearItems() {
		items.clear();
	}
	
	/**
	 * Only the inner button changes state; super is not called, so the container's own enabled
	 * state stays the same.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}
	
}
