/*
 * Opens a notification when its view is clicked. A non-empty url is opened through UrlOpener. An
 * empty url starts NotificationDetailActivity with the whole NotificationInfo as an extra.
 */
package com.ixnevan.ui;

import android.content.Intent;
import java.io.Serializable;
import android.view.View;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.utils.UrlOpener;

final class NotificationClickListener implements View.OnClickListener
{
    final HomeGameActivity activity;
    final NotificationInfo item;

    NotificationClickListener( HomeGameActivity activity, NotificationInfo item )
    {
        this.activity = activity;
        this.item = item;
    }

    public final void onClick( View v )
    {
    	// The url is read directly, so it must not be null; an empty string "" leads to the detail
    	// screen.
    	if(item.url.length() > 0) {
    		UrlOpener opener = new UrlOpener(activity);
			opener.open(item.url);
    	} else {
	        Intent intent = new Intent(activity.getApplicationContext(), NotificationDetailActivity.class);
	        // The detail screen reads the item back with getSerializable.
	        intent.putExtra("com.ixnevan.us.NotificationDetail.EXTRA_ITEM", (Serializable)item);
	        activity.startActivity(intent);
    	}
    }
}
