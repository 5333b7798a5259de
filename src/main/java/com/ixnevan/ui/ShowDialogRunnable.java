/*
 * Shows the card-submit result dialog with the given message, skipping it when the activity is
 * finishing so no dialog opens on a screen that is closing.
 */
package com.ixnevan.ui;

final class ShowDialogRunnable implements Runnable {
    final BuyChipFillCardData activity;
    final String message;

    ShowDialogRunnable(BuyChipFillCardData activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            BuyChipFillCardData.createResultDialog(activity, message).show();
        }
    }
}
