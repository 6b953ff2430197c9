package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotix.shipper.activity.Company;
import com.lorvotix.shipper.activity.Login;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShipperServer;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static ShipperServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShipperServer.start(ShipperServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the server's answer has been handled. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Login logIn(String userId, String password) throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The storage permission request started at creation is not what the tests look for.
        while (shadowOf(login).getNextStartedActivity() != null) ;
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.email)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void goodPasswordStoresTheUserAndOpensTheMainScreen() throws Exception {
        Login login = logIn(" Asha@ShipCo.example ", "secret1");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha", PrefUtils.getUser().getFirstname());
        assertEquals("10", PrefUtils.getString("company_id", null));
    }

    @Test
    public void pendingUserGoesOnToTheCompanyForm() throws Exception {
        Login login = logIn("9800000003", "secret3");
        assertEquals(Company.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorToastAndStoresNoUser() throws Exception {
        Login login = logIn("asha@shipco.example", "wrong");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Invalid email id or password", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PrefUtils.getUser());
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        Login login = logIn("", "");
        assertEquals("Enter Email or Mobile No.", ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        login = logIn("asha@shipco.example", "");
        assertEquals("Enter Password.", ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
