/*
 * Drives the shipment report screen against the loopback server from the base class. chosenReport
 * logs in, opens the main screen, follows the clicks to the report and checks the intent it
 * starts, and each test then builds the report activity from that intent. The date test picks
 * ranges through the range picker dialog and checks the listed shipments and their details dialog.
 * The location test uses the address suggestions and the submit button. Server answers are handled
 * on the main looper, so results are read only after waitFor has idled it until the list or toast
 * appears.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.ShipmentReport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ReportsTest extends ServerTest {

    /**
     * Returns the intent the main screen starts for the shipment report. byLocation decides
     * whether the by-location option is clicked before the shipment choice. The idle after the
     * first click runs that click's posted work before the next clicks are made.
     */
    private Intent chosenReport(boolean byLocation) throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(0x7f0901f8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (byLocation) main.findViewById(R.id.by_location).performClick();
        main.findViewById(R.id.shipment).performClick();
        // nextScreen skips started intents that have no component, so the assertion sees the
        // report screen and not a permission request.
        Intent report = nextScreen(main);
        assertEquals(ShipmentReport.class.getName(), report.getComponent().getClassName());
        return report;
    }

    /**
     * Depth-first walk that collects every DatePicker under the view in tree order. pickRange
     * takes the first one found as the range start and the second as its end.
     */
    private static void pickers(View view, List<DatePicker> found) {
        if (view instanceof DatePicker) found.add((DatePicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Picks the range on the date range picker, months counted from 0 as the picker does. */
    private static void pickRange(ShipmentReport report, int year, int fromMonth, int fromDay, int toMonth, int toDay) {
        report.findViewById(R.id.date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This picker is a framework DialogFragment looked up by its tag, unlike the
        // support-library details dialog that the test opens later.
        DialogFragment picker = (DialogFragment) report.getFragmentManager().findFragmentByTag("Datepickerdialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        List<DatePicker> range = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), range);
        // Month 10 here is November: (2026, 10, 1) to (2026, 10, 30) gives the label "01/11/2026 -
        // 30/11/2026" that the date test checks.
        range.get(0).updateDate(year, fromMonth, fromDay);
        range.get(1).updateDate(year, toMonth, toDay);
        // Confirming the dialog sets the range. The idle lets the click's posted work run before
        // the caller waits for the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row view straight from the adapter, so a test can read a row without the list
     * having drawn its children.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void reportByDateListsTheShipmentsThatEndedInThePickedRange() throws Exception {
        Intent chosen = chosenReport(false);
        ShipmentReport report = Robolectric.buildActivity(ShipmentReport.class, chosen).setup().get();
        pickRange(report, 2026, 10, 1, 10, 30);
        assertEquals("01/11/2026 - 30/11/2026", ((TextView) report.findViewById(R.id.date)).getText().toString());
        ListView items = report.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("SH8801", ((TextView) row(items, 0).findViewById(R.id.trip_id)).getText().toString());
        // Clicking the row opens the details dialog, which is then found by the tag
        // "DialogFragment" in the support fragment manager.
        items.performItemClick(row(items, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ((androidx.fragment.app.DialogFragment) report.getSupportFragmentManager().findFragmentByTag("DialogFragment")).getDialog();
        assertEquals("SH8801", ((TextView) details.findViewById(R.id.sid)).getText().toString());
        assertEquals("Kavita Joshi", ((TextView) details.findViewById(R.id.cnname)).getText().toString());
        details.dismiss();
        // January 2026 has no shipments in range, so the screen shows the "No reports available"
        // toast and the list ends with zero items.
        pickRange(report, 2026, 0, 1, 0, 31);
        waitFor(() -> "No reports available".equals(toastText()));
        assertEquals(0, items.getCount());
    }

    @Test
    public void reportByLocationSuggestsPastAddressesAndFiltersByThem() throws Exception {
        Intent chosen = chosenReport(true);
        assertTrue(chosen.getBooleanExtra("by_location", false));
        ShipmentReport report = Robolectric.buildActivity(ShipmentReport.class, chosen).setup().get();
        AutoCompleteTextView from = report.findViewById(R.id.from);
        // The from field gets its suggestion adapter once the server's past addresses arrive. Two
        // are expected, and the first is checked by its text.
        waitFor(() -> from.getAdapter() != null);
        assertEquals(2, from.getAdapter().getCount());
        assertEquals("Andheri East, Mumbai", from.getAdapter().getItem(0));
        // Submitting a partial place name filters by it, and one shipment matches.
        from.setText("Bhiwandi");
        report.findViewById(R.id.submit).performClick();
        ListView items = report.findViewById(R.id.items);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("SH8802", ((TextView) row(items, 0).findViewById(R.id.trip_id)).getText().toString());
        from.setText("Kolkata");
        report.findViewById(R.id.submit).performClick();
        waitFor(() -> "No reports available".equals(toastText()));
        assertEquals(0, items.getCount());
        // An empty result leaves the screen open rather than finishing it.
        assertFalse(report.isFinishing());
    }
}
