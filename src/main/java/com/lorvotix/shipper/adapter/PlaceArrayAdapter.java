/*
 * Backs an autocomplete text field with Google Places predictions. The Filter runs getPredictions
 * on a worker thread, which blocks on the GeoDataApi query, copies each prediction's place ID and
 * full text into a PlaceAutocomplete, and releases the buffer. publishResults then swaps in the
 * list that getCount and getItem read. Queries run only after setGoogleApiClient has stored a
 * connected client; until then each filter pass yields no predictions.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete>
        implements Filterable {


    private static final String TAG = "PlaceArrayAdapter";
    /**
     * Holds a client only if it was connected when setGoogleApiClient was called, and null
     * otherwise.
     */
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    /**
     * Replaced as a whole by publishResults on the UI thread, and null until the first published
     * result, which getCount treats as empty.
     */
    private ArrayList<PlaceAutocomplete> mResultList;

    public PlaceArrayAdapter(Context context, int textViewResourceId,
                             LatLngBounds bounds, AutocompleteFilter filter) {
        // The bounds and filter are passed unchanged to every query; the super class's own list is
        // never filled, since getCount and getItem read mResultList.
        super(context, textViewResourceId);
        this.mBounds = bounds;
        this.mPlaceFilter = filter;
    }

    /**
     * Returns null when no client is stored and when the query status is not a success, and
     * otherwise a list in the API's order. Because await blocks for up to 60 seconds, it must run
     * off the UI thread, as performFiltering does.
     */
    private ArrayList<PlaceArrayAdapter.PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (mGoogleApiClient != null) {
            Log.i(TAG, "Executing autocomplete query for: " + constraint);
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                            mBounds, mPlaceFilter);

            // Wait for predictions, set the timeout.
            AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
            final Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                Log.e(TAG, "Error getting place predictions: " + status.toString());
                // Releasing before the early return frees the buffer on the error path too.
                autocompletePredictions.release();
                return null;
            }

            Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                // Passing null to getFullText returns the text with no styling applied to the
                // matched parts.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                        prediction.getFullText(null)));
            }
            // Buffer release
            autocompletePredictions.release();
            return resultList;
        }
        Log.e(TAG, "Google API client is not connected.");
        return null;
    }

    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint skips the query and leaves mResultList unchanged, while the
                // results report a count of zero. The list the adapter reads is replaced only in
                // publishResults, on the UI thread.
                if (constraint != null) {
                    // Query the autocomplete API for the entered constraint
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    if (resultList != null) {
                        // Results
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A failed query leaves results.values null, so a non-null constraint can set
                // mResultList to null, and getCount then reports 0.
                if (constraint != null) mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                // A positive count refreshes the dropdown; a count of 0 marks the data as no
                // longer valid instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // A client that is not yet connected is treated as absent, so it must be passed again once
        // it connects.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            mGoogleApiClient = null;
        } else {
            mGoogleApiClient = googleApiClient;
        }
    }


    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @NonNull
        @Override
        public String toString() {
            // The field shows and inserts this text, since ArrayAdapter rows and the default
            // Filter.convertResultToString both use toString.
            return description.toString();
        }
    }


}
