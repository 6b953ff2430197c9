/*
 * Shows one booking's quote in a full-screen dialog and lets the shipper either accept it, after
 * entering consignor and consignee details, or reject it with a reason. onCreateView builds the
 * network callback and the VolleyService, fills the summary views from the static model, and wires
 * the accept button, the reject button and the reason spinner. Each button validates its input and
 * adds fields to the base request from PrefUtils.getRequest, then posts to "shipper/accept" or
 * "shipper/reject". The shared callback tells the two replies apart by request type and closes the
 * dialog and host activity on success. newInstance must run before the dialog is shown, because
 * onCreateView reads the static model it sets.
 */
package com.lorvotix.shipper.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.interfaces.MyDialogCloseListener;
import com.lorvotix.shipper.model.QuoteResponseModel;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteResponseDailog extends DialogFragment {

    private Spinner selectreason;
    private IResult mResultCallback = null;
    private VolleyService mVolleyService;
    private PrefUtils pref;
    /**
     * Static, so it is shared by every instance of this dialog: newInstance overwrites it, and
     * onCreateView and both click handlers read it later, so any dialog still open sees the newest
     * model.
     */
    public static QuoteResponseModel data;
    private EditText other_reason;
    private LinearLayout reject_reason;
    private LinearLayout consignorlayout;
    /**
     * Captured once in onCreateView so the success callback can check it for
     * MyDialogCloseListener.
     */
    private Activity hostActivity;
    private  TextView cgcompany;
    private TextView cggst;
    private TextView cgphone;
    private TextView cgperson;
    private TextView cncompany;
    private TextView cnphone;
    private TextView cnperson;
    private ScrollView scroll;
    private TextView cngst;
    private TextView cnemail;
    private TextView cgemail;

    /**
     * Must run before the VolleyService is built, since the service is handed mResultCallback at
     * construction and would otherwise get null.
     */
    private void initVolleyCallback(){
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {

                // Only "shipper/accept" and "shipper/reject" are posted from this dialog, so every
                // other request type is handled as the reject reply.
                if(requestType.equals("shipper/accept")){
                    try {
                        // Only a "success" string equal to "true" closes anything; any other value
                        // leaves the dialog open with no message, and a missing key throws
                        // JSONException, which is only logged.
                        if(response.getString("success").equals("true")){
                            Toast.makeText(getActivity(), "Trip started successfully", Toast.LENGTH_LONG).show();
                            // The host is told first, then the dialog is dismissed, then the
                            // activity itself is finished, so the host's handler runs while it is
                            // still alive.
                            if (hostActivity instanceof MyDialogCloseListener)
                                ((MyDialogCloseListener) hostActivity).handleDialogClose();
                            dismiss();
                            if(getActivity()!=null)
                                getActivity().finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        if(response.getString("success").equals("true")){
                            Toast.makeText(getActivity(), "Booking Rejected successfully", Toast.LENGTH_LONG).show();
                            if (hostActivity instanceof MyDialogCloseListener)
                                ((MyDialogCloseListener) hostActivity).handleDialogClose();
                            dismiss();
                            if(getActivity()!=null)
                                getActivity().finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are logged and reported to the user.
            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                if (getActivity() != null) FancyToast.makeText(getActivity(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
    }

    /**
     * The model is kept in the static field rather than in fragment arguments.
     */
    public static QuoteResponseDailog newInstance(QuoteResponseModel model) {
        QuoteResponseDailog f = new QuoteResponseDailog();
        data = model;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.quoteresponse_dialog, container, false);
        hostActivity = getActivity();
        // Builds the callback before the VolleyService on the next lines consumes it.
        initVolleyCallback();
        pref = new PrefUtils(getActivity());
        mVolleyService = new VolleyService(mResultCallback, getActivity());
        ((TextView)view.findViewById(R.id.bk_id)).setText(data.getBookingId());
        ((TextView)view.findViewById(R.id.carrier)).setText(data.getCompanyName());
        ((TextView)view.findViewById(R.id.from)).setText(data.getFromAdd());
        ((TextView)view.findViewById(R.id.to)).setText(data.getToAdd());
        ((TextView)view.findViewById(R.id.regno)).setText(data.getRegno()+"  "+data.getVehicleType());
        ((TextView)view.findViewById(R.id.material)).setText(data.getMaterial());
        ((TextView)view.findViewById(R.id.squote)).setText(data.getShipperQuote()+" /-");
        ((TextView)view.findViewById(R.id.cquote)).setText(data.getCarrierQuote()+" /-");
        ((TextView)view.findViewById(R.id.h)).setText(data.getHeightM());
        ((TextView)view.findViewById(R.id.l)).setText(data.getLengthM());
        ((TextView)view.findViewById(R.id.w)).setText(data.getWidthM());
        ((TextView)view.findViewById(R.id.capacity)).setText(String.format("%d Ton", data.getCapTon()));
        ((TextView)view.findViewById(R.id.booking_date)).setText(data.getBooking_date());

        consignorlayout = view.findViewById(R.id.consignorlayout);
        scroll = view.findViewById(R.id.scroll);
        cngst = view.findViewById(R.id.cngst);
        cggst = view.findViewById(R.id.cggst);
        cgcompany = view.findViewById(R.id.cgcompany);
        cncompany = view.findViewById(R.id.cncompany);
        cgperson = view.findViewById(R.id.cgperson);
        cnperson = view.findViewById(R.id.cnperson);
        cgphone = view.findViewById(R.id.cgphone);
        cnphone = view.findViewById(R.id.cnphone);
        cnemail = view.findViewById(R.id.cnemail);
        cgemail = view.findViewById(R.id.cgemail);

        selectreason = view.findViewById(R.id.reason);
        reject_reason = view.findViewById(R.id.reject_reason);
        other_reason = view.findViewById(R.id.other_reason);
        // Both reason widgets start hidden; the first reject press only reveals the reason
        // section, and with the spinner still at position 0 it also shows "Select Reason".
        other_reason.setVisibility(View.GONE);
        reject_reason.setVisibility(View.GONE);
        Button reject = view.findViewById(R.id.reject);
        reject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A fresh base request is read from preferences on each press, before any
                // validation.
                JSONObject params = pref.getRequest();
                if(getActivity()!=null)
                    Constant.hideSoftKeyboard(getActivity());
                reject_reason.setVisibility(View.VISIBLE);
                // Position 0 counts as no reason chosen; position 3 needs typed text; any other
                // position posts at once.
                if(selectreason.getSelectedItemPosition()==0) {
                    Toast.makeText(getActivity(), "Select Reason", Toast.LENGTH_SHORT).show();
                }else if(selectreason.getSelectedItemPosition()==3){
                    if(other_reason.getText().toString().length()==0){
                        other_reason.setError("Please enter reason");
                        other_reason.requestFocus();
                    }else {
                        try {
                            params.put("vehicle_booking_id", data.getId());
                            // The spinner's selected item object is put into the JSON as the
                            // primary reason.
                            params.put("primary_reason", selectreason.getSelectedItem());
                            params.put("other_reason", other_reason.getText().toString());
                            mVolleyService.postDataVolley("shipper/reject", "shipper/reject", params);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }else {
                    try {
                        params.put("vehicle_booking_id", data.getId());
                        params.put("primary_reason", selectreason.getSelectedItem());
                        // The text field is read even when hidden, so this sends whatever it
                        // holds, often an empty string.
                        params.put("other_reason", other_reason.getText().toString());
                        mVolleyService.postDataVolley("shipper/reject", "shipper/reject", params);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                }
        });

        Button button = view.findViewById(R.id.accept);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Accept hides the reject section and reveals the consignor form; on a first press
                // the empty company field fails the first check below, so the user lands on the
                // form with an error shown.
                other_reason.setVisibility(View.GONE);
                reject_reason.setVisibility(View.GONE);
                if(getActivity()!=null)
                    Constant.hideSoftKeyboard(getActivity());
                consignorlayout.setVisibility(View.VISIBLE);
                scroll.scrollTo(0,consignorlayout.getBottom());

                String consignor_name = cgcompany.getText().toString();
                String consignor_p_name = cgperson.getText().toString();
                String consignor_phone = cgphone.getText().toString();
                String consignor_gstin = cggst.getText().toString();
                String consignee_name = cncompany.getText().toString();
                String consignee_p_name = cnperson.getText().toString();
                String consignee_phone = cnphone.getText().toString();
                String consignee_gstin = cngst.getText().toString();
                String consignee_email = cnemail.getText().toString();
                String consignor_email = cgemail.getText().toString();

                // Checks run in order and stop at the first failure, which gets an error, focus
                // and a scroll to that field.
                if(consignor_name.length()<3){
                    cgcompany.setError("Enter Consignor Company name should be min 3 letters");
                    cgcompany.requestFocus();
                    scroll.scrollTo(0, cgcompany.getBottom());
                }else if(consignor_p_name.length()<3){
                    cgperson.setError("Consignor Person name should be min 3 letters");
                    cgperson.requestFocus();
                    scroll.scrollTo(0, cgperson.getBottom());
                }else if(consignor_phone.length()!=10){
                    cgphone.setError("Consignor Phone Number should be min 10 digit");
                    cgphone.requestFocus();
                    scroll.scrollTo(0, cgphone.getBottom());
                }else if(!(consignor_email.length()==0) && !Constant.validateEmail(consignor_email)){
                    cgemail.setError("Enter Proper Email Id.");
                    cgemail.requestFocus();
                    scroll.scrollTo(0, cgemail.getBottom());
                }else if(!(consignor_gstin.length()==0) && consignor_gstin.length()<15){
                    cggst.setError("Enter 15 digit Consignor GST number");
                    cggst.requestFocus();
                    scroll.scrollTo(0, cggst.getBottom());
                }else if(consignee_name.length()==0){
                    cncompany.setError("Enter Consignee Company name");
                    cncompany.requestFocus();
                    scroll.scrollTo(0, cncompany.getBottom());
                }else if(consignee_p_name.length()<3){
                    cnperson.setError("Consignee Person name should be min 3 letters");
                    cnperson.requestFocus();
                    scroll.scrollTo(0, cnperson.getBottom());
                }else if(consignee_phone.length()!=10){
                    cnphone.setError("Enter Consignee Phone Number should be min 10 digit");
                    cnphone.requestFocus();
                    scroll.scrollTo(0, cnphone.getBottom());
                }else if(!(consignee_email.length()==0) && !Constant.validateEmail(consignee_email)){
                    cnemail.setError("Enter Proper Email Id.");
                    cnemail.requestFocus();
                    scroll.scrollTo(0, cnemail.getBottom());
                }else if(!(consignee_gstin.length()==0) && consignee_gstin.length()<15){
                    cngst.setError("Enter 15 digit Consignee GST number");
                    cngst.requestFocus();
                    scroll.scrollTo(0, cngst.getBottom());
                }else{
                    JSONObject params = pref.getRequest();

                    try {
                        // The id is sent as a string here, while the reject request puts
                        // data.getId() as it is.
                        params.put("vehicle_booking_id", ""+data.getId());
                        params.put("consignor_name", consignor_name);
                        params.put("consignor_contact_p_name", consignor_p_name);
                        params.put("consignor_phone", consignor_phone);
                        params.put("consignor_gst", consignor_gstin);
                        params.put("consignee_name", consignee_name);
                        params.put("consignee_contact_p_name", consignee_p_name);
                        params.put("consignee_phone", consignee_phone);
                        params.put("consignee_gst", consignee_gstin);
                        params.put("consignee_email", consignee_email);
                        params.put("consignor_email", consignor_email);
                        // With org.json, putting a null value removes the key, so "uid" is left
                        // out when "company_id" is not stored.
                        params.put("uid", pref.getString("company_id",null));

                        mVolleyService.postDataVolley("shipper/accept", "shipper/accept", params);
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }
            }
        });

        selectreason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 3 is the same position that the reject handler treats as needing free
                // text.
                if(i==3){
                    other_reason.setVisibility(View.VISIBLE);
                }else {
                    other_reason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null){
            // Makes the dialog window fill the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public void onPause() {

        super.onPause();
        // The dialog closes on any pause, so leaving the screen discards the entered form and the
        // user must reopen it.
        dismiss();
    }
}
