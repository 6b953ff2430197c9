/*
 * Drives the main screen's alerts inbox and invoice list for a logged-in user, against the server
 * that ServerTest provides. Each flow clicks an entry and idles the main looper so fragment
 * transactions and posted work run. It then waits for the list adapter that the server's answer
 * installs and checks the rows, search filtering, detail dialogs, launched intents and the payment
 * flow. A last test closes screens before their answer arrives and passes only if nothing throws
 * afterwards.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.dialog.Inboxdialog;
import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.function.Function;

import paymentgateway.PaymentGateway;

public class InboxInvoiceTest extends ServerTest {

    /**
     * Set by main() so that the inbox test can pass the same controller to restored.
     */
    private ActivityController<MainActivity> screen;

    /**
     * The user is logged in before the activity is built, so MainActivity starts with a stored
     * user; settle() runs after setup() before the activity is handed back.
     */
    private MainActivity main() throws Exception {
        loggedIn();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return screen.get();
    }

    /**
     * Idles the main looper first so that pending menu work has run before the search item's
     * action view is looked up on the toolbar.
     */
    private static SearchView search(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void alertsListTheCompanysNotificationsAndOpenTheirDetails() throws Exception {
        MainActivity main = main();
        ((View) main.findViewById(R.id.cart_badge).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recycler only gets an adapter once the alerts answer arrives, so the test waits for
        // it before reading the title or counting rows.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Alerts", main.getSupportActionBar().getTitle().toString());
        // A second idle lets the RecyclerView lay out its rows; getChildCount counts only the rows
        // that have been laid out, here the two alerts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        View shipment = list.getChildAt(0);
        assertEquals("Your Shipment ID: SH8801 request has been rejected by Deccan Carriers .Please make a fresh booking .",
                ((TextView) shipment.findViewById(R.id.message)).getText().toString());
        assertEquals("You have rejected Booking ID : BK468  .For truck :KA01CD5678",
                ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());
        // Clicking a row's id view opens an Inboxdialog tagged "DialogFragment". A shipment alert
        // hides the reason block, while the booking rejection in row 1 shows it together with its
        // primary reason.
        shipment.findViewById(R.id.id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment details = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals("BK470", ((TextView) details.getDialog().findViewById(R.id.booking_id)).getText().toString());
        assertEquals(View.GONE, details.getDialog().findViewById(R.id.reason_layout).getVisibility());
        // Dismissed before the next click, so that findFragmentByTag returns the new dialog.
        details.dismiss();
        list.getChildAt(1).findViewById(R.id.id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals(View.VISIBLE, details.getDialog().findViewById(R.id.reason_layout).getVisibility());
        assertEquals("Price too high", ((TextView) details.getDialog().findViewById(R.id.primary_reason)).getText().toString());
        details.dismiss();
        // Filtering follows the query text at once: a query with no match leaves zero items, and
        // the second query matches exactly one alert.
        search(main).setQuery("nothing like it", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search(main).setQuery("mahesh", false);
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering, the dialog is looked up through restored(screen, Inboxdialog.class)
        // rather than main; it shows the same booking id as the first unfiltered row.
        details = (DialogFragment) restored(screen, Inboxdialog.class).getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals("BK470", ((TextView) details.getDialog().findViewById(R.id.booking_id)).getText().toString());
    }

    /**
     * Opens the invoice page and waits for its ListView adapter, which is set once the invoice
     * answer is in.
     */
    private static ListView invoices(MainActivity main) throws Exception {
        main.findViewById(R.id.invoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = main.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        return items;
    }

    /**
     * Builds the row with no convertView, so each call shows only that position's own binding.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void invoicesShowTheirPaymentStateAndOpenTheirImage() throws Exception {
        MainActivity main = main();
        ListView items = invoices(main);
        assertEquals(2, items.getAdapter().getCount());
        // Row 0 is paid, so its payment block is shown and its pay button is hidden; row 1 is
        // unpaid and shows pay.
        View paid = row(items, 0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.payment_layout).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.pay).getVisibility());
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.pay).getVisibility());
        // Rows scrolled away are reused for the other invoice.
        assertEquals(View.GONE, items.getAdapter().getView(0, row(items, 1), items).findViewById(R.id.pay).getVisibility());
        // Passing a row built for the other position as convertView checks that getView sets both
        // the pay button and the payment block again instead of keeping the old visibility.
        assertEquals(View.GONE, items.getAdapter().getView(1, row(items, 0), items).findViewById(R.id.payment_layout).getVisibility());
        // The view button starts an ACTION_VIEW intent for the server's invoice_image path.
        // Opening that URL and decoding a bitmap with a positive width shows that the server
        // really returns the image.
        paid.findViewById(R.id.view).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, image.getAction());
        assertEquals("http://127.0.0.1:8089/invoice_image/INV8801.jpg", image.getDataString());
        Bitmap shown = BitmapFactory.decodeStream(new URL(image.getDataString()).openStream());
        assertTrue(shown.getWidth() > 0);
        // Search on the invoice page narrows the list to one row, invoice INV8802.
        search(main).setQuery("western", false);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("INV8802", ((TextView) row(items, 0).findViewById(R.id.invoice_no)).getText().toString());
    }

    /** Opens a page from a new main screen and closes the screen before the server has answered. */
    private static void closedAtOnce(Function<MainActivity, View> entry) throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        entry.apply(screen.get()).performClick();
        // executePendingTransactions attaches the page's fragment, so its request is already under
        // way when the screen is torn down.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void pagesLeftBeforeTheirAnswerComesStayQuiet() throws Exception {
        loggedIn();
        closedAtOnce(main -> main.findViewById(R.id.invoice));
        // New Freight has no alerts yet.
        PrefUtils.setString("user", MEERA);
        // The alerts page is entered through the badge's parent view, the same entry the inbox
        // test clicks.
        PrefUtils.setString("company_id", "11");
        closedAtOnce(main -> (View) main.findViewById(R.id.cart_badge).getParent());
    }

    @Test
    public void paymentIsRecordedOnlyWhenTheGatewayAnswersPaid() throws Exception {
        MainActivity main = main();
        ListView items = invoices(main);
        // Until the flag below is set, the gateway does not answer paid, so the first tap shows
        // the failure toast at once with no wait.
        row(items, 1).findViewById(R.id.pay).performClick();
        assertEquals("Payment not completed", toastText());

        // answersPaid is a private static field of PaymentGateway and is set through reflection so
        // the next payment is reported paid; the finally block sets it back so later tests see the
        // default.
        java.lang.reflect.Field answersPaid = PaymentGateway.class.getDeclaredField("answersPaid");
        answersPaid.setAccessible(true);
        answersPaid.set(null, true);
        try {
            // Clearing the old toast first means the wait below ends only on the toast from this
            // second payment.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idle();
            row(items, 1).findViewById(R.id.pay).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Payment successful", toastText());
        } finally {
            answersPaid.set(null, false);
        }
        // Going back to the dashboard and reopening the invoices loads the list again. The wait
        // runs until row 1 hides its pay button, and then its status must read Paid.
        main.findViewById(R.id.console).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reloaded = invoices(main);
        waitFor(() -> reloaded.getAdapter() != null && row(reloaded, 1).findViewById(R.id.pay).getVisibility() == View.GONE);
        assertEquals("Paid", ((TextView) row(reloaded, 1).findViewById(R.id.payment_status)).getText().toString());
    }
}
