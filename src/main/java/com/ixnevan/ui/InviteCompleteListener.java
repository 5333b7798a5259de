/*
 * Completion callback for the Facebook invite web dialog. It turns the loading indicator off. When
 * no error came back and the result bundle holds a "request" id, it also shows a short toast
 * saying the invite was sent.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class InviteCompleteListener implements WebDialog.OnCompleteListener {
	final HomeGameActivity activity;
	
	
	InviteCompleteListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		if (values != null) {
			activity.setLoading(false);
		}
		// A cancelled or failed dialog arrives with a non-null error and only clears loading.
		if (error == null) {
			// A request id means the invite was sent
			final String requestId = values.getString("request");
			activity.setLoading(true);
			if (requestId != null) {
				activity.setLoading(false);
				Toast.makeText(activity.getApplicationContext(),
						"Đã gửi lời mời chơi thành công!",
						Toast.LENGTH_SHORT).show();
			} else {
				activity.setLoading(false);
			}
		} else {
			activity.setLoading(false);
		}
	}
}
