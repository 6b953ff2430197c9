/* Stand-in for the old Google Places API and its GoogleApiClient (play-services-places is not served): searches a small gazetteer file, stubs/resources/places.tsv, for real. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** A result worked out when asked for: at once by await, or posted to the main thread for a callback. */
public class PendingResult<R extends Result> {
    private final Callable<R> work;

    public PendingResult(Callable<R> work) {
        this.work = work;
    }

    public R await(long time, TimeUnit unit) {
        try {
            return work.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(await(0, TimeUnit.SECONDS)));
    }
}
