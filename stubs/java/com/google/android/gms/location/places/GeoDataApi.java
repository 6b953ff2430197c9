/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves autocomplete and place lookups from the places.tsv resource, read once on first use,
 * rather than from Google's servers as the real Places API does. The client and filter arguments
 * are ignored here, whereas the real filter limits which kinds of place come back.
 */
public class GeoDataApi {
    private static final int MAX_PREDICTIONS = 5;
    private List<Place> gazetteer;

    private synchronized List<Place> places() {
        if (gazetteer == null) {
            List<Place> loaded = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    GeoDataApi.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = line.split("\t");
                    if (f.length == 5 && !f[0].startsWith("#")) {
                        loaded.add(new Place(f[0], f[1], f[2], new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            gazetteer = loaded;
        }
        return gazetteer;
    }

    /** Places whose full text (name and address) holds the query, those inside the bounds first. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<>(() -> {
            String wanted = query.toLowerCase(Locale.ROOT).trim();
            List<Place> inside = new ArrayList<>(), outside = new ArrayList<>();
            for (Place place : places()) {
                String text = new AutocompletePrediction(place).getFullText(null).toString().toLowerCase(Locale.ROOT);
                if (!wanted.isEmpty() && text.contains(wanted)) {
                    (bounds != null && bounds.contains(place.getLatLng()) ? inside : outside).add(place);
                }
            }
            inside.addAll(outside);
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Place place : inside.subList(0, Math.min(MAX_PREDICTIONS, inside.size()))) {
                predictions.add(new AutocompletePrediction(place));
            }
            return new AutocompletePredictionBuffer(predictions);
        });
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new PendingResult<>(() -> {
            List<Place> found = new ArrayList<>();
            for (Place place : places()) {
                for (String id : placeIds) {
                    if (place.getId().equals(id)) found.add(place);
                }
            }
            return new PlaceBuffer(found);
        });
    }
}
