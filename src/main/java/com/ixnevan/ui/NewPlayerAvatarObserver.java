/*
 * Observer registered with ImageLoader for one avatar ImageView. On update it posts the delivered
 * data to the handler for display and then unregisters itself, so later notifications no longer
 * reach it.
 */
package com.ixnevan.ui;

import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

final class NewPlayerAvatarObserver implements Observer {
	final AvatarLoadTask owner;
	final ImageView view;
	
	NewPlayerAvatarObserver(AvatarLoadTask owner, ImageView view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public final void update(Observable observable, Object data) {
		owner.owner.activity.handler.post(new AvatarImageSetTask(this, data));
		observable.deleteObserver(this);
	}
}
