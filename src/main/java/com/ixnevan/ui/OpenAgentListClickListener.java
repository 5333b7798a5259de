/*
 * Opens ForumActivity on the agent list page, passing a false forum flag and the page's web URL as
 * extras.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class OpenAgentListClickListener implements View.OnClickListener {
    final BuyChipProviderActivity activity;

    OpenAgentListClickListener(BuyChipProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The application context only builds the intent; the activity starts it, so no new-task
        // flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(), ForumActivity.class);
        intent.putExtra("com.ixnevan.us.forum_flag", false);
        intent.putExtra("com.ixnevan.us.web_url", "http://agents.example/document/danh-sach-dai-ly/");
        activity.startActivity(intent);
    }
}
