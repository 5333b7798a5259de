/*
 * Runnable that shows the given message as a toast through the application context.
 * SendGiftCallback posts it for the three-argument error.
 */
package com.ixnevan.games;

import android.widget.Toast;

final class ShowGiftFailToast implements Runnable {
    final SendGiftCallback parent;
    final String message;
    ShowGiftFailToast(final SendGiftCallback parent, final String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.activity.getApplicationContext(), this.message, 0).show();
    }
}
