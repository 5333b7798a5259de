package com.ixnevan.customviews.v2;

/**
 * Told when a popup menu closes without an item having been picked.
 */
public interface MenuDismissListener {
	void onMenuDismissed();
}
