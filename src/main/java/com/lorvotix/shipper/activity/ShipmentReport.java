package com.lorvotix.shipper.activity;

import android.os.Bundle;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.fragment.ReportByDate;
import com.lorvotix.shipper.fragment.ReportByLocation;

/**
 * Hosts the shipment report chosen on the Reports page: by date range, or by location when the
 * "by_location" extra is true.
 */
public class ShipmentReport extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_report);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.container,
                    getIntent().getBooleanExtra("by_location", false) ? new ReportByLocation() : new ReportByDate()).commit();
        }
    }
}
