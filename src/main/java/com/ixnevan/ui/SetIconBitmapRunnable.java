package com.ixnevan.ui;

import android.graphics.Bitmap;

/**
 * Sets a loaded icon on the UI thread with the same dimmed alpha as getView.
 */
final class SetIconBitmapRunnable
    implements Runnable
{

    SetIconBitmapRunnable(ImageLoadObserver imageloadobserver, Object obj)
    {
        observer = imageloadobserver;
        bitmap = obj;
    }

    public final void run()
    {
        // The object must be a Bitmap, or the cast throws ClassCastException.
        observer.holder.iconView.setImageBitmap((Bitmap)bitmap);
        if(android.os.Build.VERSION.SDK_INT < 16)
            observer.holder.iconView.setAlpha(148);
        else
            observer.holder.iconView.setAlpha(0.58039218F);
    }

    final ImageLoadObserver observer;
    final Object bitmap;
}
