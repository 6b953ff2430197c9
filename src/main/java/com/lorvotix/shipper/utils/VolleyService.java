/*
 * Sends GET or POST requests, with an optional JSON body, through one Volley queue that all
 * instances share. Each JSON reply or error goes to the callback together with the caller's
 * request type, so one callback can tell several requests apart. Both public methods go through
 * send, which builds the queue on first use.
 */
package com.lorvotix.shipper.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lorvotix.shipper.R;

import org.json.JSONObject;

/**
 * Sends JSON requests to the server named by the string resource server_url and hands each answer
 * to the callback with the request type it was sent under.
 */
public class VolleyService {
    /**
     * Static, so every instance shares one queue; it stays null until the first send creates and
     * starts it.
     */
    private static RequestQueue queue;
    private final IResult resultCallback;
    private final Context context;

    public VolleyService(IResult resultCallback, Context context) {
        this.resultCallback = resultCallback;
        this.context = context;
    }

    public void postDataVolley(final String requestType, String path, JSONObject body) {
        send(requestType, Request.Method.POST, path, body);
    }

    public void getDataVolley(final String requestType, String path) {
        send(requestType, Request.Method.GET, path, null);
    }

    private void send(final String requestType, int method, String path, JSONObject body) {
        if (queue == null) {
            // Built by hand with a disk cache in the app's cache directory and a HurlStack
            // network, so it must be started before it dispatches anything.
            queue = new RequestQueue(new DiskBasedCache(context.getCacheDir()), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        // The path is appended exactly as given, so the caller supplies any leading slash.
        String url = context.getString(R.string.server_url) + path;
        queue.add(new JsonObjectRequest(method, url, body,
                response -> {
                    // With a null callback, replies and errors are dropped.
                    if (resultCallback != null) resultCallback.notifySuccess(requestType, response);
                },
                error -> {
                    if (resultCallback != null) resultCallback.notifyError(requestType, error);
                }));
    }
}
