/*
 * Opens a notification list item when it is clicked. A non-empty url goes to UrlOpener. An empty
 * url starts NotificationDetailActivity with the item passed as a Serializable extra.
 */
package com.ixnevan.ui;

import android.content.Intent;
import java.io.Serializable;
import android.view.View;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.utils.UrlOpener;

final class NotificationItemClickListener implements View.OnClickListener
{
    final HomeGameActivity activity;
    final NotificationInfo item;

    NotificationItemClickListener( HomeGameActivity activity, NotificationInfo item )
    {
        this.activity = activity;
        this.item = item;
    }

    public final void onClick( View v )
    {
    	if(item.url.length() > 0) {
    		UrlOpener opener = new UrlOpener(activity);
			opener.open(item.url);
    	} else {
	        Intent intent = new Intent(activity.getApplicationContext(), NotificationDetailActivity.class);
	        // This is the same extra key NotificationClickListener uses, so both listeners open
	        // the detail screen in the same way.
	        intent.putExtra("com.ixnevan.us.NotificationDetail.EXTRA_ITEM", (Serializable)item);
	        activity.startActivity(intent);
    	}
    }
}
