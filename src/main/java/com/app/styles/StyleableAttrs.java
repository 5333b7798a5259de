package com.app.styles;

/**
 * The same attribute set as com.widgets.attrs.StyleableAttrs.viewAttrs, under the name that
 * ButtonCheckHybrid and BetMoney import (see there for what each index means).
 */
public final class StyleableAttrs {
	public static final int[] viewAttrs = com.widgets.attrs.StyleableAttrs.viewAttrs;

	private StyleableAttrs() {
	}
}
