/*
 * Collects a new password twice and, once both entries are at least 6 characters and equal, posts
 * it to "shipper/updatepassword" on top of the base request from PrefUtils.getRequest. The
 * callback is built before the VolleyService in onCreateView, and a reply whose "success" is
 * "true" shows a toast and dismisses the dialog.
 */
package com.lorvotix.shipper.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordDailog extends DialogFragment {

    private EditText newpassword;
    private EditText confirmpassword;
    private IResult mResultCallback = null;
    private VolleyService mVolleyService;
    private PrefUtils pref;

    /**
     * Must run before the VolleyService is constructed, which takes mResultCallback.
     */
    private void initVolleyCallback(){
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("RESULT",response.toString());
               try {
                    // Any other "success" value leaves the dialog open with no message, and a
                    // missing key is only logged.
                    if(response.getString("success").equals("true")){
                        Toast.makeText(getActivity(), "password changed sucessfully", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                // Network failures are shown only while the fragment is still attached to an
                // activity.
                if (getActivity() != null) FancyToast.makeText(getActivity(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
    }

    public static UpdatePasswordDailog newInstance(String title) {
        UpdatePasswordDailog f = new UpdatePasswordDailog();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.updatepassword, container, false);
        initVolleyCallback();
        mVolleyService = new VolleyService(mResultCallback, getActivity());
        pref = new PrefUtils(getActivity());

        newpassword = view.findViewById(R.id.newpass);
        confirmpassword = view.findViewById(R.id.confirmpass);

        Button button = view.findViewById(R.id.submit);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String newpass = newpassword.getText().toString();
                String confirmpass = confirmpassword.getText().toString();

                // Checks run in order: the new password's length, then the confirmation's length,
                // then equality. For example, "abc12" (5 characters) stops at the first check.
                if(newpass.length()<6){
                    newpassword.setError("Password should be min 6 letters");
                    newpassword.requestFocus();
                }else if(confirmpass.length()<6){
                    confirmpassword.setError("Password should be min 6 letters");
                    confirmpassword.requestFocus();
                } else{
                    if(!newpass.equals(confirmpass)){
                        // Only an error is set here; focus stays where it was.
                        confirmpassword.setError("Password didn't match");
                    }else {
                        JSONObject params = pref.getRequest();
                        try {
                            params.put("password", newpass);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        mVolleyService.postDataVolley("shipper/updatepassword","shipper/updatepassword",params);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null){
            // Full width, but the height wraps the content, unlike the full-screen quote dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
