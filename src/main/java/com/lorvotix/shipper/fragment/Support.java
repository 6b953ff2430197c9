/*
 * Checks the typed message and posts it, together with the logged-in user's request fields, as the
 * support request. On success it shows the server's reply and empties the box.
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
 * Sends a message to the support team.
 */
public class Support extends ServerFragment {
    /**
     * Kept as a field so that onAnswer can clear it after the server accepts the message.
     */
    private EditText message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        message = view.findViewById(R.id.message);
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            String text = message.getText().toString().trim();
            // Whitespace-only text counts as empty: the field shows an error and nothing is sent.
            if (text.isEmpty()) {
                message.setError("Enter your message");
                return;
            }
            JSONObject request = PrefUtils.getRequest();
            try {
                request.put("message", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            volleyService.postDataVolley(Constant.support, Constant.support, request);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.support));
    }

    @Override
    protected void onAnswer(String requestType, JSONObject response) {
        FancyToast.makeText(getActivity(), response.optString("message"), FancyToast.SUCCESS).show();
        // Cleared only on success; on failure ServerFragment shows the error and the text stays
        // for another try.
        message.setText(null);
    }
}
