/*
 * Receives the item whose row was clicked, before the menu closes.
 */
package com.ixnevan.customviews.popup;

public interface ItemSelectedListener {

	void onItemSelected(PopupItem popupitem);

}
