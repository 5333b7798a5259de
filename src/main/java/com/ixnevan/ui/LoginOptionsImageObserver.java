/*
 * Observer that waits for the image loader to deliver the splash bitmap. It posts the bitmap to
 * the UI handler, then unregisters itself so it is notified only once.
 */
package com.ixnevan.ui;

import java.util.Observable;
import java.util.Observer;

final class LoginOptionsImageObserver implements Observer {

    final LoginOptionsAvatarCallback owner;

    LoginOptionsImageObserver(LoginOptionsAvatarCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void update(Observable observable, Object image) {
        // The view update is posted instead of run here, so the image view is touched on the
        // handler's thread.
        this.owner.activity.uiHandler.post(new LoginOptionsImageObserverRunnable(this, image));
        // Removing itself after the first update means later notifications from the same
        // observable are ignored.
        observable.deleteObserver(this);
    }
}
