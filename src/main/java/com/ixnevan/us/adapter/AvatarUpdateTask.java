package com.ixnevan.us.adapter;

import android.graphics.Bitmap;

import com.ixnevan.utils.AppHelper;

final class AvatarUpdateTask implements Runnable {
   final AvatarLoadObserver observer;
   final Object bitmap;

   AvatarUpdateTask(AvatarLoadObserver observer, Object bitmap) {
      this.observer = observer;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      // Set only while the row still shows this avatar's friend; a picture that failed to load (null)
      // leaves the default avatar.
      if (this.bitmap != null && this.observer.url.equals(this.observer.holder.avatar.getTag())) {
         Bitmap bitmap = AppHelper.toCircleBitmap((Bitmap)this.bitmap);
         this.observer.holder.avatar.setImageBitmap(bitmap);
      }
   }
}
