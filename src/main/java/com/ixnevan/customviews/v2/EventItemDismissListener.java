/*
 * Opens the clicked event's page in ForumActivity when the folder's dismiss callback fires. The
 * event's URL gets the current user's name as a query parameter, and events with a null or empty
 * URL do nothing.
 */
package com.ixnevan.customviews.v2;

import android.content.Intent;
import android.widget.PopupWindow;

import com.ixnevan.object.EventInfo;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.EncoderHelper;

final class EventItemDismissListener
implements PopupWindow.OnDismissListener
{

	final EventItemClickListener clickListener;
	
	EventItemDismissListener(EventItemClickListener listener)
 {
     clickListener = listener;
 }

	@Override
	public final void onDismiss() {
        if(clickListener.eventInfo.url != null && clickListener.eventInfo.url.length() > 0)
        {
            ListGameView listView = clickListener.listView;
            EventInfo event = clickListener.eventInfo;
            String url = event.url;
            if(url.indexOf('?') == -1)
                url += "?";
            // Needs setActivity to have been called on the list view, because activity is read
            // here.
            url += "&username=" + ((MyApplication)listView.activity.getApplication()).getUserInfo().name;
            Intent intent  = new Intent(listView.activity.getApplicationContext(), ForumActivity.class);
            intent.putExtra("com.ixnevan.us.forum_flag", false);
            intent.putExtra("com.ixnevan.us.forum_title", event.title);
            intent.putExtra("com.ixnevan.us.web_url", EncoderHelper.resolveCachedUrl(listView.getContext (), url));
            // Started for a result under request code 1001, which the activity's onActivityResult
            // receives.
            listView.activity.startActivityForResult(intent, 1001);
        }
	}
}
