package com.widgets.attrs;

/**
 * Attribute set read by the custom buttons and fields (ButtonProgress, ButtonWithCheckBox,
 * ButtonSpinner, EditTextWithClear, ...), as framework attributes in ascending id order, so a
 * layout sets them with the android: prefix:
 * 3 android:name = label text; 4 android:priority = label string resource id (integer);
 * 5 android:textSize = text size; 6 android:hint = hint string; 8 android:maxLength = max length
 * (-1: take it from index 9); 9 android:minLevel = integer resource with the max length;
 * 10 android:maxLevel = id of the next view to focus; 12 android:minSdkVersion = IME action;
 * 13 android:inputType; 14 android:imeOptions = IME flags. Indices 0-2, 7 and 11 are not read.
 */
public final class StyleableAttrs {
	public static final int[] viewAttrs = new int[] { android.R.attr.theme, android.R.attr.label,
			android.R.attr.icon, android.R.attr.name, android.R.attr.priority,
			android.R.attr.textSize, android.R.attr.hint, android.R.attr.lines,
			android.R.attr.maxLength, android.R.attr.minLevel, android.R.attr.maxLevel,
			android.R.attr.searchButtonText, android.R.attr.minSdkVersion,
			android.R.attr.inputType, android.R.attr.imeOptions };

	private StyleableAttrs() {
	}
}
