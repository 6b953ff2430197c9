/*
 * Checks how the app starts: which screen the splash screen launches for a stored user, the login
 * font, the Remote Config defaults and the forced-update dialog. Unlike the ServerTest subclasses,
 * no server is started here. The forced-update test rewrites the Remote Config properties resource
 * found on the classpath and restarts the application so the new values take effect. It then
 * writes the original bytes back and restarts again, so later tests see the shipped values.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvotix.shipper.activity.Company;
import com.lorvotix.shipper.activity.Login;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.Splashscreen;
import com.lorvotix.shipper.utils.PrefUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Stores the given user JSON and returns the class name of the activity the splash screen
     * starts for it.
     */
    private String startsWith(String storedUser) {
        PrefUtils.setString("user", storedUser);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void storedUserDecidesTheFirstScreen() {
        // With no stored user the splash screen leads to login. An active user leads to the main
        // screen, and the same user with status Pending leads to the company screen.
        assertEquals(Login.class.getName(), startsWith(null));
        assertEquals(MainActivity.class.getName(), startsWith(ServerTest.ASHA));
        assertEquals(Company.class.getName(), startsWith(ServerTest.ASHA.replace("Active", "Pending")));
    }

    @Test
    public void appStartsWithItsFontAndDefaultsThatForceNoUpdate() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // These are the values in effect before any test changes them: no forced update and a
        // current version of "1.0".
        assertEquals(false, config.getBoolean("force_update_required"));
        assertEquals("1.0", config.getString("force_update_current_version"));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The login button's typeface must equal the one loaded from the font asset.
        assertEquals(TypefaceUtils.load(login.getAssets(), "fonts/Aileron-SemiBold.otf"),
                ((TextView) login.findViewById(R.id.login)).getTypeface());
    }

    @Test
    public void forcedUpdateServedByRemoteConfigAsksToOpenTheStoreInsteadOfGoingOn() throws Exception {
        // The resource is turned into a file system path, so it must be a plain file and not an
        // entry inside a jar for the write below to work.
        Path served = Paths.get(FirebaseRemoteConfig.class.getResource("/remote_config.properties").toURI());
        // Keeps the original bytes so the finally block can put them back.
        byte[] shipped = Files.readAllBytes(served);
        Files.write(served, "force_update_required=true\nforce_update_current_version=2.0\n".getBytes(StandardCharsets.UTF_8));
        try {
            // The application's start runs again after the file changes, because the values are
            // read at start-up.
            started();
            Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
            // With an update forced, the splash screen starts nothing and shows a dialog instead.
            assertNull(shadowOf(splash).getNextStartedActivity());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Confirming the dialog starts a view intent for this app's store page.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.lorvotix.shipper", store.getDataString());
        } finally {
            // Writes the original file back and restarts, so the shipped defaults are active again
            // for other tests in the same run.
            Files.write(served, shipped);
            started();
        }
    }

    /** Runs the app's start again, up to the activation of the Remote Config values it fetches. */
    private static void started() {
        // Calling onCreate on the running application repeats its start-up. The idle lets the
        // callbacks it posted to the main looper run.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
