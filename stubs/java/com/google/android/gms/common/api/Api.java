/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api(String name) {
    }
}
