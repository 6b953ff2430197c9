/*
 * Subclasses pass the path and the empty-list text to the constructor and implement show; onCreate
 * builds the callback and service and loads at once. One callback serves every request. Answers to
 * the path fill or clear the list, and answers to any other path only call load. A subclass that
 * posts an action through volleyService therefore gets a refreshed list without further code. A
 * network error on any request shows the empty text.
 */
package com.lorvotix.shipper.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list that the server fills from one path; what any other request answers, the list loads
 * again.
 */
public abstract class ListActivity extends BaseActivity {
    protected ListView items;
    /**
     * Both the URL posted to and the requestType that tells the list's own answer apart from
     * action replies.
     */
    private final String path;
    /**
     * Text of the dialog shown when a load is empty or a request fails.
     */
    private final String empty;

    protected ListActivity(String path, String empty) {
        this.path = path;
        this.empty = empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        items = findViewById(R.id.items);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                // Checked before "success", so an action's reply reloads the list whatever the
                // server said.
                if (!requestType.equals(path)) {
                    load();
                } else if (!"true".equals(response.optString("success")) || data == null || data.length() == 0) {
                    // Clearing the adapter keeps the rows of an earlier load from staying on
                    // screen.
                    items.setAdapter(null);
                    showAlert(empty);
                } else {
                    show(data.toString());
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                showAlert(empty);
            }
        };
        volleyService = new VolleyService(volleyCallback, this);
        load();
    }

    /**
     * Sends the stored request from PrefUtils to the path. It uses volleyService, so it can only
     * run from onCreate onward.
     */
    protected void load() {
        volleyService.postDataVolley(path, path, PrefUtils.getRequest());
    }

    /** Shows the server's list, given as JSON. */
    protected abstract void show(String data);
}
