/*
 * Download callback for the login screen's splash image. It parses the response as a JSON array
 * and takes the first string as an image URL.
 */
package com.ixnevan.ui;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.utils.DownloadCallback;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginOptionsAvatarCallback implements DownloadCallback {

    final LoginOptionsActivity activity;

    LoginOptionsAvatarCallback(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(byte[] data) {
        // It then asks the image loader for the URL. Cached bytes are decoded right away through
        // the UI handler, and otherwise the observer sets the bitmap once the loader reports it.
        try {
            // The bytes are turned into text with the platform default charset before JSON
            // parsing.
            JSONArray array = new JSONArray(new String(data));
            // An empty array leaves the splash image unchanged.
            if (array.length() > 0) {
                String imageUrl = array.getString(0);
                if (imageUrl != null && !imageUrl.equals("")) {
                    ImageLoader loader = ImageLoader.getInstance();
                    LoginOptionsImageObserver observer = new LoginOptionsImageObserver(this);
                    // A null return means nothing is cached yet, so only the observer will deliver
                    // the image.
                    byte[] cached = loader.loadImage(observer, imageUrl);
                    if (cached != null) {
                        try {
                            // Decoding is posted to uiHandler, so the image view is set on that
                            // handler's thread.
                            activity.uiHandler.post(new LoginOptionsImageDecodeRunnable(this, cached));
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and the splash image stays as it was.
            e.printStackTrace();
        }

    }

    /**
     * A failed download does nothing, so the current splash image remains.
     */
    @Override
    public final void onFailure() {
    }
}
