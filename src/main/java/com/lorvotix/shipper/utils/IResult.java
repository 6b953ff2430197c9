/*
 * Receives a request's outcome, tagged by request type: JSON response or Volley error.
 */
package com.lorvotix.shipper.utils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IResult {

    void notifySuccess(String requestType, JSONObject response);
    void notifyError(String requestType, VolleyError error);
}
