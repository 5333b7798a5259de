/*
 * Switches the pre-login panel to its second page, marks only the second header selected, and
 * sends a request whose reply goes to LoginRequestCallback.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.xocdia88.usdeveloper.R;

final class LoginTabTwoListener implements View.OnClickListener {

    final BaseActivityBeforeLogin activity;
    final RelativeLayout container;
    final RelativeLayout page;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    LoginTabTwoListener(BaseActivityBeforeLogin activity,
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
        // The page swap runs before the request, so the tab changes at once whatever the reply.
        container.removeAllViews();
        container.addView(this.page);
        this.firstTab.setBackgroundResource(R.drawable.blank);
        this.secondTab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        this.thirdTab.setBackgroundResource(R.drawable.blank);

        // Sent on every click, including repeated clicks on this tab, each time with an empty
        // string; the callback reaches the activity through this listener.
        ServerRequests.sendSingleItem(new LoginRequestCallback(this), "");
    }
}
