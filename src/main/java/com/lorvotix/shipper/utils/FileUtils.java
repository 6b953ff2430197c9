package com.lorvotix.shipper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * File helpers for picked content.
 */
public class FileUtils {
    /**
     * The size in KB (rounded down) of the content behind the URI, as its provider reports it.
     */
    public static long getFileSize(Uri uri, Context context) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)) / 1024;
            }
        }
        return 0;
    }
}
