package com.lorvotix.shipper.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class ShareImageFile {
    /**
     * Adds the bitmap to the media store and offers it to the apps that can share an image.
     */
    public static void getDefaultShareIntent(Bitmap bitmap, Activity activity) {
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "company", null);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        if (path != null) share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        activity.startActivity(Intent.createChooser(share, "Share image"));
    }
}
