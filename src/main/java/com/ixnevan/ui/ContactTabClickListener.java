/*
 * Switches a three-tab panel to its third page: the container is emptied, the page is put in, and
 * only the third tab header gets the selected background.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class ContactTabClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final RelativeLayout container;
    final RelativeLayout page;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    ContactTabClickListener(BaseActivity activity,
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
    public final void onClick(View view) {
        // The container holds one page at a time; removing all views first detaches the current
        // page, so addView neither stacks pages nor throws when this page was already shown.
        container.removeAllViews();
        container.addView(page);
        // The other two headers are reset so exactly one tab looks selected after any click.
        firstTab.setBackgroundResource(R.drawable.blank);
        secondTab.setBackgroundResource(R.drawable.blank);
        thirdTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    }
}
