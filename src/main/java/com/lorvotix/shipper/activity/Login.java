/*
 * Signs a shipper in. login() checks the two fields and posts the credentials with the stored push
 * token to shipper/login. The callback from initVolleyCallback then saves the returned user and
 * company id, and opens Company for a pending account or MainActivity otherwise. onCreate also
 * asks once for storage write permission on API 23 and later, with request code 101 linking the
 * request to onRequestPermissionsResult. The other click handlers only open forgot-password,
 * registration or the dialer.
 */
package com.lorvotix.shipper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BaseActivity {

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.password)
    EditText password;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runtime permissions exist only above API 22, so older devices skip the check.
        if (Build.VERSION.SDK_INT > 22 && !checkIfAlreadyhavePermission()) {
            requestForSpecificPermission();
        }
        // The callback is created before the service so the VolleyService constructor receives it
        // rather than null.
        initVolleyCallback();
        volleyService = new VolleyService(volleyCallback,this);
    }

    private void requestForSpecificPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }
    @OnClick(R.id.forgot_password)
    void forgot()
    {
        startActivity(new Intent(getApplicationContext(), ForgotPassword.class));
    }

    @OnClick(R.id.register)
    void register()
    {
        startActivity(new Intent(getApplicationContext(), Register.class));
    }

    @OnClick(R.id.phone_call)
    void call() {
        // ACTION_DIAL only fills the dialer with the number from resources; the user still places
        // the call, so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.phone_call), null));
        startActivity(callIntent);
    }

    @OnClick(R.id.login)
    void login() {
        Constant.hideSoftKeyboard(this);
        String userId=email.getText().toString().trim().toLowerCase();
        String passcode=password.getText().toString();
        if(userId.length()==0){
            email.setError("Enter Email or Mobile No.");
            email.requestFocus();
        }else if(passcode.length()==0){
            password.setError("Enter Password.");
            password.requestFocus();
        }else {
            JSONObject json = new JSONObject();
            try {
                json.put("userId",userId);
                json.put("password",passcode);
                json.put("type","Shipper");
                // With no stored token the value is null, and JSONObject.put then drops the key
                // instead of sending it.
                json.put("gcm_token",PrefUtils.getString("gcm_token",null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            volleyService.postDataVolley("login","shipper/login",json);
        }

    }

    private void initVolleyCallback(){
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                try {
                    if (response.getString("success").equals("true")) {
                        // The raw data object is stored as text under "user" and read straight
                        // back through PrefUtils.getUser(), the same source MainActivity reads the
                        // signed-in user from.
                        PrefUtils.setString("user", response.getString("data").toString());
                        user = PrefUtils.getUser();
                        PrefUtils.setString("company_id", user.getCompanyId());
                        Intent intent;
                        // A "Pending" status opens company setup; any other status goes to the
                        // main screen.
                        if(user.getStatus().equals("Pending"))
                        intent = new Intent(Login.this, Company.class);
                        else
                            intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so Back from the next screen does
                        // not return here.
                        finish();
                    } else {
                        FancyToast.makeText(getApplicationContext(),"Invalid email id or password", FancyToast.ERROR).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the user sees no message.
                    e.printStackTrace();
                }
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                FancyToast.makeText(getApplicationContext(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
    }

    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("permission granted");
                } else {
                    System.out.println("permission not granted");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
