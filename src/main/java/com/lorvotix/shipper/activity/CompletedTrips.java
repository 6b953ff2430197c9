/*
 * Shows the shipper's completed trips in a list. When the device is online, onResume posts a
 * request to shipper/getcompletedtrips, and the callback from initVolleyCallback parses the
 * response's data array with Gson into array, the full list. Typing in the toolbar search view
 * filters array into searchedloadslist by case-insensitive substring matches, and tapping a row
 * opens a detail dialog for the item at that position. Connectivity changes and dialog closes both
 * call onResume again, which toggles the offline banner and reloads the data.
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
import com.lorvotix.shipper.adapter.CompletedAdapter;
import com.lorvotix.shipper.dialog.CompletedDailog;
import com.lorvotix.shipper.interfaces.MyDialogCloseListener;
import com.lorvotix.shipper.model.CompletedModel;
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

public class CompletedTrips extends BaseActivity implements MyDialogCloseListener,ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.internetstatus)
    LinearLayout status;

    @BindView(R.id.items)
    ListView items;
    private CompletedAdapter adapter;
    private List<CompletedModel> array;
    private List<CompletedModel> searchedloadslist;

    /**
     * Must run before the VolleyService is built in onCreate, because the service is constructed
     * with the volleyCallback this creates.
     */
    private void initVolleyCallback(){
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("RESULT",response.toString());


                try {
                    // The success field is compared as text. Any value other than true shows the
                    // alert and leaves the current list and adapter on screen.
                    if(response.getString("success").equals("true"))
                    {
                        Gson gson = new Gson();
                        array = new ArrayList<>();
                        // Arrays.asList gives a fixed-size list backed by the parsed array. It is
                        // only read and filtered afterwards, never appended to.
                        array = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), CompletedModel[].class));
                        // Both branches install the parsed list, so an empty result also clears
                        // the rows from an earlier load before the alert appears.
                        if(!array.isEmpty())
                        {
                            searchedloadslist = array;
                            adapter = new CompletedAdapter(getApplicationContext(), searchedloadslist);
                            items.setAdapter(adapter);
                        }
                        else {
                            searchedloadslist = array;
                            adapter = new CompletedAdapter(getApplicationContext(), searchedloadslist);
                            items.setAdapter(adapter);
                            showAlert("No Completed Trips.");
                        }

                    }

                    else {
                        showAlert("No Completed Trips.");
                    }


                } catch (JSONException e) {
                    // A missing success or data key ends up here and is only logged, so the
                    // previous list stays on screen.
                    e.printStackTrace();
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                // A network or server error shows the same alert as an empty result.
                showAlert("No Completed Trips.");

            }
        };
    }

    @Override
    public void handleDialogClose() {
        // Calling onResume directly posts the completed-trips request again, so the list is
        // reloaded whenever this listener is notified.
        onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initVolleyCallback();
        // The position i indexes searchedloadslist, so after filtering, the dialog receives the
        // filtered item and not the item at that index of the full list.
        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                System.out.println("CompletedTrips");
                // searchedloadslist always holds the list currently shown in the adapter
                CompletedDailog completedDailog = CompletedDailog.newInstance(searchedloadslist.get(i));
                completedDailog.show(fragmentManager, "DialogFragment");
            }
        });
        // Built after the callback exists; onResume relies on this field to send each request.
        volleyService = new VolleyService(volleyCallback,this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // MenuItemCompat pulls the SearchView widget out of the inflated action_search menu item.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering happens only on text changes.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // An empty query shows the full list again, and searchedloadslist points back
                    // at it so row taps still line up.
                    if (newText.equals("")) {
                        searchedloadslist = array;
                        adapter = new CompletedAdapter(CompletedTrips.this, array);
                    } else {
                        searchedloadslist = new ArrayList<>();

                        for (int i = 0; i < array.size(); i++) {
                            // A trip matches when the lowercased query appears in any of eight
                            // fields. For example, the query NOR becomes nor and matches a trip
                            // whose from address is Depot North.
                            if (array.get(i).getShipmentId().toLowerCase().contains(newText.toString().toLowerCase()) || array.get(i).getFromAdd().toLowerCase().contains(newText.toString().toLowerCase()) ||
                                    array.get(i).getToAdd().toLowerCase().contains(newText.toString().toLowerCase()) || array.get(i).getRegno().toLowerCase().contains(newText.toString().toLowerCase()) ||
                                    array.get(i).getStartDate().toLowerCase().contains(newText.toString().toLowerCase()) || array.get(i).getEndDate().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getCompanyName().toLowerCase().contains(newText.toString().toLowerCase()) || array.get(i).getMaterial().toLowerCase().contains(newText.toString().toLowerCase())){
                                searchedloadslist.add(array.get(i));
                            }
                        }
                        adapter = new CompletedAdapter(CompletedTrips.this, searchedloadslist);
                    }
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
        // On reconnect, onResume fetches the trips again. On disconnect, only the list is hidden,
        // and the loaded data stays in memory.
        if (isConnected) {
            status.setVisibility(View.GONE);
              items.setVisibility(View.VISIBLE);
            onResume();
        } else {
            status.setVisibility(View.VISIBLE);
            items.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so the App instance reports connectivity changes to this
        // activity.
        App.getInstance().setConnectivityListener(this);
        boolean isConnected = ConnectivityReceiver.isConnected();
        if(isConnected){
            // The same path string serves as both the request type and the endpoint, and the
            // request body comes from PrefUtils. In the offline branch, the list's visibility is
            // left as it was.
            volleyService.postDataVolley("shipper/getcompletedtrips", "shipper/getcompletedtrips", PrefUtils.getRequest());
            items.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }
        else
            status.setVisibility(View.VISIBLE);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes this activity instead of rebuilding a parent screen.
        finish();
        return true;
    }

}
