/*
 * Lets the user look up shipment reports by origin and destination address, with both fields
 * suggesting addresses from a list the server returns. onCreateView posts "shipper/addresslist"
 * straight away, and submit posts the two typed addresses to "shipper/shipmentbylocation". Both
 * replies arrive at the one IResult callback, which tells them apart by requestId. A location
 * reply fills array, searchedloadsList and the ListView; any other reply is read as the address
 * list and becomes the adapters of the two AutoCompleteTextViews. The options-menu search and the
 * row tap work on array and searchedloadsList.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.ShipmentReport;
import com.lorvotix.shipper.adapter.ShipmentbydateAdapter;
import com.lorvotix.shipper.dialog.ByDateDailog;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportByLocation extends Fragment {

    VolleyService volleyService;
    IResult volleyCallback = null;
    private PrefUtils pref;
    private List<com.lorvotix.shipper.model.ReportByDate> array;
    private List<com.lorvotix.shipper.model.ReportByDate> searchedloadsList;
    private ShipmentbydateAdapter adapter;
    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife.
     */
    private ListView items;
    /**
     * Address strings from the address-list reply: consignor feeds the from field and consignee
     * the to field. New entries are appended, and the lists are not cleared anywhere here.
     */
    private List<String> consignor = new ArrayList<>();
    private List<String> consignee = new ArrayList<>();
    private ArrayAdapter<String> consignoradapter;
    private ArrayAdapter<String> consigneeadapter;
    /**
     * With a threshold of 1, the suggestion drop-down opens after the first typed character.
     */
    private static final int MINIMUM_THRESHOLD = 1;
    @BindView(R.id.from)
    AutoCompleteTextView src;
    @BindView(R.id.to)
    AutoCompleteTextView dest;

    void initVolleyCallback() {
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestId, JSONObject response) {
                // The address list and the location report share this callback, so requestId
                // decides how the reply is parsed. Any id other than the location path is treated
                // as the address list.
                boolean isLocationReport = requestId.equals("shipper/shipmentbylocation");
                try {
                    Gson gson;
                    if (isLocationReport) {

                        // A location reply whose "success" is not "true" changes nothing and shows
                        // no message.
                        if (response.getString("success").equals("true")) {

                            gson = new Gson();
                            array = new ArrayList<>();
                            searchedloadsList = new ArrayList<>();
                            // Both lists are parsed from the same "data" array, so the shown list
                            // holds its own objects; rows index into searchedloadsList.
                            array = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), com.lorvotix.shipper.model.ReportByDate[].class));
                            searchedloadsList = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), com.lorvotix.shipper.model.ReportByDate[].class));
                            if (!array.isEmpty()) {
                                adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);

                                items.setAdapter(adapter);
                            } else {
                                items.setAdapter(null);
                                FancyToast.makeText(getActivity(), "No reports available", FancyToast.ERROR).show();
                            }
                        }
                    } else {
                        if (response.getString("success").equals("true")) {

                            // In the address reply, "data" is an object holding consignorAddress
                            // and consigneeAddress arrays. Each element needs an "address" string;
                            // otherwise JSONException stops parsing, the catch logs it, and any
                            // addresses already added are kept.
                            JSONArray jsonArrayconsignor = response.getJSONObject("data").getJSONArray("consignorAddress");
                            JSONArray jsonArrayconsigeee = response.getJSONObject("data").getJSONArray("consigneeAddress");

                            for (int i = 0; i < jsonArrayconsignor.length(); i++) {
                                JSONObject object = null;
                                object = jsonArrayconsignor.getJSONObject(i);
                                consignor.add(object.getString("address"));
                            }
                            for (int i = 0; i < jsonArrayconsigeee.length(); i++) {
                                JSONObject object = null;
                                object = jsonArrayconsigeee.getJSONObject(i);
                                consignee.add(object.getString("address"));

                            }
                            // Sized to consignor so that toArray fills it in place; three
                            // consignor addresses give a three-slot array that becomes the from
                            // field's suggestions.
                            String[] arr = new String[consignor.size()];
                            // The reply can arrive after the fragment has left its activity, when
                            // getActivity() is null; in that case no adapters are built.
                            if (getActivity() != null) {
                                consignoradapter = new ArrayAdapter<String>(getActivity(),
                                        android.R.layout.select_dialog_item, consignor.toArray(arr));

                                // own array, so the consignor suggestions are not overwritten
                                consigneeadapter = new ArrayAdapter<String>(getActivity(),
                                        android.R.layout.select_dialog_item, consignee.toArray(new String[consignee.size()]));
                                src.setAdapter(consignoradapter);
                                dest.setAdapter(consigneeadapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void notifyError(String requestId, VolleyError error) {
                // Errors for either request are only logged; a failed address request leaves both
                // fields without suggestions.
                error.printStackTrace();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.activity_by_location, container, false);
        // Fills src and dest and wires the submit button to submit(); the threshold calls below
        // depend on it.
        ButterKnife.bind(this, root);
        pref = new PrefUtils(getActivity());
        initVolleyCallback();
        volleyService = new VolleyService(volleyCallback, getActivity());
        src.setThreshold(MINIMUM_THRESHOLD);
        dest.setThreshold(MINIMUM_THRESHOLD);
        // The suggestions for both fields come from the addresses of past shipments.
        volleyService.postDataVolley("shipper/addresslist", "shipper/addresslist", PrefUtils.getRequest());
        items = root.findViewById(R.id.items);

        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list shows the filtered entries
                ByDateDailog.newInstance(searchedloadsList.get(position)).show(
                        getFragmentManager(), "DialogFragment");
            }
        });
        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu so only the search item remains.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        // Needs a ShipmentReport host; the SearchView takes the action bar's themed context for
        // its styling.
        androidx.appcompat.app.ActionBar actionBar = ((ShipmentReport) getActivity()).getSupportActionBar();
        SearchView searchView = new SearchView(actionBar.getThemedContext());
        MenuItemCompat.setShowAsAction(search, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItemCompat.setActionView(search, searchView);

        EditText searchTextView = searchView.findViewById(R.id.search_src_text);
        searchTextView.setHint(getResources().getString(R.string.search_hint));
        searchTextView.setHintTextColor(Color.LTGRAY);
        searchTextView.setBackgroundResource(R.drawable.textview_border);
        searchTextView.setTextColor(Color.BLACK);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // An empty query puts array itself back on screen.
                    if (query.equals("")) {
                        searchedloadsList = array;
                        adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);
                    } else {
                        searchedloadsList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            // Case-insensitive substring match: a report is kept if its shipment
                            // id, end date, company name or regno contains the query.
                            if (array.get(i).getShipmentId().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getEndDate().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getCompanyName().toLowerCase().contains(query.toString().toLowerCase()) || array.get(i).getRegno().toLowerCase().contains(query.toString().toLowerCase()))
                                searchedloadsList.add(array.get(i));
                        }
                        adapter = new ShipmentbydateAdapter(getActivity(), searchedloadsList);
                    }
                    items.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                return false;
            }
        });
    }

    @OnClick(R.id.submit)
    void submit() {
        // Hides the keyboard before sending; this is skipped when the fragment has no activity.
        if (getActivity() != null) Constant.hideSoftKeyboard(getActivity());
        // The typed text is sent as is, even when it is empty or not one of the suggestions.
        String srctxt = src.getText().toString();
        String desttxt = dest.getText().toString();
        JSONObject jsonObject = PrefUtils.getRequest();
        try {
            // The keys "src" and "des" are added to the base request from PrefUtils.getRequest().
            jsonObject.put("src", srctxt);
            jsonObject.put("des", desttxt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if adding a key failed. notifySuccess picks the report branch when requestId
        // equals this path.
        volleyService.postDataVolley("shipper/shipmentbylocation", "shipper/shipmentbylocation", jsonObject);
    }
}
