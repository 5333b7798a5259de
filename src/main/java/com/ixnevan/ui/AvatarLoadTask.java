/*
 * Fills the new-player avatar row from a JSON array of players. For each entry it adds a 30dp
 * ImageView with a placeholder, then asks ImageLoader for the avatar URL. Bytes returned at once
 * are decoded and shown; otherwise the NewPlayerAvatarObserver sets the bitmap when the image
 * arrives.
 */
package com.ixnevan.ui;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AvatarLoadTask implements Runnable {
	final AvatarResponseListener owner;
	final JSONArray arr;
	
	AvatarLoadTask(AvatarResponseListener owner, JSONArray arr) {
		this.owner = owner;
		this.arr = arr;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void run() {
		int max = 3;
		int avatarSize = arr.length();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensUtils.dpToScaledPixels(owner.activity.getApplicationContext(), 30), DimensUtils.dpToScaledPixels(owner.activity.getApplicationContext(), 30));
		// Caps the count at three: an array of 5 shows 3, an array of 2 shows 2, and an empty
		// array adds no views.
		if (avatarSize <= 3) {
			max = avatarSize;
		}
		// Old avatars are removed first, so a repeated response replaces the row instead of adding
		// to it.
		owner.activity.newPlayerAvatarLayout.removeAllViews();
		for (int i = 0; i < max; i++) {
			
			try {
				JSONObject data = arr.getJSONObject(i);
				String avatarUrl = data.getString("avatar");
				ImageView imge = new ImageView(owner.activity.getApplicationContext());
				imge.setLayoutParams(params);
				imge.setImageResource(R.drawable.tmp_avt_0);
				owner.activity.newPlayerAvatarLayout.addView(imge);
				byte[] avatar = ImageLoader.getInstance().loadImage(new NewPlayerAvatarObserver(this, imge), avatarUrl);
				if (avatar != null) {
					imge.setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
				}
			} catch (JSONException e) {
				// An entry without an "avatar" string is skipped, and the loop goes on to the next
				// index.
				e.printStackTrace();
			}
		}
		
	}
	
}
