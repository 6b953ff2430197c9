/*
 * Five tiles each open their activity. Every resume posts two requests with the stored request,
 * one for the counts and one for tonnage. Their answers reach onAnswer in either order and are
 * told apart by requestType. The counts refresh whenever the page comes back into view, for
 * example after a booking is created in a screen opened from here.
 */
package com.lorvotix.shipper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.Bookings;
import com.lorvotix.shipper.activity.CompletedTrips;
import com.lorvotix.shipper.activity.CreateBooking;
import com.lorvotix.shipper.activity.InTransit;
import com.lorvotix.shipper.activity.MainActivity;
import com.lorvotix.shipper.activity.QuoteResponses;
import com.lorvotix.shipper.adapter.TonnageAdapter;
import com.lorvotix.shipper.model.TonnageModel;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.PrefUtils;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The first page: the company's counts of bookings, quotes and trips, each opening its list, a
 * create-booking button, and the tonnage shipped per material.
 */
public class Dashboard extends ServerFragment {
    /**
     * Kept from onCreateView for use by open, count and onAnswer.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        open(R.id.create_booking, CreateBooking.class);
        open(R.id.bookings, Bookings.class);
        open(R.id.quotes, QuoteResponses.class);
        open(R.id.in_transit, InTransit.class);
        open(R.id.completed, CompletedTrips.class);
        return view;
    }

    /**
     * Each click starts a new instance of the given activity.
     */
    private void open(int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setTitleDashboard(getString(R.string.dashboard));
        // Both requests are sent on every resume, so the page reflects changes made in the screens
        // it opened.
        volleyService.postDataVolley(Constant.Dashboard, Constant.Dashboard, PrefUtils.getRequest());
        volleyService.postDataVolley(Constant.tonnage, Constant.tonnage, PrefUtils.getRequest());
    }

    @Override
    protected void onAnswer(String requestType, JSONObject response) throws Exception {
        // A tonnage answer fills the ListView from its "data" array. getJSONArray throws if the
        // array is absent, which onAnswer's throws clause allows.
        if (requestType.equals(Constant.tonnage)) {
            TonnageModel[] tonnage = new Gson().fromJson(response.getJSONArray("data").toString(), TonnageModel[].class);
            ((ListView) view.findViewById(R.id.tonnage)).setAdapter(new TonnageAdapter(getActivity(), Arrays.asList(tonnage)));
            return;
        }
        // Any answer other than tonnage is read as the counts; a missing key reads as 0 through
        // optInt.
        JSONObject counts = response.getJSONObject("data");
        count(R.id.bookings, "Bookings", counts.optInt("bookings"));
        count(R.id.quotes, "Quote responses", counts.optInt("quotes"));
        count(R.id.in_transit, "In transit", counts.optInt("intransit"));
        count(R.id.completed, "Completed trips", counts.optInt("completed"));
    }

    /**
     * Example: "Bookings" with value 3 sets the tile text to "Bookings: 3". The same id serves as
     * the click target in open, so it must be a TextView.
     */
    private void count(int id, String label, int value) {
        ((TextView) view.findViewById(id)).setText(label + ": " + value);
    }
}
