/*
 * Handles taps on the notification list. An item that carries a URL is opened through UrlOpener.
 * Any other item is passed as an extra to NotificationDetailActivity, which the fragment starts
 * for a result.
 */
package com.ixnevan.customviews.cashout;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.ui.NotificationDetailActivity;
import com.ixnevan.utils.UrlOpener;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	final NotificationFragment owner;

	NotificationItemClickListener(NotificationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		NotificationInfo notifInfo = (NotificationInfo) owner.adapter.getItem(position);
		// An empty URL string selects the detail screen; a null URL would throw here.
		if (notifInfo.url.length() > 0) {
			new UrlOpener(owner.getActivity()).open(notifInfo.url);
		} 
		else {
			intent = new Intent(owner.getActivity(), NotificationDetailActivity.class);
			intent.putExtra("com.ixnevan.us.NotificationDetail.EXTRA_ITEM", notifInfo);
			// Started from the fragment with request code 1001, so any result returns to the
			// fragment's onActivityResult.
			owner.startActivityForResult(intent, 1001);
		}
	}
}
