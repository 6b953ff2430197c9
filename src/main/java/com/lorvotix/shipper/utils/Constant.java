/*
 * Holds server endpoint paths, a few URLs and settings as static fields, plus unrelated static
 * helpers. The helpers turn a drawable into a map marker icon, Base64-encode a bitmap or a file,
 * hide the soft keyboard, save a bitmap to shared storage, check email format and fit a map camera
 * to a route. None of the helpers keeps state between calls. The private loadFile only feeds
 * encodeFileToBase64Binary. Most paths are built from the private Base prefix, so changing it
 * moves all of those paths at once.
 */
package com.lorvotix.shipper.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

@SuppressWarnings("ALL")
public class Constant {
    /**
     * Paths are relative, with no scheme or host; a few below use the rest/ or carrier/ prefix
     * instead of Base.
     */
    public static final String Bookingparameters = "shipper/bookingparameters";
    public static final String ABOUT_US = "rest/aboutus";
    public static final String TERMS_OF_SERVICE  = "rest/terms_shipper";
    public static final String PRIVACY_NOTICE = "rest/privacy_policy";
    private static final String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    /**
     * Package-private so App can pass it as the default store URL in remote config.
     */
    static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.lorvotix.shipper";
    public static final String Pod = "https://portal.carrier.example/trip/podcopydetails/";
    public static final String Lr = "https://portal.carrier.example/trip/lrcopydetails/";
    public static final String GOOGLE_API_KEY_1 = "YOUR_GOOGLE_API_KEY_PART_1";
    public static final String GOOGLE_API_KEY_2 = "YOUR_GOOGLE_API_KEY_PART_2";
    public static final String GOOGLE_API_KEY_3 = "YOUR_GOOGLE_API_KEY_PART_3";
    public static final String GOOGLE_API_KEY_4 = "YOUR_GOOGLE_API_KEY_PART_4";
    /**
     * These are mutable statics, so a change made anywhere is seen by every later reader.
     */
    public static int TRACE_ROUTE_VALUE = 1;
    public static int FILE_UPLOAD_SIZE = 200;
    /**
     * Base is a compile-time constant, so the concatenations below are constants too, even though
     * it is declared after the first paths.
     */
    private static final String Base = "shipper/";
    public static final String LOGIN = Base + "login";
    public static final String notification = Base + "notification";
    public static final String otp = "rest/otp";
    public static final String profileotp = "rest/profileotp";
    public static final String support = Base +"supportmessage";
    public static final String getbookings = Base +"getbooking";
    public static final String displayusers = Base +"displayusers";
    public static final String tonnage = Base +"tonnage";
    public static final String getcompletedtrips = Base +"getcompletedtrips";
    public static final String getquoteresponse = Base +"getquoteresponse";
    public static final String getavailablevehicletypes = Base +"getavailablevehicletypes";
    public static final String status = Base +"status";
    public static final String getvehicles = Base +"getvehicles";
    public static final String companyupdate = "carrier/companyinfo";
    public static final String Dashboard = Base +"dashboard";
    public static final String createbooking = Base +"createbooking";
    public static final String forgotpassword = Base+"forgotpassword";
    public static final String addusers = Base + "addusers";
    public static final String changeimage = Base + "changepic";
    public static final String invoice = Base + "invoice";
    public static final String invoicePayment = Base + "invoicePayment";
    public static final String intransit = Base + "intransit";
    public static final String acceptBooking = Base + "accept";
    public static final String rejectBooking = Base + "reject";
    public static final String profileupdate = Base + "profileupdate";
    public static final String updatepassword = Base + "updatepassword";
    public static final String updateUser = Base + "updateuser";
    public static final String register = Base + "register";
    public static final String track = Base + "tripwaypoints";

    /**
     * Context.getDrawable needs API 21. The drawable is drawn at its intrinsic size into a new
     * ARGB_8888 bitmap that becomes the marker icon, so a resource without an intrinsic size, such
     * as a plain color reporting -1, makes bitmap creation fail.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static BitmapDescriptor getBitmapDescriptor(int id, Context context) {
        Drawable vectorDrawable = context.getDrawable(id);
        int h = vectorDrawable.getIntrinsicHeight();
        int w = vectorDrawable.getIntrinsicWidth();
        // A drawable paints only inside its bounds, so without this call nothing reaches the
        // canvas.
        vectorDrawable.setBounds(0, 0, w, h);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);

    }

    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 70 drops any transparency and trades detail for size; NO_WRAP keeps the
        // encoded text free of newline characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return android.util.Base64.encodeToString(byteFormat, android.util.Base64.NO_WRAP);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused the call does
        // nothing.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }

    /**
     * Each call writes to the same folder and file name, replacing the previous image. It then
     * copies the file into the media store and shows a success toast. Any failure, such as a
     * missing storage permission, is only printed, and no toast appears.
     */
    public static void saveImage(Bitmap finalBitmap, Context context) {

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/folder/subfolder");
            // The result is ignored; when the folder already exists, mkdirs returns false and the
            // write still goes ahead.
            myDir.mkdirs();
            String name = "image.jpeg";
            File file = new File(myDir, name);
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), file.getName());
            FancyToast.makeText(context.getApplicationContext(), "Image downloaded", FancyToast.SUCCESS).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean validateEmail(String email) {
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        // A null email throws from matcher instead of returning false.
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String encodeFileToBase64Binary(File file) throws IOException {
        // Uses Apache Commons Codec without line chunking; the output is plain ASCII, so the
        // default charset in new String leaves it unchanged.
        byte[] encoded = Base64.encodeBase64(loadFile(file));
        return new String(encoded);
    }

    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        // The buffer is sized once from the current length, so bytes beyond that size are not
        // read.
        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than requested, so the loop resumes at the new offset until
        // the buffer is full or read returns -1 at end of stream; a 10-byte file read as 6 then 4
        // bytes moves offset from 0 to 6 to 10.
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            is.close();
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        is.close();
        return bytes;
    }

    public static void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {

        // LatLngBounds.Builder.build throws when no point was included, so an empty route must
        // stop here.
        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        LatLngBounds latLngBounds = boundsBuilder.build();

        // The camera jumps without animation, leaving 100 pixels of padding between the route
        // bounds and the map edges.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }
}
