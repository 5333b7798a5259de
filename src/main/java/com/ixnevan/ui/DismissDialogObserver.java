/*
 * Observer that dismisses the dialog held by its ResendClickListener on any notification, ignoring
 * the observable and data.
 */
package com.ixnevan.ui;

import java.util.Observable;
import java.util.Observer;

final class DismissDialogObserver implements Observer {

    final ResendClickListener parent;

    DismissDialogObserver(ResendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void update(Observable observable, Object data) {
        parent.dialog.dismiss();
    }
}
