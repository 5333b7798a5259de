package com.ixnevan.utils.camera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets other apps reach the photos of the capture folder: from Android 7 a file uri may not leave
 * the app, so the camera app that writes a photo, and the crop app that reads it, get this
 * provider's uri for the file (the intent grants them the access). Only files of that folder are
 * opened.
 */
public final class CaptureFileProvider extends ContentProvider {

    /** The folder of the photos taken: the app's external cache, else its cache. */
    public static File dir(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /** From Android 7, a file uri of the capture folder as this provider's uri; any other uri as it is. */
    public static Uri shareable(Context context, Uri uri) {
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        return Build.VERSION.SDK_INT >= 24 && file != null && dir(context).equals(file.getParentFile())
                ? Uri.parse("content://" + context.getPackageName() + ".camera/" + file.getName()) : uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(dir(getContext()), new File(uri.getPath()).getName());
        return ParcelFileDescriptor.open(file, "r".equals(mode) ? ParcelFileDescriptor.MODE_READ_ONLY
                : ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
