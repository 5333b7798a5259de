package com.ixnevan.us.adapter;

import android.graphics.Bitmap;

final class ShopImageUpdateTask implements Runnable {
   final ShopImageObserver observer;
   final Object bitmap;

   ShopImageUpdateTask(ShopImageObserver observer, Object bitmap) {
      this.observer = observer;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      // data must be a Bitmap. It is shown as it is, without rounding, while the row still shows
      // this image's item.
      if (this.observer.url.equals(this.observer.holder.icon.getTag())) {
         this.observer.holder.icon.setImageBitmap((Bitmap)this.bitmap);
      }
   }
}
