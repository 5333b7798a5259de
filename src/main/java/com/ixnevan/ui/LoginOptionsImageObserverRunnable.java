/*
 * Runnable that sets the loaded splash bitmap on the login screen's image view.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;

final class LoginOptionsImageObserverRunnable implements Runnable {

    final Object image;
    final LoginOptionsImageObserver owner;

    LoginOptionsImageObserverRunnable(LoginOptionsImageObserver owner, Object image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void run() {
        // The object is cast to Bitmap, so any other type throws ClassCastException here.
        this.owner.owner.activity.splashImage.setImageBitmap((Bitmap)this.image);
    }
}
