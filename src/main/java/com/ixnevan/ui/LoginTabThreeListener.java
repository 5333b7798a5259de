/*
 * Switches the pre-login three-tab panel to its third page, a layout, and gives only the third
 * header the selected background.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class LoginTabThreeListener implements View.OnClickListener {

    final BaseActivityBeforeLogin activity;
    final RelativeLayout container;
    final RelativeLayout page;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    LoginTabThreeListener(BaseActivityBeforeLogin activity,
        RelativeLayout container,
                          RelativeLayout page,
                          TextView firstTab,
                          TextView secondTab,
                          TextView thirdTab) {
        this.activity = activity;
        this.container = container;
        this.page = page;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View v) {
        // removeAllViews detaches the current page, so addView works even if this page was already
        // shown; a view still attached to a parent would make addView throw.
        container.removeAllViews();
        container.addView(this.page);
        // The first two headers are reset so only one tab appears selected.
        this.firstTab.setBackgroundResource(R.drawable.blank);
        this.secondTab.setBackgroundResource(R.drawable.blank);
        this.thirdTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    }
}
