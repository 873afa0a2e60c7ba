package com.calrano.base_library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {

    /** The Uri of a saved picture path, or null when there is none. */
    public static Uri getUri(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    /** The file path behind a picked picture: a file Uri's path, or the media store's DATA column. */
    public static String getRealImageFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}
