/*
 * Covers MainActivity's drawer navigation, back handling, unread badge, push messages, language
 * choice and logout, each on a freshly built screen with a logged-in user. open builds the
 * activity with an optional intent and settles it. page idles the main looper so committed
 * fragment transactions are applied before it reads which fragment sits in containerMain. The
 * badge is driven through "notify" broadcasts and the msg_count preference.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.Splashscreen;
import com.lorvotix.shipper.fragment.AboutUS;
import com.lorvotix.shipper.fragment.AddUser;
import com.lorvotix.shipper.fragment.ChooseLanguage;
import com.lorvotix.shipper.fragment.Dashboard;
import com.lorvotix.shipper.fragment.DisplayUser;
import com.lorvotix.shipper.fragment.InboxAlertsFragment;
import com.lorvotix.shipper.fragment.Invoice;
import com.lorvotix.shipper.fragment.PrivacyPolicy;
import com.lorvotix.shipper.fragment.Reports;
import com.lorvotix.shipper.fragment.Support;
import com.lorvotix.shipper.fragment.TermsOfService;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.PushMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class MainActivityTest extends ServerTest {

    /**
     * The intent lets a test open the screen the way a notification tap would; the user is logged
     * in before every build.
     */
    private MainActivity open(Intent intent) throws InterruptedException {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * Fragment replacements are committed to run later, so without the idle the previous page
     * would still be found in the container.
     */
    private Fragment page(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.containerMain);
    }

    @Test
    public void drawerItemsOpenTheirPagesByTheirIds() throws Exception {
        MainActivity main = open(null);
        assertTrue(page(main) instanceof Dashboard);
        // The drawer header shows the stored user's name and company in capitals.
        assertEquals("ASHA PATIL", text(main, R.id.user));
        assertEquals("SHIPCO LOGISTICS", text(main, R.id.company));
        // ids and pages are paired by position: each click must put the matching class in the
        // container, and the last click returns to Dashboard.
        int[] ids = {0x7f09004e, R.id.display_user, 0x7f0901f8, 0x7f090247, R.id.aboutus, R.id.invoice, 0x7f09021f, R.id.privacy, 0x7f090145, R.id.console};
        Class<?>[] pages = {AddUser.class, DisplayUser.class, Reports.class, Support.class, AboutUS.class, Invoice.class,
                TermsOfService.class, PrivacyPolicy.class, ChooseLanguage.class, Dashboard.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(pages[i], page(main).getClass());
            if (pages[i] == Invoice.class) {
                // Its answer is let in while it is shown: Invoice's callback needs its activity.
                waitFor(() -> ((ListView) main.findViewById(R.id.items)).getAdapter() != null);
            }
        }
    }

    @Test
    public void backGoesToTheDashboardAndAsksBeforeLeavingIt() throws Exception {
        MainActivity main = open(null);
        main.findViewById(R.id.aboutus).performClick();
        page(main);
        // The first back press on a page returns to Dashboard instead of leaving. A back press on
        // Dashboard shows an exit AlertDialog: its negative button keeps the activity, and its
        // positive button finishes it.
        main.onBackPressed();
        assertTrue(page(main) instanceof Dashboard);
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void badgeShowsTheUnreadCountUpTo99AndHidesAtZero() throws Exception {
        MainActivity main = open(null);
        TextView badge = main.findViewById(R.id.cart_badge);
        // A count of 150 is shown as "99", because the badge is capped at 99; a count of 0 hides
        // the badge.
        PrefUtils.setInt("msg_count", 150);
        main.sendBroadcast(new Intent("notify"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        PrefUtils.setInt("msg_count", 0);
        main.sendBroadcast(new Intent("notify"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
        // A screen that is left and destroyed stops listening.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // main's own receiver is still registered, so a count of exactly 1 for "notify" means the
        // destroyed screen removed its receiver.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("notify")).count());
    }

    @Test
    public void pushMessageCountsRaisesTheBadgeAndOpensTheInbox() throws Exception {
        MainActivity main = open(null);
        // Resolving Firebase's MESSAGING_EVENT within the app's package checks that the manifest
        // sends it to PushMessageService.
        Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.getPackageName());
        assertEquals(PushMessageService.class.getName(),
                main.getPackageManager().queryIntentServices(delivery, 0).get(0).serviceInfo.name);
        PushMessageService service = Robolectric.setupService(PushMessageService.class);
        // The new token is stored under gcm_token.
        service.onNewToken("token-1");
        assertEquals("token-1", PrefUtils.getString("gcm_token", null));
        Map<String, String> data = new HashMap<>();
        data.put("title", "Booking rejected");
        data.put("message", "BK502 was rejected");
        // Two messages with the same data are counted twice, so after idling the badge reads 2.
        service.onMessageReceived(new RemoteMessage(data));
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) main.findViewById(R.id.cart_badge)).getText().toString());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's content intent carries a "type" extra of true. Opening
        // MainActivity with that intent shows the inbox and resets msg_count to 0, and back from
        // there goes to Dashboard.
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertTrue(opens.getBooleanExtra("type", false));
        MainActivity fromNotification = open(opens);
        assertTrue(page(fromNotification) instanceof InboxAlertsFragment);
        assertEquals(0, PrefUtils.getInt("msg_count", -1));
        fromNotification.onBackPressed();
        assertTrue(page(fromNotification) instanceof Dashboard);
    }

    @Test
    public void chosenLanguageIsStoredAndAppliedOnRestart() throws Exception {
        MainActivity main = open(null);
        main.findViewById(0x7f090145).performClick();
        RecyclerView languages = (RecyclerView) page(main).getView();
        shadowOf(Looper.getMainLooper()).idle();
        // Three languages are listed, and the second is Hindi. Clicking it stores "hi", finishes
        // this screen and starts MainActivity again.
        assertEquals(3, languages.getChildCount());
        View row = languages.getChildAt(1);
        assertEquals("Hindi", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.performClick();
        assertEquals("hi", PrefUtils.getString("lang", null));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The next screen applies the stored language to its configuration, so the title and the
        // drawer item text come from the Hindi resources.
        MainActivity restarted = open(null);
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("डैशबोर्ड", restarted.getSupportActionBar().getTitle().toString());
        assertEquals("भाषा", ((TextView) restarted.findViewById(0x7f090145)).getText().toString());
    }

    @Test
    public void logoutForgetsTheUserAndStartsOver() throws Exception {
        MainActivity main = open(null);
        // Logout clears the stored user and starts Splashscreen.
        main.findViewById(R.id.logout).performClick();
        assertNull(PrefUtils.getUser());
        assertEquals(Splashscreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
