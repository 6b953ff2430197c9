/*
 * Covers the pages reached from the main screen's drawer, plus the profile screen, against the
 * loopback server. openPage logs in, clicks a drawer entry and idles so the fragment in
 * containerMain is in place; page reads that fragment's view, and fill sets form fields by id.
 * Each action that goes to the server is followed by waitFor on a toast, a list or a view state.
 * Form errors are read right after the click, because they are set while the click is handled.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.Profile;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UsersTest extends ServerTest {

    /**
     * The idle lets the click's fragment change complete before page reads containerMain.
     */
    private MainActivity openPage(int drawerItem) throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(drawerItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View page(MainActivity main) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.containerMain);
        return page.getView();
    }

    /**
     * ids and values are paired by index, so values must be at least as long as ids.
     */
    private static void fill(View form, int[] ids, String[] values) {
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
    }

    /**
     * The list is looked up in the current page fragment's view, and the method returns once its
     * adapter is set.
     */
    private static ListView users(MainActivity main) throws Exception {
        ListView items = page(main).findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        return items;
    }

    @Test
    public void addedUserJoinsTheCompanysUserList() throws Exception {
        MainActivity main = openPage(0x7f09004e);
        View form = page(main);
        int[] ids = {R.id.firstname, R.id.lastname, R.id.email, R.id.mobile, R.id.password};
        fill(form, ids, new String[]{"Kiran", "Desai", "kiran@shipco", "9800000050", "kiran1"});
        form.findViewById(R.id.submit).performClick();
        // The error is already set when the click returns, so it is read before any idle.
        assertEquals("Enter a valid email", ((EditText) form.findViewById(R.id.email)).getError().toString());
        // The click debouncing is re-armed only by a posted task, so without this idle the next
        // submit click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.email)).setText("kiran@shipco.example");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User added successfully", toastText());
        main.findViewById(R.id.display_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = users(main);
        // The list holds three users after the add, and the new one is at position 2.
        assertEquals(3, items.getAdapter().getCount());
        View added = items.getAdapter().getView(2, null, items);
        assertEquals("Kiran", ((TextView) added.findViewById(R.id.fn)).getText().toString());
    }

    @Test
    public void userStatusSwitchesAndEditsAreSaved() throws Exception {
        MainActivity main = openPage(R.id.display_user);
        ListView items = users(main);
        // Row 1's change control switches that user's status, and the test waits until the rebuilt
        // row shows Inactive.
        items.getAdapter().getView(1, null, items).findViewById(R.id.change).performClick();
        waitFor(() -> "Inactive".equals(((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.status)).getText().toString()));
        assertEquals("Inactive", ((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.status)).getText().toString());
        // The now inactive user cannot log in: logIn leads to no next screen, and the invalid
        // credentials toast is shown.
        assertNull(nextScreen(LoginTest.logIn("ravi@shipco.example", "secret2")));
        assertEquals("Invalid email id or password", toastText());
        items.getAdapter().getView(1, null, items).findViewById(R.id.edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field to edit is found by its current text "Kumar" in the dialog's view tree.
        fieldShowing(edit.getWindow().getDecorView(), "Kumar").setText("Ravindra");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Ravindra".equals(((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.ln)).getText().toString()));
        assertEquals("Ravindra", ((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.ln)).getText().toString());
    }

    /** The edit field in the view tree that shows the given text. */
    private static EditText fieldShowing(View view, String text) {
        // Searches depth first and returns the first match, or null when no edit field shows
        // exactly that text.
        if (view instanceof EditText && ((EditText) view).getText().toString().equals(text)) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = fieldShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void supportMessageIsSentOnlyWithText() throws Exception {
        MainActivity main = openPage(0x7f090247);
        View form = page(main);
        // Submitting with an empty message sets an error on the field instead of sending.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Enter your message", ((EditText) form.findViewById(R.id.message)).getError().toString());
        ((EditText) form.findViewById(R.id.message)).setText("Truck MH12AB1234 is late");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Message sent to support", toastText());
        // After a successful send the message field is cleared.
        assertEquals("", ((EditText) form.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void textPagesShowTheServersText() throws Exception {
        MainActivity main = openPage(0x7f09021f);
        // The page hides its progress view once the text has arrived, so that is the signal to
        // read the content. trim drops surrounding whitespace.
        waitFor(() -> page(main).findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Bookings are binding once a carrier's quote is accepted.", ((TextView) page(main).findViewById(R.id.content)).getText().toString().trim());
        assertEquals("Terms of service", main.getSupportActionBar().getTitle().toString());
        // Switching to the about page loads its own text. The idle completes the switch before the
        // wait.
        main.findViewById(R.id.aboutus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> page(main).findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("We connect shippers with verified carriers across India.", ((TextView) page(main).findViewById(R.id.content)).getText().toString().trim());
    }

    @Test
    public void profileChangesAreStoredAndThePasswordDialogChecksItsFields() throws Exception {
        loggedIn();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.firstname)).getText().toString());
        ((EditText) profile.findViewById(R.id.lastname)).setText("Patil-Rao");
        assertEquals("9800000001", ((EditText) profile.findViewById(R.id.mobile)).getText().toString());
        profile.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Profile updated successfully", toastText());
        // Saving also updates the stored user, as read back through PrefUtils.getUser.
        assertEquals("Patil-Rao", PrefUtils.getUser().getLastname());
        // Idles so the picture click that follows is not ignored by the debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.pic).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Clears earlier toasts so the wait below sees only the one that follows the picture
        // result.
        ShadowToast.reset();
        // ImageProvider.picture supplies the URI returned as the result of the content pick.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ImageProvider.picture("me.png")));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(PrefUtils.getUser().getProfilepic().length() > 0);

        profile.findViewById(R.id.change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("password")).getView();
        ((EditText) dialog.findViewById(R.id.newpass)).setText("newpass1");
        ((EditText) dialog.findViewById(R.id.confirmpass)).setText("newpass2");
        // With mismatched new and confirm fields, the error lands on the confirm field.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Password didn't match", ((EditText) dialog.findViewById(R.id.confirmpass)).getError().toString());
        ((EditText) dialog.findViewById(R.id.confirmpass)).setText("newpass1");
        dialog.findViewById(R.id.submit).performClick();
        // The dialog fragment is removed once the change succeeds, so waiting for its tag to
        // disappear waits for the server's answer.
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("password") == null);
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("password"));
        assertEquals("password changed sucessfully", ShadowToast.getTextOfLatestToast());
    }
}
