package com.ixnevan.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Gives every TextView under root (buttons and edit texts included) the typeface, keeping
     * each view's bold/italic style. A null typeface changes nothing.
     */
    public static void setAppFont(ViewGroup root, Typeface typeface) {
        if (root == null || typeface == null) {
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                setAppFont((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                TextView text = (TextView) child;
                Typeface current = text.getTypeface();
                text.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
            }
        }
    }
}
