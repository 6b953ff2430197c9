/*
 * The form is filled from the user that BaseActivity loaded in onCreate. Submit sends the names
 * and mobile number to profileupdate. A picture chosen through the system chooser is sent as
 * base64 to changeimage, and the password is changed in a dialog. The form's replies go through
 * FormActivity's callback. An accepted reply ("success" "true") toasts and calls the onDone here,
 * which stores the returned user and leaves the screen open.
 */
package com.lorvotix.shipper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.dialog.UpdatePasswordDailog;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.PrefUtils;

import org.json.JSONObject;

/**
 * The logged-in user's name and mobile number, picture and password. What the server accepts is
 * stored back as the user.
 */
public class Profile extends FormActivity {
    /**
     * Request code that links onActivityResult to the picture chooser.
     */
    private static final int PICK_PICTURE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        EditText firstname = findViewById(R.id.firstname);
        EditText lastname = findViewById(R.id.lastname);
        EditText mobile = findViewById(R.id.mobile);
        // user comes from PrefUtils.getUser() in BaseActivity.onCreate, so this screen needs a
        // stored login.
        firstname.setText(user.getFirstname());
        lastname.setText(user.getLastname());
        mobile.setText(user.getMobile());
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Starts from the stored request so that its keys travel with the update; a null
            // result means the first empty field was marked and nothing is sent.
            JSONObject request = fields(PrefUtils.getRequest(), "firstname", firstname, "lastname", lastname, "mobile", mobile);
            if (request != null) volleyService.postDataVolley(Constant.profileupdate, Constant.profileupdate, request);
        });
        findViewById(R.id.pic).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE));
        findViewById(R.id.change_password).setOnClickListener(v ->
                UpdatePasswordDailog.newInstance("Change password").show(getSupportFragmentManager(), "password"));
    }

    /** The server answers with the updated user, which is stored as the logged-in one. */
    @Override
    protected void onDone(JSONObject response) {
        // Replaces FormActivity's finish, so the screen stays open. The stored "user" changes only
        // when "data" is an object, and this screen's own user field is not reloaded.
        JSONObject updated = response.optJSONObject("data");
        if (updated != null) PrefUtils.setString("user", updated.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled chooser and an empty result.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null) return;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            JSONObject request = PrefUtils.getRequest();
            // Any failure while decoding the bitmap or building the request is caught below, and
            // then nothing is sent.
            request.put("profilepic", Constant.getEncoded64ImageStringFromBitmap(bitmap));
            volleyService.postDataVolley(Constant.changeimage, Constant.changeimage, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
