/*
 * Observer for one event icon's image load. When notified, it posts the delivered data to the list
 * view's handler, so the image view is updated on that handler's thread.
 */
package com.ixnevan.customviews.v2;

import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

final class ImageLoadObserver implements Observer
{
	final ListGameView listView;
	final ImageView imageView;

 ImageLoadObserver(ListGameView listView, ImageView imageView)
 {
     this.listView = listView;
     this.imageView = imageView;
 }

 @Override
 public final void update(Observable observable, Object data)
 {
     listView.handler.post(new ImageSetTask(this, data));
 }
}
