package com.common.attrs;

/**
 * Attribute set read by LobbySidebarButton, as framework attributes in ascending id order:
 * index 7 android:src = the drawable of the inner button. Indices 0-6 are not read.
 */
public final class StyleableAttrs {
	public static final int[] lobbySidebarButtonAttrs = new int[] { android.R.attr.theme,
			android.R.attr.label, android.R.attr.icon, android.R.attr.name,
			android.R.attr.manageSpaceActivity, android.R.attr.allowClearUserData,
			android.R.attr.permission, android.R.attr.src };

	private StyleableAttrs() {
	}
}
