/*
 * Runnable that decodes cached image bytes into a bitmap and sets it as the login screen's splash
 * image.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class LoginOptionsImageDecodeRunnable implements Runnable {

    final byte[] data;
    final LoginOptionsAvatarCallback owner;

    LoginOptionsImageDecodeRunnable(LoginOptionsAvatarCallback owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // decodeByteArray returns null for bytes it cannot decode, and that null is then set on
        // the image view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(this.data, 0, this.data.length);
        this.owner.activity.splashImage.setImageBitmap(bitmap);
    }
}
