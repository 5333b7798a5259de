/*
 * Supplies bitmaps for backgrounds, the loading screen and game images, preferring images from
 * theme URLs and falling back to bundled drawables. init must run before the getters, since they
 * use context, prefs and fileCache. loadBitmap first tries ImageLoader's image bytes for a URL,
 * then the file cache keyed by the URL's hash, and returns null when the cache is disabled, which
 * sends callers to their defaults. In VIP mode the table and main backgrounds use vip_bg.
 * getBackground keeps its first result and returns it on later calls.
 */
package com.ixnevan.utils.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.utils.cache.FileCache;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.io.IOException;
import java.util.Hashtable;

public final class ThemeManager {
    /**
     * Preference keys holding the loading-screen and background URLs.
     */
    private final String loadingUrlKey = "LOADING_URL_KEY";
    private final String backgroundUrlKey = "BACKGROUND_URL_KEY";

    private static volatile ThemeManager instance = null;
    /**
     * Raw Hashtables: tableUrls maps game id to URL, imageUrls maps image id to URL, and values
     * are cast to String when read.
     */
    private Hashtable tableUrls = new Hashtable();
    private Hashtable defaultBackgrounds = new Hashtable();
    private Hashtable imageUrls = new Hashtable();
    private Context context;
    private static int count = 0;
    private FileCache fileCache;
    private final Object lock = new Object();
    private SharedPreferences prefs;
    /**
     * An empty string means no URL is set; the getters test its length before loading.
     */
    private String mainUrl = "", loadingUrl = "", backgroundUrl = "";
    private boolean cacheEnabled = false;
    private Bitmap background = null;

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Gives all 12 game ids a default drawable; every one uses bg_table except XOCDIA, which uses
     * bg_ingame.
     */
    private ThemeManager() {
        defaultBackgrounds.put("PHOM", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("POKER", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("XITO", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("LIENG", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("TIENLEN_NAM", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("TLMN_DEMLA", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("TIENLEN_BAC", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("TLMB_DEMLA", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("BAICAO", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("CHUONG", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("BACAY", new Integer(R.drawable.bg_table));
        defaultBackgrounds.put("XOCDIA", new Integer(R.drawable.bg_ingame));
    }

    private Bitmap loadBitmap(String imgUrl) {
        Bitmap bitmap = null;
        // cacheEnabled stays false until init creates the FileCache.
        if (!cacheEnabled) {
            return null;
        } else {
            byte[] imgByte = ImageLoader.getInstance().getImageData(imgUrl);
            if (imgByte == null) {
                // The cache key is the decimal form of the URL's hashCode, such as "-12345".
                bitmap = fileCache.getBitmap("" + imgUrl.hashCode());
            } else {
                bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            }
            return bitmap;
        }

    }

    public final Bitmap getGameImage(String imgId) {
        String imageUrl = "";
        // An unknown id leaves the URL empty, so loadBitmap is skipped and the default is used.
        if (imageUrls.containsKey(imgId)) {
            imageUrl = (String) imageUrls.get(imgId);
        }

        Bitmap result = null;
        if (imageUrl.length() > 0) {
            result = loadBitmap(imageUrl);
        }

        if (result == null) {
            // The same xocdia table drawable is used as the default for every image id.
            result = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.src_game_xocdia_table_img);
        }
        return result;
    }

    public final String getCacheDir() {
        return this.fileCache.getDirectory().getAbsolutePath();
    }

    public final void init(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            // try to create cache file
            fileCache = new FileCache(context, "themes", Bitmap.CompressFormat.PNG);
            cacheEnabled = true;
        } catch (IOException ex) {
            // With no cache, loadBitmap returns null, so every getter falls back to its drawable.
            fileCache = null;
            cacheEnabled = false;
            ex.printStackTrace();
        }
    }

    public final Bitmap getTableBackground(String gameId) {
        Bitmap result = null;
        if (!AppConfig.vipMode) {
            String themeUrl = "";
            if (tableUrls.containsKey(gameId)) {
                themeUrl = (String) tableUrls.get(gameId);
            }

            if (themeUrl.length() > 0) {
                result = loadBitmap(themeUrl);
            }

            if (result == null) {
                // gameId must be one of the keys in defaultBackgrounds, because unboxing a null
                // Integer throws NullPointerException.
                result = BitmapFactory.decodeResource(context.getResources(),
                        ((Integer) defaultBackgrounds.get(gameId)).intValue());
            }
        } else {
            result = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.vip_bg);
        }
        return result;
    }

    public final Bitmap getBackground() {
        Bitmap bitmap = null;
        if (AppConfig.vipMode) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.vip_bg);
        } else {
            // Loaded once and then kept in background, so a URL stored later in prefs is not used
            // by later calls.
            if (background == null) {
                AppLog.logMessage("getBackground");
                Bitmap bm = null;

                // The stored preference is read only while the field is empty.
                if (backgroundUrl == null || backgroundUrl.length() == 0) {
                    backgroundUrl = prefs.getString(backgroundUrlKey, "");
                }
                if (backgroundUrl.length() > 0) {
                    bm = loadBitmap(backgroundUrl);
                }

                if (bm == null) {
                    // context is null only before init; bm then stays null, so background stays
                    // null and the next call tries again.
                    if (context != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        bm = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.mainbackground_bg, options);
                    }
                }
                background = bm;
                return background;
            } else
                return background;
        }

        return bitmap;
    }

    public final Bitmap getLoadingImage() {
        Bitmap bitmap = null;
        // Follows the same steps as getBackground, but the result is not kept, so each call loads
        // it again.
        if (loadingUrl == null || loadingUrl.length() == 0) {
            loadingUrl = prefs.getString(loadingUrlKey, "");
        }
        if (loadingUrl.length() > 0) {
            bitmap = loadBitmap(loadingUrl);
        }

        if (bitmap == null) {
            if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.splash_img_tet);
            }
        }
        return bitmap;
    }

    public final Bitmap getMainBackground() {
        Bitmap result = null;
        // Unlike the loading and background URLs, mainUrl is never read from preferences.
        if (mainUrl.length() > 0) {
            result = loadBitmap(mainUrl);
        }

        if (result == null) {
            if (context != null) {
                result = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.mainbackground_bg);
            }
        }

        return result;
    }
}
