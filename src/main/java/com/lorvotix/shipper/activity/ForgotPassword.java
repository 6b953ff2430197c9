/*
 * The single field goes under "userId" into a new JSONObject rather than PrefUtils.getRequest(),
 * and is posted to forgotpassword. FormActivity's callback then toasts the server's message and
 * closes the screen when "success" is "true".
 */
package com.lorvotix.shipper.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;

import org.json.JSONObject;

/**
 * Asks the server to send a new password to the user's email or mobile number.
 */
public class ForgotPassword extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        EditText email = findViewById(R.id.email);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // fields returns null when the box is blank, after marking it Required and focusing
            // it, so nothing is posted.
            JSONObject request = fields(new JSONObject(), "userId", email);
            if (request != null) volleyService.postDataVolley(Constant.forgotpassword, Constant.forgotpassword, request);
        });
    }
}
