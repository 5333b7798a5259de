/*
 * Switches a three-tab pre-login panel to its first page, a single text view, and marks only the
 * first tab header as selected.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class LoginTabOneListener implements View.OnClickListener {

    final BaseActivityBeforeLogin activity;
    final RelativeLayout container;
    final TextView page;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    LoginTabOneListener(BaseActivityBeforeLogin activity, RelativeLayout container, TextView page, TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.container = container;
        this.page = page;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View v) {
        // Emptying the container first keeps one page shown and lets the page be re-added even
        // when it was already the current one.
        container.removeAllViews();
        container.addView(this.page);
        this.firstTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        this.secondTab.setBackgroundResource(R.drawable.blank);
        this.thirdTab.setBackgroundResource(R.drawable.blank);
    }
}
