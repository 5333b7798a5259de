package com.ixnevan.utils.camera.chooser;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One app offered in a chooser: its label, icon and the intent that starts it.
 */
public final class CameraChoiceItem {
    public CharSequence label;
    public Drawable icon;
    public Intent intent;
}
