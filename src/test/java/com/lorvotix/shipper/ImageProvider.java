package com.lorvotix.shipper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import android.graphics.Bitmap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * The picker's side of an image pick: serves the files that tests register under content://images/NAME.
 */
public class ImageProvider extends ContentProvider {
    static final String AUTHORITY = "images";
    static final Map<String, File> files = new HashMap<>();

    static Uri register(String name, File file) {
        Robolectric.setupContentProvider(ImageProvider.class, AUTHORITY);
        files.put(name, file);
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /** A small PNG picture, registered under the given name. */
    static Uri picture(String name) throws IOException {
        // deleteOnExit removes the temp file when the JVM ends; the quality of 100 has no effect,
        // because PNG is lossless.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return register(name, file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns a single row with the two OpenableColumns a reader usually asks for: the temp
        // file's own name (not the registered name) and its length in bytes.
        File file = files.get(uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/png, which matches the files that picture writes.
        return "image/png";
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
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
