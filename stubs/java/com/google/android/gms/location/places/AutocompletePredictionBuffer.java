/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.location.places;

import java.util.List;

public class AutocompletePredictionBuffer extends PlaceList<AutocompletePrediction> {
    AutocompletePredictionBuffer(List<AutocompletePrediction> predictions) {
        super(predictions);
    }
}
