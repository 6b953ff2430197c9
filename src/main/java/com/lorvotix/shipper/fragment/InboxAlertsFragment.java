/*
 * Fetches the shipper's notifications by posting the stored request to shipper/notification, turns
 * each entry into an InboxNotificationModel and shows the list in a RecyclerView, with a search
 * box in the menu that filters it. initVolleyCallback must run before the VolleyService is built,
 * because the service is handed mResultCallback at construction. array keeps the full list from
 * the last successful response, and inboxModels holds whatever the adapter currently shows; the
 * filter always reads array and replaces inboxModels. onResume posts the request again whenever
 * the device is connected and registers the fragment for connectivity changes. Those changes
 * switch between the internetstatus and items layouts and, on reconnect, run onResume again.
 */
package com.lorvotix.shipper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.BaseActivity;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.adapter.InboxAlertsAdapter;
import com.lorvotix.shipper.model.InboxNotificationModel;
import com.lorvotix.shipper.utils.App;
import com.lorvotix.shipper.utils.ConnectivityReceiver;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;
import com.lorvotix.shipper.utils.alert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxAlertsFragment extends Fragment implements
        ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * The list handed to the adapter: either the same elements as array or a filtered copy. It
     * stays null until the first successful response.
     */
    private List<InboxNotificationModel> inboxModels;
    private RecyclerView recyclerview;
    private LinearLayout items, internetstatus;
    /**
     * The full parsed list from the last successful response; every search starts from it, so
     * filtering never loses entries.
     */
    private List<InboxNotificationModel> array;
    private InboxAlertsAdapter customAdapter;
    /**
     * Created in initVolleyCallback and passed to the VolleyService in onCreateView; it is null
     * before then.
     */
    private IResult mResultCallback;
    VolleyService volleyService;
    PrefUtils prefUtils = null;

    /**
     * Builds the response handler once per view creation; the same handler serves both the first
     * request and every re-post from onResume.
     */
    private void initVolleyCallback() {
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("Result", response.toString());

                try {
                    // Only the string "true" proceeds; any other value leaves the current list and
                    // title untouched. A response with no success key throws JSONException, and
                    // the outer catch only prints it.
                    if (response.getString("success").equals("true")) {
                        try {
                            // Both lists are rebuilt on every response, so a repeated request
                            // replaces the shown entries instead of appending to them.
                            inboxModels = new ArrayList<>();
                            array = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("notifications");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                InboxNotificationModel itemData = new InboxNotificationModel();


                                // Optional keys default to an empty string, so the search's
                                // toLowerCase calls on shipment id and rejected date never meet
                                // null. The user id defaults to null, but it is not searched.
                                if (jsonObject.has("shipment_id")) {
                                    itemData.setShipmentId(jsonObject.getString("shipment_id"));
                                } else {
                                    itemData.setShipmentId("");
                                }
                                if (jsonObject.has("rejected_date")) {
                                    itemData.setRejectedDate(jsonObject.getString("rejected_date"));
                                } else {
                                    itemData.setRejectedDate("");
                                }
                                if (jsonObject.has("rejecttion_by_userid")) {
                                    itemData.setRejecttionByUserid(jsonObject.getString("rejecttion_by_userid"));
                                } else {
                                    itemData.setRejecttionByUserid(null);
                                }
                                if (jsonObject.has("rejection_reason")) {
                                    itemData.setRejectionReason(jsonObject.getString("rejection_reason"));
                                } else {
                                    itemData.setRejectionReason("");
                                }
                                if (jsonObject.has("other_rejection_reason")) {
                                    itemData.setOtherRejectionReason(jsonObject.getString("other_rejection_reason"));
                                } else {
                                    itemData.setOtherRejectionReason("");
                                }


                                // These keys are required: a missing one throws JSONException,
                                // which jumps to the inner catch, and nothing from this response
                                // is shown because the adapter is only set after the loop.
                                itemData.setBookingId(jsonObject.getString("booking_id"));
                                itemData.setCompanyName(jsonObject.getString("company_name"));
                                itemData.setRegistrationNo(jsonObject.getString("registration_no"));
                                // Stores the driver's first and last name joined by one space, for
                                // example "Sam" and "Lee" become "Sam Lee", so the search matches
                                // either part.
                                itemData.setFirstnameDriver(jsonObject.getString("firstname_driver") + " " + jsonObject.getString("lastname_driver"));
                                itemData.setDateTime(jsonObject.getString("date_time"));
                                itemData.setBookingDate(jsonObject.getString("booking_date"));
                                itemData.setMaterial(jsonObject.getString("material"));
                                itemData.setFromAdd(jsonObject.getString("from_add"));
                                itemData.setQuotedPrice(jsonObject.getString("quoted_price"));
                                itemData.setToAdd(jsonObject.getString("to_add"));

                                inboxModels.add(itemData);

                            }
                            // A success response with an empty notifications array leads to the
                            // dialog, whose confirm button closes the host activity.
                            if (inboxModels.isEmpty()) {
                                onAlert();

                            } else {


                                array.addAll(inboxModels);

                                // The count comes from array, so 3 parsed entries give the title
                                // "Notifications (3)".
                                setPageTitle("Notifications (" + array.size() + ")");

                                // The adapter gets inboxModels, a different list object from
                                // array, so later filtering that reassigns inboxModels leaves
                                // array intact.
                                customAdapter = new InboxAlertsAdapter(getActivity(), inboxModels);
                                recyclerview.setAdapter(customAdapter);

                            }

                        } catch (
                                JSONException e) {
                            e.printStackTrace();

                        }
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
                // Runs whatever the outcome, including failure responses and parse errors.
                System.out.println("output:" + response);
            }

            // Errors change nothing: the list, the layouts and the title stay as they were.
            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };

    }

    /**
     * Confirming cancels the dialog and then finishes the whole host activity, not just this
     * fragment. getActivity() is checked because the fragment may already be detached, in which
     * case no dialog is shown.
     */
    private void onAlert() {
        // The request can finish after the fragment is detached; in that case no dialog is shown.
        if (getActivity() == null) return;
        new SweetAlertDialog(getActivity(), 3)
                .setTitleText("No Notifications.")
                .setContentText("")
                .setConfirmText("ok")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .show();

    }

    /**
     * A null title is ignored, and the title is only set when the host is a BaseActivity; other
     * hosts are left unchanged.
     */
    protected void setPageTitle(@Nullable String title) {
        if (title == null) {
            return;
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitle(title);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items the host added, so only the search item from
        // R.menu.search remains.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);

        // The host must be a MainActivity with a support action bar, because the SearchView's
        // themed context comes from that bar.
        SearchView searchView = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(menuItem, searchView);
        // search_src_text is the text field inside the SearchView's own layout; it is restyled
        // here with the hint, colours and border.
        EditText searchEditText = (EditText) searchView
                .findViewById(R.id.search_src_text);
        searchEditText.setHint(getResources().getString(R.string.search_hint));
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchEditText.setBackgroundResource(R.drawable.textview_border);
        searchEditText.setTextColor(Color.BLACK);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any exception, such as array still being null before the first response, is
                // caught and printed. The previous adapter then stays in place.
                try {


                    // An empty query restores the full list by pointing inboxModels back at array.
                    if (newText.equals("")) {
                        inboxModels = array;
                        customAdapter = new InboxAlertsAdapter(getActivity(), inboxModels);


                    } else {

                        // Keeps entries where any listed field contains the query, ignoring case;
                        // for example "ab" matches the booking id "XAB12".
                        inboxModels = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {

                            if (array.get(i).getShipmentId().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getBookingId().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getShipmentId().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getFirstnameDriver().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getDateTime().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getRejectedDate().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getRegistrationNo().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getBookingDate().toLowerCase().contains(newText.toString().toLowerCase())
                                    || array.get(i).getCompanyName().toLowerCase().contains(newText.toString().toLowerCase())) {
                                inboxModels.add(array.get(i));
                            }

                        }
                        customAdapter = new InboxAlertsAdapter(getActivity(), inboxModels);

                    }


                    // A new adapter is set on every keystroke, so the RecyclerView always shows
                    // the list just built.
                    recyclerview.setAdapter(customAdapter);
                    customAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false leaves the SearchView's own handling of the text in place.
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called and the search item does not appear.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_trip_view, container, false);
        prefUtils = new PrefUtils(getActivity());
        recyclerview = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        internetstatus = view.findViewById(R.id.internetstatus);
        items = view.findViewById(R.id.items);
        recyclerview.setLayoutManager(mLayoutManager);
        // The request body comes from PrefUtils.getRequest. The stored msg_count is reset to 0
        // each time this view is created.
        JSONObject obj = PrefUtils.getRequest();
        PrefUtils.setInt("msg_count", 0);
        System.out.println("obj" + obj);
        // The callback must exist before the VolleyService is built, because the service captures
        // it at construction.
        initVolleyCallback();
        volleyService = new VolleyService(mResultCallback, getActivity());

        volleyService.postDataVolley("POSTCALL", "shipper/notification", obj);

        return view;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            internetstatus.setVisibility(View.GONE);
            items.setVisibility(View.VISIBLE);
            onResume();
        } else {
            internetstatus.setVisibility(View.VISIBLE);
            items.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the count of the full list once a response has arrived, for example
        // "Notifications(3)". Before the first response it shows plain "Notifications".
        setPageTitle(inboxModels != null ?  "Notifications(" + array.size() + ")" : "Notifications");

        if (getActivity() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setTitle(R.string.notification);
        }
        // Re-registers this fragment as the connectivity listener on every resume; onPause drops it.
        App.getInstance().setConnectivityListener(this);
        // When connected, the request is posted again so the list refreshes on every resume; when
        // offline, the internetstatus layout replaces the list.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            volleyService.postDataVolley("POSTCALL", "shipper/notification", PrefUtils.getRequest());
            items.setVisibility(View.VISIBLE);
            internetstatus.setVisibility(View.GONE);
        } else {
            internetstatus.setVisibility(View.VISIBLE);
            items.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering stops connectivity callbacks from touching views while the fragment is
        // paused.
        App.getInstance().setConnectivityListener(null);
    }
}
