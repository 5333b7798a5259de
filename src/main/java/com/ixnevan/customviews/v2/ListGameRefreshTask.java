/*
 * Posted after the event list arrives: hides the loading view and builds the list pages when there
 * is at least one event. Any exception is logged instead of escaping the handler.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.utils.AppLog;

final class ListGameRefreshTask implements Runnable
{
 final ListGameLoadCallback callback;

 ListGameRefreshTask(ListGameLoadCallback callback)
 {
     this.callback = callback;
 }

 @Override
 public final void run()
 {
     try
     {
         callback.listView.loadingView.setVisibility(View.GONE);
         if (callback.listView.events.length () != 0)
           callback.listView.showGameList ();
     }
     catch(Exception e)
     {
    	 AppLog.logError (getClass().getName(), "Error@processServerResponse:" + e.getMessage(), e);
     }
 }
}
