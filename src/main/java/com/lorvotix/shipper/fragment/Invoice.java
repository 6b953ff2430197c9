/*
 * Shows the shipper's invoices. onCreateView binds the views with ButterKnife and posts the stored
 * request to shipper/invoice, and the callback uses Gson to parse the data array into InvoiceModel
 * objects for the ListView. array holds the full parsed list and serachedloadsList the list on
 * screen; the search box filters array by invoice number, company name, shipment id and date. A
 * response whose success is not "true", an empty list or a parse error shows the "No Invoice"
 * dialog, whose confirm button goes back. onDestroyView unbinds the views, and a late response
 * then returns early because items is null.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.adapter.InvoiceAdapter;
import com.lorvotix.shipper.model.InvoiceModel;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;
import com.lorvotix.shipper.utils.alert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Invoice extends Fragment {
    /**
     * array is the fixed-size list from Arrays.asList and is only read after parsing.
     * serachedloadsList is either that same object or a new filtered list.
     */
    private List<InvoiceModel> array, serachedloadsList;
    private InvoiceAdapter adapter;
    /**
     * Holds the last alert, so a new one cancels it first and only one "No Invoice" dialog is open
     * at a time.
     */
    private SweetAlertDialog dialog;

    @BindView(R.id.internetstatus)
    LinearLayout internetstatus;
    @BindView(R.id.items)
    ListView items;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    private PrefUtils prefUtils;

    VolleyService volleyService;
    IResult resultCallback = null;

    void initVolleyCallback() {
        resultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // The answer can come after onDestroyView has unbound the views.
                if (items == null) return;
                try {
                    if (response.getString("success").equals("true")) {
                        Gson gson = new Gson();
                        array = new ArrayList<>();
                        // The invoice image URL is stored before data is parsed; if the key is
                        // missing, JSONException goes to the catch and shows the alert.
                        PrefUtils.setString("invoiceimageurl", response.getString("invoiceimageurl"));
                        // Gson fills each InvoiceModel field by name from the JSON objects; a
                        // field absent from an object stays null.
                        array = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), InvoiceModel[].class));
                        serachedloadsList = array;
                        adapter = new InvoiceAdapter(getActivity(), serachedloadsList);
                        items.setAdapter(adapter);
                        // An empty list still gets an adapter set, so the ListView is cleared
                        // before the alert appears.
                        if (array.isEmpty())
                            alert();
                    }
                    else
                        alert();
                } catch (JSONException e) {
                    e.printStackTrace();
                    alert();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Network errors are logged and reported, with no dialog.
                error.printStackTrace();
                // Checked because the fragment may already be detached when the error arrives.
                if (getActivity() != null) FancyToast.makeText(getActivity(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
    }

    private void alert() {
        if (dialog != null)
            dialog.cancel();

        dialog = new SweetAlertDialog(getActivity(), 3)
                .setTitleText("No Invoice")
                .setContentText("")
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Confirming goes back through the activity's back handling instead of
                        // finishing it outright.
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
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

                // Any exception is caught and printed, leaving the previous adapter on screen.
                // Examples are array still being null before the response, or a null field from
                // Gson reaching toLowerCase.
                try {


                    // An empty query shows the full list again.
                    if (newText.equals("")) {
                        serachedloadsList = array;
                        adapter = new InvoiceAdapter(getActivity(), serachedloadsList);


                    } else {

                        // Keeps invoices where any of the four fields contains the query, ignoring
                        // case; for example "inv" matches the invoice number "INV-0042".
                        serachedloadsList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            if (array.get(i).getInvoiceNumber().toLowerCase().contains(newText.toString().toLowerCase()) ||
                                    array.get(i).getCompanyName().toLowerCase().contains(newText.toString().toLowerCase()) ||
                                    array.get(i).getShipmentId().toLowerCase().contains(newText.toString().toLowerCase()) ||
                                    array.get(i).getDatetime().toLowerCase().contains(newText.toString().toLowerCase())) {
                                serachedloadsList.add(array.get(i));
                            }

                        }
                        adapter = new InvoiceAdapter(getActivity(), serachedloadsList);

                    }


                    // A new adapter is set on every keystroke, so the ListView always shows the
                    // list just built.
                    items.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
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
        setHasOptionsMenu(true);
        // Inflating with a null parent means the root's layout parameters from XML are not
        // applied.
        View view = inflater.inflate(R.layout.activity_completed, null);
        unbinder = ButterKnife.bind(this, view);
        initVolleyCallback();
        volleyService = new VolleyService(resultCallback, getActivity());
        prefUtils = new PrefUtils(getActivity());

        // The same string serves as both the request type and the path.
        volleyService.postDataVolley("shipper/invoice", "shipper/invoice", PrefUtils.getRequest());
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; any response that arrives later sees items as null and returns.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setTitle(R.string.invoice);
        }

    }
}
