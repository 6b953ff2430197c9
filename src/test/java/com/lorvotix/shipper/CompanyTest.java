/*
 * Drives the company sign-up and company update screens through their views. It checks each
 * validation message in the order the form raises it, the image pick flow through a chooser with a
 * 200 KB limit, and saving. It also checks the stored-image viewer: fit, pinch zoom, share,
 * download and recreation. pick answers the chooser with a file URI, and fill types FILLED into
 * the FORM fields up to an index, so each step can fill the form a few fields further.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorvotix.shipper.activity.Company;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.UpdateCompany;
import com.lorvotix.shipper.dialog.CompanyImageDailog;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class CompanyTest extends ServerTest {
    /**
     * Parallel to FILLED: FILLED[i] is typed into FORM[i], and the empty GST and CIN entries leave
     * those fields blank.
     */
    private static final int[] FORM = {R.id.company_name, R.id.email, R.id.pancard, R.id.gst, R.id.cin, R.id.website, R.id.mobile,
            R.id.address, R.id.city, R.id.state, R.id.pincode, R.id.bank_name, R.id.acc_holder_name, R.id.acc_no, R.id.ifsc_code, R.id.bank_branch};
    private static final String[] FILLED = {"New Freight", "office@newfreight.in", "AAAPL1234C", "", "", "newfreight.in",
            "9800000003", "4 Ring Road", "Delhi", "Delhi", "110001", "Union Bank", "New Freight", "998877665544", "UBIN0001", "Okhla"};
    private Uri smallImage, largeImage;

    @Before
    public void registerImages() throws Exception {
        // Runs before each test. It writes 201 KB of random bytes, seeded with 7 so every run gets
        // the same file, which is just over the 200 KB limit the form enforces.
        File large = File.createTempFile("scan", ".png");
        large.deleteOnExit();
        byte[] noise = new byte[201 * 1024];
        new Random(7).nextBytes(noise);
        try (FileOutputStream out = new FileOutputStream(large)) {
            out.write(noise);
        }
        smallImage = ImageProvider.picture("proof.png");
        largeImage = ImageProvider.register("scan.png", large);
    }

    /**
     * The click must start a chooser intent. Idling first runs anything the click posted. The
     * result is then fed back as RESULT_OK with the image URI as data, as after a real pick.
     */
    private static void pick(Activity form, int button, Uri image) {
        form.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * Returns null when no error is set, so assertNull can check that an earlier error was
     * cleared.
     */
    private static String error(Activity form, int field) {
        CharSequence error = ((TextView) form.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Inclusive bound: upTo 1 fills company name and email, upTo 6 fills through mobile, and
     * FORM.length - 1 fills all 16 fields.
     */
    private static void fill(Activity form, int upTo) {
        for (int i = 0; i <= upTo; i++) ((EditText) form.findViewById(FORM[i])).setText(FILLED[i]);
    }

    @Test
    public void companyFormChecksInOrderThenMakesTheUserActive() throws Exception {
        // MEERA is stored as the logged-in user; the next assertion expects the form to open with
        // her company name already filled.
        PrefUtils.setString("user", MEERA);
        Company form = Robolectric.buildActivity(Company.class).setup().get();
        assertEquals("New Freight", ((EditText) form.findViewById(R.id.company_name)).getText().toString());
        View submit = form.findViewById(R.id.submit);
        ((EditText) form.findViewById(R.id.company_name)).setText("NF");
        // Two letters fail the three-letter minimum. Each later step fixes one field and provokes
        // the next check, which pins down the order in which the form checks its fields.
        submit.performClick();
        assertEquals("Please Enter Min 3 characters", error(form, R.id.company_name));
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, 1);
        ((EditText) form.findViewById(R.id.email)).setText("office@newfreight.info");
        submit.performClick();
        assertEquals("Please Enter Valid Email", error(form, R.id.email));
        shadowOf(Looper.getMainLooper()).idle();
        // fill resets GST to empty first. The five-character GST typed next is refused, and the
        // following fill clears it again, so an empty GST passes.
        fill(form, 6);
        ((EditText) form.findViewById(R.id.gst)).setText("27ABC");
        submit.performClick();
        assertEquals("Enter valid GST number", error(form, R.id.gst));
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, 6);
        submit.performClick();
        // Once every text field up to mobile is valid, the first gap is the PAN image, reported on
        // its label rather than by a toast.
        assertEquals("Please Upload Pancard", error(form, R.id.txt_pancard));
        shadowOf(Looper.getMainLooper()).idle();

        pick(form, R.id.pancardimage, smallImage);
        // The label shows a fixed name for each slot, pan.png here, and not the picked file's
        // name, proof.png.
        assertEquals("pan.png", ((TextView) form.findViewById(R.id.txt_pancard)).getText().toString());
        assertNull(error(form, R.id.txt_pancard));
        submit.performClick();
        assertEquals("Please Upload Address Proof", error(form, R.id.txt_addressProof));
        shadowOf(Looper.getMainLooper()).idle();
        pick(form, R.id.addressimage, smallImage);

        // All 16 fields are now filled and both proofs are picked, so the agreement box is the
        // last gap; it is reported by toast.
        fill(form, FORM.length - 1);
        submit.performClick();
        assertEquals("Please Select CheckBox if you want to proceed.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        submit.performClick();
        // Saving finishes the form and opens MainActivity with CLEAR_TASK, so Back cannot return
        // to the form; the stored user's status becomes Active.
        waitFor(form::isFinishing);
        Intent main = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Active", PrefUtils.getUser().getStatus());
    }

    @Test
    public void picksOverTheSizeLimitAreRefused() throws Exception {
        PrefUtils.setString("user", MEERA);
        Company form = Robolectric.buildActivity(Company.class).setup().get();
        // The 201 KB file is refused with a toast and leaves the label empty. A small pick
        // afterwards still succeeds in the same slot, labelled logo.png.
        pick(form, R.id.logoimage, largeImage);
        assertEquals("File size should be less than or equals to 200kb.", toastText());
        assertEquals("", ((TextView) form.findViewById(R.id.txt_logo)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        pick(form, R.id.logoimage, smallImage);
        assertEquals("logo.png", ((TextView) form.findViewById(R.id.txt_logo)).getText().toString());
    }

    /**
     * Controller of the last update screen that loaded() opened; the image test hands it to
     * restored to rebuild that screen.
     */
    private ActivityController<UpdateCompany> screen;

    /**
     * Logs in, opens the update screen and returns only once the company name field has text,
     * meaning the stored details have reached the form.
     */
    private UpdateCompany loaded() throws Exception {
        loggedIn();
        screen = Robolectric.buildActivity(UpdateCompany.class).setup();
        UpdateCompany form = screen.get();
        waitFor(() -> ((EditText) form.findViewById(R.id.company_name)).length() > 0);
        return form;
    }

    @Test
    public void updateWithoutStoredProofsAsksForThem() throws Exception {
        // With MEERA stored, filling every field still stops at the PAN image, because the update
        // form has no stored proofs to fall back on.
        PrefUtils.setString("user", MEERA);
        UpdateCompany form = Robolectric.buildActivity(UpdateCompany.class).setup().get();
        settle();
        fill(form, FORM.length - 1);
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please Upload Pancard", error(form, R.id.txt_pancard));
    }

    @Test
    public void updateLoadsTheStoredDetailsAndSavesChanges() throws Exception {
        // A changed city and a newly picked GST image are saved. Loading the screen again shows
        // both, which proves they reached the stored record.
        UpdateCompany form = loaded();
        assertEquals("office@shipco.in", ((EditText) form.findViewById(R.id.email)).getText().toString());
        assertEquals("Fort", ((EditText) form.findViewById(R.id.bank_branch)).getText().toString());
        assertTrue(((ImageView) form.findViewById(R.id.logo)).getDrawable() != null);
        ((EditText) form.findViewById(R.id.city)).setText("Navi Mumbai");
        pick(form, R.id.gstimage, smallImage);
        assertEquals("gst.png", ((TextView) form.findViewById(R.id.txt_gst)).getText().toString());
        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        waitFor(form::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        UpdateCompany again = loaded();
        assertEquals("Navi Mumbai", ((EditText) again.findViewById(R.id.city)).getText().toString());
        assertTrue(((ImageView) again.findViewById(R.id.gstlogo)).getDrawable() != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedImageOpensToZoomShareAndDownload() throws Exception {
        UpdateCompany form = loaded();
        form.findViewById(R.id.logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().getFragments().get(0);
        View view = dialog.getView();
        ImageView image = view.findViewById(R.id.image);
        assertEquals(View.VISIBLE, view.findViewById(R.id.share).getVisibility());

        // Maps the image's own bounds through the view's matrix to where it is drawn. A fitted
        // image is centred within one pixel and exactly fills the view along its limiting side, so
        // the larger of the two size ratios is 1.
        RectF shown = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
        image.getImageMatrix().mapRect(shown);
        assertEquals(image.getWidth() / 2f, shown.centerX(), 1);
        assertEquals(image.getHeight() / 2f, shown.centerY(), 1);
        assertEquals(1, Math.max(shown.width() / image.getWidth(), shown.height() / image.getHeight()), 0.01);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Records the fitted x scale. The pinch widens the finger gap from 100 to 300 pixels, a
        // factor of 3, and the test only requires more than 1.5 times the fitted scale.
        float fitted = values[Matrix.MSCALE_X];

        pinch(image, 100, 300);
        image.getImageMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] > 1.5f * fitted);

        // The chooser is read from the application's shadow, not the activity's, and must wrap a
        // JPEG send intent.
        view.findViewById(R.id.share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/jpeg", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Download must leave a non-empty folder/subfolder/image.jpeg under external storage.
        view.findViewById(R.id.download).performClick();
        assertEquals("Image downloaded", toastText());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "folder/subfolder/image.jpeg").length() > 0);

        // After the screen is recreated, the dialog comes back with its image, so its nodata view
        // stays hidden.
        View again = ((DialogFragment) restored(screen, CompanyImageDailog.class).getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals(View.GONE, again.findViewById(R.id.nodata).getVisibility());
    }

    /** Two fingers moving apart from the given gap to the wider one. */
    private static void pinch(View view, float from, float to) {
        // Builds one gesture on a line at y 200, centred on x 200. The first finger goes down,
        // then the second finger at step 0, then ten moves 20 ms apart widen the gap evenly. For
        // 100 to 300 the gap grows by 20 per step, from x 150 and 250 to x 50 and 350.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            float gap = from + (to - from) * step / 10;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 200 - gap / 2;
            at[1].x = 200 + gap / 2;
            at[0].y = at[1].y = 200;
            // POINTER_DOWN must carry the index of the finger that went down, here 1, shifted into
            // the action's index bits.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                // A stream must open with a one-finger ACTION_DOWN; pointer count 1 uses only the
                // first finger's entry in the arrays.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
