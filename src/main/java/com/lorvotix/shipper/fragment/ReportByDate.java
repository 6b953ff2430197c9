/*
 * Shows shipment reports for a date range the user picks, and lets the user narrow them with a
 * search box. Tapping the date button opens a range picker; its listener labels the button and
 * posts the range to "shipper/shipmentbydate" through VolleyService. The reply comes back to the
 * IResult callback built by initVolleyCallback, which fills array and searchedloadsList and shows
 * searchedloadsList in the ListView. The options-menu search rebuilds searchedloadsList from array
 * on each keystroke, and a row tap opens a ByDateDailog for that position in searchedloadsList.
 * initVolleyCallback has to run before the VolleyService is created, because the service is handed
 * the callback field's current value.
 */
package com.lorvotix.shipper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.ShipmentReport;
import com.lorvotix.shipper.adapter.ShipmentbydateAdapter;
import com.lorvotix.shipper.dialog.ByDateDailog;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ReportByDate extends Fragment {

    VolleyService volleyService;
    IResult volleyCallback = null;
    private PrefUtils pref;
    /**
     * Every report from the last successful reply, in server order. Search filters from this list,
     * and an empty query restores it.
     */
    private List<com.lorvotix.shipper.model.ReportByDate> array;
    /**
     * The entries currently on screen, parsed separately from the same reply so the list holds its
     * own objects. Row positions index into this list.
     */
    private List<com.lorvotix.shipper.model.ReportByDate> searchedloadsList;
    private ShipmentbydateAdapter adapter;
    @BindView(R.id.items)
    ListView items;
    @BindView(R.id.date)
    Button btnDateRange;


    /**
     * Builds the callback that VolleyService calls with each reply. Only the reply's "success"
     * value is checked, not requestId, so every reply to this fragment's service is handled as a
     * date report.
     */
    void initVolleyCallback() {
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestId, JSONObject response) {
                try {
                    Gson gson;

                    // "success" is read as a string and compared with "true". A missing key or a
                    // missing "data" array throws JSONException, which the catch only logs,
                    // leaving the list unchanged.
                    if (response.getString("success").equals("true")) {

                        gson = new Gson();
                        array = new ArrayList<>();
                        // Gson turns the "data" JSON array into model objects, and Arrays.asList
                        // wraps that array as a fixed-size list.
                        array = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), com.lorvotix.shipper.model.ReportByDate[].class));
                        searchedloadsList = new ArrayList<>();
                        searchedloadsList = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), com.lorvotix.shipper.model.ReportByDate[].class));
                        // An empty result shows the message and empties the list.
                        if (!array.isEmpty()) {
                            adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);

                            items.setAdapter(adapter);
                        } else {
                            items.setAdapter(null);
                            FancyToast.makeText(getActivity(), "No reports available", FancyToast.ERROR).show();
                        }
                    } else {

                        // A reply without success keeps the previous results on screen and only
                        // shows the message.
                        FancyToast.makeText(getActivity(), "No reports available", FancyToast.ERROR).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyError(String requestId, VolleyError error) {
                // Network errors are only logged; the user sees no message and the list is kept.
                error.printStackTrace();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu never runs and the search box does
        // not appear.
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.activity_shipment_report_by_date, container, false);
        // Fills items and btnDateRange from the inflated layout; both are used below, so binding
        // has to come first.
        ButterKnife.bind(this, root);
        pref = new PrefUtils(getActivity());
        initVolleyCallback();
        volleyService = new VolleyService(volleyCallback, getActivity());

        // Before the first reply no adapter is set, so there are no rows to tap while
        // searchedloadsList is still null.
        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ByDateDailog dailog = new ByDateDailog();
                // the list shows the filtered entries
                dailog.newInstance(searchedloadsList.get(position)).show(
                        getFragmentManager(), "DialogFragment");
            }
        });
        btnDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports months from 0, as Calendar does, so both formats below add 1.
                SmoothDateRangePickerFragment smoothDateRangePickerFragment =
                        SmoothDateRangePickerFragment.newInstance(
                                new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                    @Override
                                    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                               int yearStart, int monthStart,
                                                               int dayStart, int yearEnd,
                                                               int monthEnd, int dayEnd) {
                                        // The button label is day/month/year. With dayStart 5 and
                                        // monthStart 0 the start reads "05/01/" followed by the
                                        // full year, since %02d only pads and never shortens.
                                        String startDate =
                                                String.format("%02d/%02d/%02d", dayStart,
                                                        monthStart + 1, yearStart);
                                        String endDate =
                                                String.format("%02d/%02d/%02d", dayEnd,
                                                        monthEnd + 1, yearEnd);
                                        JSONObject jsonObject = PrefUtils.getRequest();
                                        btnDateRange.setText(startDate + " - " + endDate);

                                        try {
                                            // The server filter puts year-month-day for both ends,
                                            // joined by " - "; a start at month index 2, day 7
                                            // gives "<year>-03-07".
                                            jsonObject.put("datefilter", String.format("%02d-%02d-%02d", yearStart, monthStart + 1, dayStart) + " - " + String.format("%02d-%02d-%02d", yearEnd, monthEnd + 1, dayEnd));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The request is sent even if adding datefilter failed; it
                                        // then carries only the base fields from
                                        // PrefUtils.getRequest().
                                        volleyService.postDataVolley("shipper/shipmentbydate", "shipper/shipmentbydate", jsonObject);
                                    }
                                });
                // Calendar.getInstance() is the current moment, so setMaxDate keeps future days
                // out of the range.
                Calendar c = Calendar.getInstance();
                smoothDateRangePickerFragment.setMaxDate(c);
                smoothDateRangePickerFragment.setAccentColor(getResources().getColor(R.color.appcolor));
                smoothDateRangePickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });
        return root;
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu so that only this fragment's search item is shown.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        // The cast requires the host activity to be ShipmentReport. Its action bar's themed
        // context gives the SearchView the toolbar's styling.
        androidx.appcompat.app.ActionBar actionBar = ((ShipmentReport) getActivity()).getSupportActionBar();
        SearchView searchView = new SearchView(actionBar.getThemedContext());
        // COLLAPSE_ACTION_VIEW keeps the item as an icon that expands into the SearchView when
        // tapped.
        MenuItemCompat.setShowAsAction(search, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItemCompat.setActionView(search, searchView);

        // search_src_text is the inner text field of the appcompat SearchView; hint, colours and
        // border are set on it directly.
        EditText searchTextView = searchView.findViewById(R.id.search_src_text);
        searchTextView.setHint(getResources().getString(R.string.search_hint));
        searchTextView.setHintTextColor(Color.LTGRAY);
        searchTextView.setBackgroundResource(R.drawable.textview_border);
        searchTextView.setTextColor(Color.BLACK);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // An empty query shows array itself, so searchedloadsList and array become the
                    // same list.
                    if (query.equals("")) {
                        searchedloadsList = array;
                        adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);
                    } else {
                        searchedloadsList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            // A report is kept if the lower-cased query is contained in any one of
                            // its lower-cased shipment id, end date, company name or regno. For
                            // example, "ab" matches a shipment id "XAB12".
                            if (array.get(i).getShipmentId().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getEndDate().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getCompanyName().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getRegno().toLowerCase().contains(query.toString().toLowerCase()))
                                searchedloadsList.add(array.get(i));
                        }
                        adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);
                    }
                    // A new adapter is set on every keystroke, so row positions always match the
                    // new searchedloadsList.
                    items.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // If no report has loaded yet, array is null and the loop throws; the catch
                    // logs it and the list stays as it was.
                    e.printStackTrace();
                }
                return false;
            }
        });
    }
}
