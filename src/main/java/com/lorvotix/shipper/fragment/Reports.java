/*
 * Shows the report choice screen and starts ShipmentReport with a by_location flag, read from the
 * radio button when submit runs.
 */
package com.lorvotix.shipper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.ShipmentReport;

/**
 * Chooses the shipment report, by date range or by location, and opens it.
 */
public class Reports extends Fragment {
    /**
     * Kept from onCreateView so that submit can find the radio button later.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reports, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.reports);
    }

    void submit() {
        // Only by_location is checked, so any other selection, or none, sends false.
        boolean byLocation = ((RadioButton) view.findViewById(R.id.by_location)).isChecked();
        startActivity(new Intent(getActivity(), ShipmentReport.class).putExtra("by_location", byLocation));
    }
}
