/*
 * submit checks the fields in FIELDS order; the first failure is marked and focused, and nothing
 * is sent. Valid values go under the matching KEYS into the stored request, which is posted to
 * addusers. The reply arrives in onAnswer, which toasts the message and empties the form for the
 * next user.
 */
package com.lorvotix.shipper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a user to the shipper's company; every field is required and the email must be valid.
 */
public class AddUser extends ServerFragment {
    /**
     * FIELDS and KEYS are parallel arrays: index i of one pairs with index i of the other, so both
     * must change together.
     */
    private static final int[] FIELDS = {R.id.firstname, R.id.lastname, R.id.email, R.id.mobile, R.id.password};
    private static final String[] KEYS = {"firstname", "lastname", "email", "mobile", "password"};
    /**
     * Kept from onCreateView so that submit and onAnswer can find the fields.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_user, container, false);
        view.findViewById(R.id.submit).setOnClickListener(v -> submit());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.add_user));
    }

    private void submit() {
        JSONObject request = PrefUtils.getRequest();
        try {
            for (int i = 0; i < FIELDS.length; i++) {
                EditText field = view.findViewById(FIELDS[i]);
                String value = field.getText().toString().trim();
                // Emptiness is tested first. Example: a blank email gets "Required", and "abc"
                // fails validateEmail and gets "Enter a valid email".
                if (value.isEmpty() || (FIELDS[i] == R.id.email && !Constant.validateEmail(value))) {
                    field.setError(value.isEmpty() ? "Required" : "Enter a valid email");
                    field.requestFocus();
                    return;
                }
                request.put(KEYS[i], value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after every field has passed.
        volleyService.postDataVolley(Constant.addusers, Constant.addusers, request);
    }

    @Override
    protected void onAnswer(String requestType, JSONObject response) {
        // Always shown as a success toast; then every field is emptied.
        FancyToast.makeText(getActivity(), response.optString("message"), FancyToast.SUCCESS).show();
        for (int id : FIELDS) ((EditText) view.findViewById(id)).setText(null);
    }
}
