/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api<Object> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();
}
