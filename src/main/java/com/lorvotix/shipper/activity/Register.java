/*
 * The six fields go through FormActivity.fields into a new JSONObject and are posted to register.
 * On "success" "true" FormActivity closes the screen, which returns to the screen that opened it.
 */
package com.lorvotix.shipper.activity;

import android.os.Bundle;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;

import org.json.JSONObject;

/**
 * Registers a new shipper company and its first user, who logs in afterwards.
 */
public class Register extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // findViewById results pass as Object, and fields casts each one to EditText, so every
            // id here must be an EditText. Fields are checked in this order, and the first empty
            // one stops the send.
            JSONObject request = fields(new JSONObject(),
                    "firstname", findViewById(R.id.firstname), "lastname", findViewById(R.id.lastname),
                    "company", findViewById(R.id.company_name), "email", findViewById(R.id.email),
                    "mobile", findViewById(R.id.mobile), "password", findViewById(R.id.password));
            if (request != null) volleyService.postDataVolley(Constant.register, Constant.register, request);
        });
    }
}
