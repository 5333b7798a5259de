/*
 * Applies an avatar-change reply. It shows any msg as a toast, stores the new avatar address from
 * data.avatar, drops that address from the image cache, runs autoLogin, then shows the picture.
 * Cached bytes are decoded at once; otherwise an AvatarLoadObserver loads the picture and posts it
 * to the profile panel later.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateAvatarResultRunnable implements Runnable {
	UpdateAvatarResultRunnable(BaseGameLobby baseGameLobby,
			JsonResponse jsonResponse) {
		this.lobby = baseGameLobby;
		this.response = jsonResponse;
	}
	
	final BaseGameLobby lobby;
	final JsonResponse response;

	@Override
	public final void run() {
		try {
			if (response.hasKey("msg")) {
				Toast.makeText(lobby.getApplicationContext(),
						response.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
			
			
			if (response.hasKey("data")) {
				JSONObject jsonData = response
						.getJSONObject("data");
				
				// If "avatar" is missing, a JSONException skips cache clearing, autoLogin and
				// display, and is only logged.
				lobby.app.getUserInfo().avatarUri = jsonData.getString("avatar");
			}
			
			// This runs even without "data", using the address already stored.
			ImageLoader.getInstance().clearCache(lobby.app.getUserInfo().avatarUri);
			lobby.autoLogin();
			
			byte[] data = ImageLoader.getInstance().getImageData(lobby.app.getUserInfo().avatarUri);
			
			try {
				// An OutOfMemoryError from decoding or starting the load is swallowed, leaving the
				// current avatar shown.
				if (data != null) {
					Bitmap bmp = BitmapFactory.decodeByteArray(data, 0,
							data.length);
					
					lobby.profilePanel.setAvatar(bmp);
				} else {
					ImageLoader.getInstance().loadImage(new AvatarLoadObserver(this),
							lobby.app.getUserInfo().avatarUri);
				}
			} catch (OutOfMemoryError e) {
			}
			
		} catch (JSONException e) {
			AppLog.logError(
					"BaseGameLobby",
					"Error@executeUpdateAvatarResult:"
							+ e.getMessage(), e);
			
		}

	}
	
}
