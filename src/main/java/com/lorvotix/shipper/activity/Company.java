/*
 * Collects a carrier company's profile, tax numbers, address, bank details and document images,
 * checks them in a fixed order and posts them as one JSON request. Each upload button opens an
 * image picker with its own request code. onActivityResult uses that code to store the chosen
 * image as a Base64 string in a matching field and to show a file name in the matching label.
 * submit reads the text fields and labels, stops at the first failing check, and otherwise fills
 * the request from PrefUtils.getRequest() and sends it through VolleyService. The success callback
 * marks the stored user Active and restarts at MainActivity.
 */
package com.lorvotix.shipper.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.FileUtils;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.VolleyService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class Company extends AppCompatActivity {

    /**
     * Request codes 0 to 4. Each upload handler passes one to showFileChooser, and
     * onActivityResult switches on it to decide which data field and label the picked image fills.
     */
    private static final int logoFile = 0;
    private static final int rcFile = 1;
    private static final int panFile = 2;
    private static final int gstFile = 3;
    private static final int addressProofFile = 4;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.pancard)
    EditText pancard;
    @BindView(R.id.gst)
    EditText gst;
    @BindView(R.id.cin)
    EditText cin;
    @BindView(R.id.website)
    EditText website;
    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.logoimage)
    Button logoimage;
    @BindView(R.id.regimage)
    Button regimage;
    @BindView(R.id.pancardimage)
    Button pancardimage;
    @BindView(R.id.gstimage)
    Button gstimage;
    @BindView(R.id.addressimage)
    Button addressimage;

    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.pincode)
    EditText pincode;

    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.acc_holder_name)
    EditText acc_holder_name;
    @BindView(R.id.acc_no)
    EditText acc_no;
    @BindView(R.id.ifsc_code)
    EditText ifsc_code;
    @BindView(R.id.bank_branch)
    EditText bank_branch;

    @BindView(R.id.agree)
    CheckBox aggreement;

    @BindView(R.id.txt_logo)
    TextView txt_logo;
    @BindView(R.id.txt_rc)
    TextView txt_rc;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_pancard)
    TextView txt_pancard;
    @BindView(R.id.txt_addressProof)
    TextView txt_addressProof;

    /**
     * Built in onCreate. The service is given the callback from initVolleyCallback, which is where
     * responses to the submit post arrive.
     */
    private VolleyService mVolleyService;
    private IResult mResultCallback;

    private final static String URL_API_Submit="carrier/companyinfo";

    private PrefUtils pref;
    User user;
    /**
     * Base64 strings of the picked images. Each stays null until its own pick passes the size
     * check and decodes, and submit sends them as they are.
     */
    private String logoFileData,rcFileData,panFileData,gstFileData,addressFileData;
    /**
     * Both fields get their real values in onCreate, once the activity has a context.
     */
    public Company() {
        mResultCallback = null;
        pref = null;

    }
    /**
     * Shared by every pick and overwritten each time. It only supplies the text put in the
     * matching label.
     */
    String selectedFileName;
    String emailPattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,3}$";


    /**
     * Checks only the length: 15 or more characters pass and 14 fail. submit calls it only when
     * the GST field is non-empty.
     */
    private boolean gstvalidation(String gst_number) {

        boolean result = false;
        if (gst_number.length() >= 15) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Checks only the length: 21 or more characters pass and 20 fail. Like the GST check, submit
     * skips it for an empty CIN field.
     */
    private boolean cinvalidation(String cin_number) {

        boolean result = false;
        if (cin_number.length() >= 21) {
            result = true;
        } else {
            result = false;
        }
        return result;

    }
    /**
     * NEW_TASK with CLEAR_TASK removes this activity and everything under it, so Back cannot
     * return to the form. finish() also ends this instance.
     */
    public void OpenMain(){
        Intent intent = new Intent(Company.this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Applies Android's WEB_URL pattern to the whole string. submit calls it only for a non-empty
     * website field.
     */
    boolean isValidUrl(String input) {
        return Patterns.WEB_URL.matcher(input).matches();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Every case follows the same steps: check the size, decode and store the Base64 data, then
     * set the label, so a file that does not decode leaves no label. A pick over the size limit
     * leaves both the label and the stored data as they were.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data){
        switch(requestCode){
            case logoFile:
                // Any other result, such as a cancelled picker, goes to the superclass and leaves
                // the stored data and label untouched.
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        // Because of <=, a size exactly equal to Constant.FILE_UPLOAD_SIZE still
                        // passes.
                        double filesize = FileUtils.getFileSize(fileUri, this);

                        if (filesize <= Constant.FILE_UPLOAD_SIZE) {
                            selectedFileName = "logo.png";
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            logoFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_logo.setText(selectedFileName);
                        } else {
                            FancyToast.makeText(getApplicationContext(), "File size should be less than or equals to 200kb.", 5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case rcFile:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        double filesize = FileUtils.getFileSize(fileUri, this);

                        if (filesize <= Constant.FILE_UPLOAD_SIZE) {
                            selectedFileName = "rc.png";
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            rcFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_rc.setText(selectedFileName);
                        } else {
                            FancyToast.makeText(getApplicationContext(), "File size should be less than or equals to 200kb.", 5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case panFile:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        double filesize = FileUtils.getFileSize(fileUri, this);

                        if (filesize <= Constant.FILE_UPLOAD_SIZE) {
                            selectedFileName = "pan.png";
                            // Clears the error that submit put on this label when it was empty, so
                            // the marker goes away once a usable pan image is chosen.
                            txt_pancard.setError(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            panFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_pancard.setText(selectedFileName);
                        } else {
                            FancyToast.makeText(getApplicationContext(), "File size should be less than or equals to 200kb.", 5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case gstFile:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        double filesize = FileUtils.getFileSize(fileUri, this);

                        if (filesize <= Constant.FILE_UPLOAD_SIZE) {
                            selectedFileName = "gst.png";
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            gstFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_gst.setText(selectedFileName);
                        } else {
                            FancyToast.makeText(getApplicationContext(), "File size should be less than or equals to 200kb.", 5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case addressProofFile:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Uri fileUri = data.getData();
                    try {
                        double filesize = FileUtils.getFileSize(fileUri, this);

                        if (filesize <= Constant.FILE_UPLOAD_SIZE) {
                            selectedFileName = "add_proof.png";
                            // Clears the upload error set by submit, as for the pan label.
                            txt_addressProof.setError(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            addressFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_addressProof.setText(selectedFileName);
                        } else {
                            FancyToast.makeText(getApplicationContext(), "File size should be less than or equals to 200kb.", 5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                // Unknown request codes are ignored.
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        // Must run after setContentView, because binding looks up views in the inflated layout.
        // Every @BindView field is null until then.
        ButterKnife.bind(this);
        this.pref = new PrefUtils(this);
        // The stored user supplies the company name that is prefilled in the form below.
        this.user = PrefUtils.getUser();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The callback has to exist before the service is built, because the service receives the
        // current value of mResultCallback. The constructor leaves it null.
        initVolleyCallback();
        mVolleyService = new VolleyService(mResultCallback, this);
        companyName.setText(user.getCompany());
    }

    /**
     * Asks for any openable image through a chooser. The request code comes back unchanged in
     * onActivityResult and selects the slot to fill. If no app can handle GET_CONTENT, a toast is
     * shown and no result arrives.
     */
    private void showFileChooser(int requestCode) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.logoimage)
    void uploadLogo() {
        // The literal 0 equals logoFile, so the result lands in the logo case.
        showFileChooser(0);
    }
    @OnClick(R.id.regimage)
    void uploadRc() {
        showFileChooser(rcFile);
    }
    @OnClick(R.id.pancardimage)
    void uploadPan() {
        showFileChooser(panFile);
    }
    @OnClick(R.id.gstimage)
    void uploadGst() {
        showFileChooser(gstFile);
    }
    @OnClick(R.id.addressimage)
    void uploadAddress() {
        showFileChooser(addressProofFile);
    }

    @OnClick(R.id.submit)
    void submit() {

        String company_name = this.companyName.getText().toString();
        String company_email = this.email.getText().toString();
        String company_pan = this.pancard.getText().toString();
        String company_gst = this.gst.getText().toString();
        String company_cin = this.cin.getText().toString();
        String company_website = this.website.getText().toString();
        String company_mobile = this.mobile.getText().toString();

        // A proof counts as uploaded when its label is non-empty. onActivityResult sets the label
        // after a pick that passes the size check and decodes.
        String pan_proof = this.txt_pancard.getText().toString();
        String add_proof = this.txt_addressProof.getText().toString();

        String company_address = this.address.getText().toString();
        String company_city = this.city.getText().toString();
        String company_state = this.state.getText().toString();
        String company_pincode = this.pincode.getText().toString();

        String bank_name = this.bank_name.getText().toString();
        String account_holder_name = this.acc_holder_name.getText().toString();
        String account_number = this.acc_no.getText().toString();
        String bank_ifsc = this.ifsc_code.getText().toString();
        String bank_branch = this.bank_branch.getText().toString();

        if (TextUtils.isEmpty(company_name)) {
            showError(this.companyName, "Please Enter Company Name");
        } else if (company_name.length() < 3) {
            showError(this.companyName, "Please Enter Min 3 characters");
        } else if (!company_email.matches(this.emailPattern)) {
            showError(this.email, "Please Enter Valid Email");
        } else if (company_pan.length() < 10) {
            showError(this.pancard, "Enter valid pancard number");
        } else if (!company_gst.equals("") && !gstvalidation(company_gst)) {
            showError(this.gst, "Enter valid GST number");
        } else if (!company_cin.equals("") && !cinvalidation(company_cin)) {
            showError(this.cin, "Enter valid CIN number");
        } else if (!company_website.equals("") && !isValidUrl(company_website)) {
            showError(this.website, "Enter proper website");
        } else if (company_mobile.length() < 10 || company_mobile.length() > 15) {
            showError(this.mobile, "Enter Valid Phone No");
        } else if(pan_proof.length()==0){
            txt_pancard.setError("Please Upload Pancard");
            txt_pancard.setFocusable(true);
        } else if(add_proof.length()==0){
            txt_addressProof.setError("Please Upload Address Proof");
            txt_addressProof.setFocusable(true);
        } else if (company_address.length() == 0) {
            showError(this.address, "Enter valid Address");
        } else if (company_city.length() == 0) {
            showError(this.city, "Enter valid City");
        } else if (company_state.length() == 0) {
            showError(this.state, "Enter valid State");
        } else if (company_pincode.length() < 6) {
            showError(this.pincode, "Enter valid Pincode");
        } else if (bank_name.length() == 0) {
            showError(this.bank_name, "Enter valid Bank Name");
        } else if (account_holder_name.length() < 3) {
            showError(this.acc_holder_name, "Enter valid Account Holder Name");
        } else if (account_number.length() == 0) {
            showError(this.acc_no, "Enter valid Account Number");
        } else if (bank_ifsc.length() < 3) {
            showError(this.ifsc_code, "Enter valid IFSC/RTGS code");
        } else if (bank_branch.length() != 0) {
            if (this.aggreement.isChecked()) {
                // The form values are added on top of whatever PrefUtils.getRequest() returns, and
                // same-named keys are overwritten.
                JSONObject request = PrefUtils.getRequest();
                try {
                    request.put("company_name", company_name);
                    request.put("company_email", company_email);
                    request.put("company_pancard", company_pan);
                    request.put("company_gst", company_gst);
                    request.put("company_cin_no", company_cin);
                    request.put("company_website", company_website);
                    request.put("company_phone_number", company_mobile);
                    request.put("company_address", company_address);
                    request.put("company_city", company_city);
                    request.put("company_state", company_state);
                    request.put("company_pincode", company_pincode);
                    request.put("bank_name", bank_name);
                    request.put("account_holder_name", account_holder_name);
                    request.put("bank_account_number", account_number);
                    request.put("bank_ifsc", bank_ifsc);
                    request.put("bank_branch", bank_branch);
                    // org.json's put removes the key when the value is null. A logo, RC or GST
                    // image that was never picked is therefore left out of the request rather than
                    // sent as null.
                    request.put("logo", logoFileData);
                    request.put("rc", rcFileData);
                    request.put("pancard", panFileData);
                    request.put("gst", gstFileData);
                    request.put("address_proof", addressFileData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("value" + request);
                // The path doubles as the request type, which notifySuccess compares against to
                // pick out this response.
                this.mVolleyService.postDataVolley(URL_API_Submit, URL_API_Submit, request);
                // Returns here, so the toast below is shown only when the agreement box is
                // unchecked and nothing has been sent.
                return;
            }
            Toast.makeText(getApplicationContext(), "Please Select CheckBox if you want to proceed.", Toast.LENGTH_LONG).show();
        } else {
            showError(this.bank_branch, "Enter Bank Branch");
        }
    }

    /**
     * Sets the message on the field and moves focus there, so the user lands on the first invalid
     * input.
     */
    private void showError(EditText field, String s) {
        field.setError(s);
        field.requestFocus();
    }
    private void initVolleyCallback() {
        this.mResultCallback = new IResult() {
            // The success path runs only when the request type is the submit path and the
            // "success" value reads as the string "true". Any other value leaves the user on this
            // screen with no message.
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("Result", response.toString());
                if (requestType.equals(Company.URL_API_Submit)) {
                    try {
                        if (response.getString("success").equals("true")) {
                            FancyToast.makeText(getApplicationContext(), "Successfully Added Company details", FancyToast.SUCCESS).show();
                            // Reloads the stored user, sets its status to Active and writes it
                            // back as Gson JSON under the "user" key before MainActivity opens.
                            User user = PrefUtils.getUser();
                            user.setStatus("Active");
                            PrefUtils.setString("user", new Gson().toJson(user));
                            OpenMain();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("company_data" + response);
            }
            public void notifyError(String requestType, VolleyError error) {
            }
        };
    }
}
