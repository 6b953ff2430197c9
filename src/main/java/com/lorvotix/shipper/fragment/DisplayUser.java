/*
 * Lists the company's users and sends edits or status changes for one user at a time. onResume
 * posts the displayusers request, and onAnswer (reached through ServerFragment only on a
 * successful answer) fills the ListView with an adapter that calls back into edit and
 * changeStatus. Those build a body with request(user) and post updateUser or status. When that
 * answer comes back, any type other than displayusers triggers load again, so the list is
 * refetched after every change.
 */
package com.lorvotix.shipper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.adapter.DisplayUserAdapter;
import com.lorvotix.shipper.model.DisplayUserModel;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The company's users: edit a user's name and mobile number, or switch the user between Active
 * and Inactive.
 */
public class DisplayUser extends ServerFragment {
    @BindView(R.id.items)
    ListView items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.display_user));
        // Runs on every resume, so the list is refetched each time the page comes back into view,
        // not only when it is first created.
        load();
    }

    private void load() {
        volleyService.postDataVolley(Constant.displayusers, Constant.displayusers, PrefUtils.getRequest());
    }

    @Override
    protected void onAnswer(String requestType, JSONObject response) throws Exception {
        if (!requestType.equals(Constant.displayusers)) {
            load();
            return;
        }
        // A missing "data" array throws JSONException here; ServerFragment catches it and the list
        // stays as it was.
        DisplayUserModel[] users = new Gson().fromJson(response.getJSONArray("data").toString(), DisplayUserModel[].class);
        // The adapter gets method references, so a row's actions call edit or changeStatus with
        // that row's model.
        items.setAdapter(new DisplayUserAdapter(getActivity(), Arrays.asList(users), this::edit, this::changeStatus));
    }

    private void edit(DisplayUserModel user) {
        // Three bare fields are stacked vertically in the order first name, last name, mobile,
        // each prefilled with the current value.
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText firstname = field(form, user.getFirstname());
        EditText lastname = field(form, user.getLastname());
        EditText mobile = field(form, user.getPhoneMobile());
        new AlertDialog.Builder(getActivity()).setTitle("Edit user").setView(form)
                .setPositiveButton("Save", (dialog, which) -> {
                    // The body is built inside the Save handler, so the field texts are read when
                    // Save is tapped, not when the dialog opens.
                    JSONObject request = request(user);
                    try {
                        request.put("firstname", firstname.getText().toString().trim());
                        request.put("lastname", lastname.getText().toString().trim());
                        request.put("mobile", mobile.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    volleyService.postDataVolley(Constant.updateUser, Constant.updateUser, request);
                })
                .setNegativeButton("Cancel", null).show();
    }

    private EditText field(LinearLayout form, String value) {
        EditText field = new EditText(getActivity());
        field.setText(value);
        form.addView(field);
        return field;
    }

    private void changeStatus(DisplayUserModel user) {
        JSONObject request = request(user);
        try {
            // Toggles from the shown state: "Active" becomes "Inactive", and anything else,
            // including null or "Inactive", becomes "Active".
            request.put("status", "Active".equals(user.getStatus()) ? "Inactive" : "Active");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyService.postDataVolley(Constant.status, Constant.status, request);
    }

    private JSONObject request(DisplayUserModel user) {
        // Starts from a fresh body carrying the logged-in user_id and company_id, then adds "id"
        // for the user being changed, so the server sees both who asks and whom the change
        // concerns.
        JSONObject request = PrefUtils.getRequest();
        try {
            request.put("id", user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
