/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final Place place;

    AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.getName() + ", " + place.getAddress();
    }
}
