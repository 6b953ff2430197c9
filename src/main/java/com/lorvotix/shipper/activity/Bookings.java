/*
 * Rows come from the bookings path through ListActivity. Any other answer, including the reply to
 * a rejection, has a requestType other than that path, so ListActivity's callback simply reloads
 * the list. The receiver is active for the activity's whole life. It is registered in onCreate
 * after the base setup has created volleyService, and unregistered in onDestroy before the base
 * teardown.
 */
package com.lorvotix.shipper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lorvotix.shipper.adapter.BookingAdapter;
import com.lorvotix.shipper.model.BookingModel;
import com.lorvotix.shipper.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The shipper's bookings; a cancel confirmed in a row (BookingAdapter's "custom-message"
 * broadcast) is sent to the server as a rejection.
 */
public class Bookings extends ListActivity {
    /**
     * LocalBroadcastManager delivers on the main thread, so the post below runs there like the
     * screen's other requests.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The broadcast's "data" string is parsed and sent as the whole request body; if
                // it is not valid JSON object text, nothing is sent.
                volleyService.postDataVolley(Constant.rejectBooking, Constant.rejectBooking, new JSONObject(intent.getStringExtra("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public Bookings() {
        // This text is shown both when the server returns no bookings and when any request fails.
        super(Constant.getbookings, "No Bookings.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so volleyService exists before any cancel can arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("custom-message"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so a screen that is closing sends no more
        // rejections.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    @Override
    protected void show(String data) {
        // Gson turns the JSON array text into BookingModel objects; Arrays.asList wraps that array
        // as a fixed-size list.
        items.setAdapter(new BookingAdapter(this, Arrays.asList(new Gson().fromJson(data, BookingModel[].class))));
    }
}
