package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

/**
 * Caches the shop category response and shows it only on first load.
 */
final class ShopCategoryCallback implements ResponseCallback
{
	final ShopActivity activity;

	ShopCategoryCallback (ShopActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse arg0)
	{
		// Only displayed when nothing is cached; later responses refresh the cache without
		// redrawing.
		if ( !activity.preferences.contains ("/apis/shopping/listcates") )
		{
			activity.handler.post (new ShopCateLoader(this, arg0));
		}
		try
		{
			// Always overwrites the cache, and a failure to write is only logged.
			activity.preferences.edit ().putString ("/apis/shopping/listcates", arg0.json.toString ()).commit ();
		}
		catch ( Exception e )
		{
			AppLog.logError ("ShopActivity_JDOE", "Error@loadTabContentProxy:" + e.getMessage (), e);
		}
		
	}

	@Override
	public final void onError(String arg0, int arg1)
	{
	}

	@Override
	public final void onError(String arg0, int arg1, String arg2)
	{
	}

}
