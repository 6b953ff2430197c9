/*
 * Exercises the sign-in, password reset and registration screens against the server of ServerTest.
 * logIn builds a fresh Login screen, fills both fields, clicks login and waits until the screen
 * finishes or a toast appears. Each test then reads either the next started activity or the toast
 * text. Other tests chain screens: the new password printed during a reset is read from System.out
 * and used to sign in, and a freshly registered account signs in afterwards.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorvotix.shipper.activity.Company;
import com.lorvotix.shipper.activity.ForgotPassword;
import com.lorvotix.shipper.activity.Login;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.Register;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LoginTest extends ServerTest {

    /**
     * Toasts are reset first so that the wait below cannot end on a toast from an earlier call.
     * Ending on isFinishing or on a toast covers both the success path and the error path.
     */
    static Login logIn(String userId, String password) throws InterruptedException {
        ShadowToast.reset();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The storage permission request made at creation is not what the tests look for.
        nextScreen(login);
        ((EditText) login.findViewById(R.id.email)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void goodPasswordStoresTheUserAndOpensTheMainScreen() throws Exception {
        // The id is typed with spaces around it and capital letters and still signs in. The stored
        // first name and the company_id "10" come from the server's answer.
        Login login = logIn(" Asha@ShipCo.example ", "secret1");
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("Asha", PrefUtils.getUser().getFirstname());
        assertEquals("10", PrefUtils.getString("company_id", null));
    }

    @Test
    public void pendingUserGoesOnToTheCompanyForm() throws Exception {
        // A mobile number also works as the id; this account is expected to land on the Company
        // form instead of the main screen.
        Login login = logIn("9800000003", "secret3");
        assertEquals(Company.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorToastAndStoresNoUser() throws Exception {
        Login login = logIn("asha@shipco.example", "wrong");
        assertEquals("Invalid email id or password", toastText());
        // After a refused sign-in, no screen is started and no user is stored.
        assertNull(nextScreen(login));
        assertNull(PrefUtils.getUser());
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        // Each empty field gets its own inline error and no toast. With both fields empty, only
        // the email error is checked, and the password error is checked once the email is filled
        // in.
        Login login = logIn("", "");
        assertEquals("Enter Email or Mobile No.", ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        login = logIn("asha@shipco.example", "");
        assertEquals("Enter Password.", ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void linksOpenForgotPasswordRegisterAndTheSupportDialler() throws Exception {
        // An empty sign-in only supplies a Login screen; settle() runs between the link clicks
        // before the next one.
        Login login = logIn("", "");
        login.findViewById(R.id.forgot_password).performClick();
        assertEquals(ForgotPassword.class.getName(), nextScreen(login).getComponent().getClassName());
        settle();
        login.findViewById(R.id.register).performClick();
        assertEquals(Register.class.getName(), nextScreen(login).getComponent().getClassName());
        settle();
        login.findViewById(R.id.phone_call).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The support link opens the dialler with a tel: URI whose number is the phone_call string
        // resource.
        assertEquals(login.getString(R.string.phone_call), dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void forgotPasswordIsSentForAKnownUserOnly() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText("nobody@example.com");
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // An unknown id gets the error toast, and the screen stays open for a second try.
        assertEquals("No user with that email or mobile number", toastText());
        ((EditText) screen.findViewById(R.id.email)).setText("9800000002");
        // The reset prints the new password to standard output, so System.out is swapped for a
        // buffer during the click. The finally block restores the console even if the wait throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            screen.findViewById(R.id.submit).performClick();
            waitFor(screen::isFinishing);
        } finally {
            System.setOut(console);
        }
        assertEquals("A new password has been sent to you.", toastText());
        // (?s) lets .* span line breaks, so the replacement keeps only the word characters after
        // the "New password for" line, which is the new password.
        String sent = printed.toString().replaceAll("(?s).*New password for ravi@shipco.example: (\\w+).*", "$1");
        // After the reset the old password is refused, and only the printed one opens the main
        // screen.
        logIn("9800000002", "secret2");
        assertEquals("Invalid email id or password", toastText());
        assertEquals(MainActivity.class.getName(), nextScreen(logIn("9800000002", sent)).getComponent().getClassName());
    }

    @Test
    public void registeredShipperCanLogInAndIsSentToTheCompanyForm() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // fields and values are paired by index. The first submit, with every field empty, must
        // set "Required" on the first name.
        int[] fields = {R.id.firstname, R.id.lastname, R.id.company_name, R.id.email, R.id.mobile, R.id.password};
        String[] values = {"Nina", "Rao", "Rao Traders", "nina@rao.example", "9800000099", "pass99"};
        register.findViewById(R.id.submit).performClick();
        assertEquals("Required", ((EditText) register.findViewById(R.id.firstname)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < fields.length; i++) ((EditText) register.findViewById(fields[i])).setText(values[i]);
        register.findViewById(R.id.submit).performClick();
        // Once Register finishes, the new account must sign in and be sent to the Company form.
        waitFor(register::isFinishing);
        Login login = logIn("nina@rao.example", "pass99");
        assertEquals(Company.class.getName(), nextScreen(login).getComponent().getClassName());
    }
}
