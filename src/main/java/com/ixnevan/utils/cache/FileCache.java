package com.ixnevan.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Images kept as files in a directory of the app's cache dir, one file per key.
 */
public final class FileCache {

    private final File directory;
    private final Bitmap.CompressFormat format;

    public FileCache(Context context, String name, Bitmap.CompressFormat format) throws IOException {
        this.format = format;
        directory = new File(context.getCacheDir(), name);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
    }

    public final Bitmap getBitmap(String key) {
        File file = new File(directory, key + "." + format.name().toLowerCase());
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public final File getDirectory() {
        return directory;
    }
}
