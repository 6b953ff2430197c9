package com.lorvotix.shipper.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that sends a form to the server: on "success" "true" it shows the server's message and
 * goes on (onDone), else it shows that message as an error.
 */
public abstract class FormActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                boolean done = "true".equals(response.optString("success"));
                FancyToast.makeText(getApplicationContext(), response.optString("message"), done ? FancyToast.SUCCESS : FancyToast.ERROR).show();
                if (done) onDone(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                FancyToast.makeText(getApplicationContext(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
        volleyService = new VolleyService(volleyCallback, this);
    }

    /** What follows an accepted form: closing the screen. */
    protected void onDone(JSONObject response) {
        finish();
    }

    /**
     * Puts each field's trimmed text into the request under its key; the first empty field gets an
     * error and stops it, returning null.
     */
    protected JSONObject fields(JSONObject request, Object... keyAndField) {
        try {
            for (int i = 0; i < keyAndField.length; i += 2) {
                EditText field = (EditText) keyAndField[i + 1];
                String value = field.getText().toString().trim();
                if (value.isEmpty()) {
                    field.setError("Required");
                    field.requestFocus();
                    return null;
                }
                request.put((String) keyAndField[i], value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
