/*
 * Shows the shipper's in-transit trips in a list that can be filtered from the search box, and
 * opens a detail dialog for a tapped trip. onResume posts to shipper/intransit whenever a
 * connection is reported. The Volley callback set up in initVolleyCallback turns the response's
 * data array into Live objects held in array and shown through LiveAdapter. Search builds a new
 * adapter from array on each keystroke, so array is the unfiltered source and serachedloadsList
 * the current view. The connectivity listener switches between the offline banner and the list,
 * and re-runs onResume to reload when the network comes back.
 */
package com.lorvotix.shipper.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.adapter.LiveAdapter;
import com.lorvotix.shipper.dialog.LiveDailog;
import com.lorvotix.shipper.model.Live;
import com.lorvotix.shipper.utils.App;
import com.lorvotix.shipper.utils.ConnectivityReceiver;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InTransit extends  BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Offline banner, shown in place of the list while there is no connection.
     */
    @BindView(R.id.internetstatus)
    LinearLayout status;

    @BindView(R.id.items)
    ListView items;

    private LiveAdapter adapter;

    /**
     * Every trip from the last successful response; search filters from it and never writes to it.
     */
    private List<Live> array;
    /**
     * Trips matching the current query; after a load it is the same list object as array, and each
     * non-empty query replaces it with a new ArrayList.
     */
    private List<Live> serachedloadsList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The callback must exist before the VolleyService is built below, because the constructor
        // receives the field's current value; reversing the two would hand it null.
        initVolleyCallback();

        // Tapping a row opens LiveDailog for the Live object the current adapter holds at that
        // position, so in a filtered list the filtered trip is the one opened.
        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveDailog dfragment = LiveDailog.newInstance((Live) parent.getItemAtPosition(position));
                dfragment.show(fragmentManager, "DialogFragment");
            }
        });
        volleyService = new VolleyService(volleyCallback, InTransit.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // The search action view is tied to this activity's searchable configuration, but text
        // changes filter locally without any request.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // An empty query, as when the box is cleared, puts back the full list.
                    if (s.equals("")) {
                        adapter = new LiveAdapter(InTransit.this,array);
                    } else {
                        serachedloadsList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            // Case-insensitive substring match on any of seven fields; for the
                            // query "pun", a trip with from-address "Pune" is kept even if no
                            // other field matches.
                            if (array.get(i).getShipmentId().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getFromAdd().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getToAdd().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getRegno().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getMaterial().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getStartdate().toLowerCase().contains(s.toString().toLowerCase()) ||
                                    array.get(i).getCompany_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                serachedloadsList.add(array.get(i));
                            }
                        }
                        adapter = new LiveAdapter(InTransit.this,serachedloadsList);
                    }
                    // A new adapter is set on each change rather than filtering the old one, so
                    // the list always reflects exactly the latest query.
                    items.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Offline hides the list and shows the banner; online does the reverse and calls onResume
        // so the list is fetched again.
        if (!isConnected) {
            status.setVisibility(LinearLayout.VISIBLE);
            items.setVisibility(View.GONE);
        } else {
            status.setVisibility(LinearLayout.GONE);
            items.setVisibility(View.VISIBLE);
            onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume makes this activity the one that receives connectivity
        // changes while it is in front.
        App.getInstance().setConnectivityListener(this);
        if (ConnectivityReceiver.isConnected()) {
            // The same string serves as request type and endpoint; the body comes from
            // PrefUtils.getRequest().
            volleyService.postDataVolley( "shipper/intransit", "shipper/intransit", PrefUtils.getRequest());
            items.setVisibility(View.VISIBLE);
            status.setVisibility(LinearLayout.GONE);
        } else {
            status.setVisibility(LinearLayout.VISIBLE);
        }
    }

    private void initVolleyCallback(){
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("RESULT",response.toString());
                try {
                    // success is compared as the string "true"; getString converts a JSON boolean
                    // true to that string, so either form passes.
                    if (response.getString("success").equals("true")) {
                        Gson gson = new Gson();
                        array = new ArrayList<>();
                        // Arrays.asList gives a fixed-size list backed by the parsed array; this
                        // class only reads it.
                        array = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), Live[].class));
                        // With no trips the alert is shown and the adapter from any earlier load
                        // stays on screen.
                        if(!array.isEmpty())
                        {
                            serachedloadsList = array;
                            adapter = new LiveAdapter(InTransit.this,serachedloadsList);
                            items.setAdapter(adapter);
                        }else
                            showAlert("No Live Trips.");
                    }else
                        showAlert("No Live Trips.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing success or data key lands here and is reported the same way as an
                    // empty result.
                    showAlert("No Live Trips.");
                }
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                // Network and server errors show the same message as an empty result.
                showAlert("No Live Trips.");
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
