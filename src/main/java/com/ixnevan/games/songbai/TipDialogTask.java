/*
 * Builds and shows a cancelable tip dialog on the UI thread. Its content is a vertical layout
 * holding the HTML message. A check box is added only when a TipListener was given, and its
 * changes go to that listener through TipCheckedListener. Closing the dialog goes through
 * TipDismissListener.
 */
package com.ixnevan.games.songbai;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.games.songbai.baicao.customviews.TipListener;
import com.xocdia88.usdeveloper.R;

final class TipDialogTask implements Runnable {
    final BaiToActivity activity;
    final String message;
    final TipListener tipListener;

    TipDialogTask(BaiToActivity baicao, String s, TipListener tiplistener) {
        activity = baicao;
        message = s;
        tipListener = tiplistener;
    }

    @Override
    public final void run() {
        DialogBuilder dialog = new DialogBuilder(activity);
        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.dimen20);
        LinearLayout layout = new LinearLayout(activity.getApplicationContext());
        // -2 is LayoutParams.WRAP_CONTENT for both width and height. The same params object is
        // shared by the layout and both of its children.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
        layout.setLayoutParams(params);
        // Orientation 1 is LinearLayout.VERTICAL, so the check box sits below the message text.
        layout.setOrientation(1);
        layout.setBackgroundResource(R.drawable.dialogclosetop_trans_bg);
        layout.setPadding(padding, padding, padding, padding);
        TextView content = new TextView(activity.getApplicationContext());
        content.setLayoutParams(params);
        content.setText(Html.fromHtml(message));
        layout.addView(content);
        // With a null listener there is nowhere to pass the choice, so the check box is left out
        // and the dialog shows only the message.
        if (tipListener != null) {
            CheckBox dontShowAgain = new CheckBox(activity.getApplicationContext());
            dontShowAgain.setLayoutParams(params);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 14sp and scales with the
            // user's font size setting.
            dontShowAgain.setTextSize(2, 14F);
            dontShowAgain.setText(activity.getString(R.string.dont_show_again));
            dontShowAgain.setOnCheckedChangeListener(new TipCheckedListener(this));
            layout.addView(dontShowAgain);
        }
        dialog.setContentView(layout);
        dialog.setCloseListener(new TipDismissListener(this));
        dialog.setCancelable(true);
        dialog.create().show();
    }
}
