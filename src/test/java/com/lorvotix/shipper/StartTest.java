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
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String startsWith(String storedUser) {
        PrefUtils.setString("user", storedUser);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void storedUserDecidesTheFirstScreen() {
        assertEquals(Login.class.getName(), startsWith(null));
        assertEquals(MainActivity.class.getName(), startsWith(ServerTest.ASHA));
        assertEquals(Company.class.getName(), startsWith(ServerTest.ASHA.replace("Active", "Pending")));
    }

    @Test
    public void appStartsWithItsFontAndDefaultsThatForceNoUpdate() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(false, config.getBoolean("force_update_required"));
        assertEquals("1.0", config.getString("force_update_current_version"));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(TypefaceUtils.load(login.getAssets(), "fonts/Aileron-SemiBold.otf"),
                ((TextView) login.findViewById(R.id.login)).getTypeface());
    }

    @Test
    public void forcedUpdateAsksToOpenTheStoreInsteadOfGoingOn() {
        Map<String, Object> values = new HashMap<>();
        values.put("force_update_required", true);
        values.put("force_update_current_version", "2.0");
        values.put("force_update_store_url", "https://store.example/shipper");
        FirebaseRemoteConfig.getInstance().setDefaults(values);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/shipper", store.getDataString());
    }
}
