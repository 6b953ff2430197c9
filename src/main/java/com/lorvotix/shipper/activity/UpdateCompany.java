/*
 * Shows a carrier's company profile as an editable form, then validates the form and posts it back
 * to the server. On start it requests the stored details. The response fills the text fields,
 * keeps the server's image strings for preview, and decodes them into the five thumbnails. Each
 * upload button opens an image picker whose request code names the document. onActivityResult
 * turns the chosen image into a Base64 string, which submit sends with the text fields. Both
 * requests share one callback object that tells them apart by tag. A successful submit marks the
 * saved user Active and restarts at the main screen.
 */
package com.lorvotix.shipper.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.dialog.CompanyImageDailog;
import com.lorvotix.shipper.model.CompanyVerificationModel;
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

/**
 * Holds the state shared by three asynchronous paths: the display response, the picker results and
 * submit. Field values written by one path are read later by another, so none of them may be
 * assumed set when the screen first appears.
 */
public class UpdateCompany extends AppCompatActivity {


    /**
     * Fixed name given to the most recent pick, overwritten on each accepted image and used only
     * as the label text.
     */
    String fileName;
    /**
     * Labels that show the fixed file name after a pick; the text of txt_pancard and
     * txt_addressProof also counts as an upload in submit.
     */
    @BindView(R.id.txt_logo)
    TextView txt_logo;

    @BindView(R.id.txt_rc)
    TextView txt_rc;
    @BindView(R.id.txt_pancard)
    TextView txt_pancard;

    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_addressProof)
    TextView txt_addressProof;

    /**
     * Must be ticked before submit builds and sends a request.
     */
    @BindView(R.id.agree)
    CheckBox aggreement;

    /**
     * Built in onCreate around mResultCallback; every post passes its path twice, once as the URL
     * part and once as the tag that notifySuccess branches on.
     */
    private VolleyService mVolleyService;
    /**
     * Null until initVolleyCallback runs, and handed to VolleyService by value, so it has to be
     * assigned before the service is constructed.
     */
    private IResult mResultCallback = null;
    /**
     * Submit path, also used as the tag of its response.
     */
    private static final String URL_API_Submit="carrier/companyinfo";

    /**
     * Path that returns the current company details, also used as its tag.
     */
    private final String URL_API_display="carrier/edit_company_details";

    /**
     * Used on a successful submit to read the saved user before its status is rewritten.
     */
    private PrefUtils pref = null;

    //VALIDATION
    String emailRegex = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,3}$";


    //IMAGE
    private static final int logoFile=0;
    /**
     * Request codes 0 to 4 (logoFile is 0) tell onActivityResult which document a picked image
     * belongs to.
     */
    private static final int rcFile=1;
    private static final int panFile=2;
    private static final int gstFile=3;
    private static final int addressProofFile=4;

    /**
     * Base64 of images the user picked on this screen; each stays null until a pick passes the
     * size check, and is sent as is in submit.
     */
    private String rcFileData,logoFileData,panFileData,gstFileData,addressFileData;
    /**
     * Image strings returned by the display request, shown in the preview dialog; the pan and
     * address ones also satisfy submit's upload checks. A missing rc or gst key is stored as the
     * four-letter text "null".
     */
    private String logoimagedata,rcdimagedata,pancardimagedata,gstcardimagedata,addressimagedata;

    /**
     * Filled from the display response and read back in submit.
     */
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

    /**
     * Thumbnails filled by decoding the server's image strings; tapping one opens the preview
     * dialog.
     */
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.reglogo)
    ImageView reglogo;
    @BindView(R.id.panlogo)
    ImageView panlogo;
    @BindView(R.id.gstlogo)
    ImageView gstlogo;
    @BindView(R.id.addresslogo)
    ImageView addresslogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup has to happen in this order: the layout and view bindings come first, then the
        // callback, then the service that holds the callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_company);
        ButterKnife.bind(this);

        pref=new PrefUtils(this);
        // Must run before the next line, or the service would keep the null callback and no
        // response would be handled.
        initVolleyCallback();

        mVolleyService = new VolleyService(mResultCallback,this);

        // The body is the base request from PrefUtils with no extra fields; the form stays empty
        // until the response reaches notifySuccess.
        mVolleyService.postDataVolley(URL_API_display,URL_API_display, PrefUtils.getRequest());

        // Each thumbnail passes whatever string its field holds at tap time, which is null until
        // the display response has set it.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CompanyImageDailog color1 = new CompanyImageDailog().newInstance(logoimagedata);
                color1.show(ft, "DialogFragment");

            }
        });
        reglogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prints the registration image string to standard output before opening its
                // preview.
                System.out.println("rcdimagedata"+rcdimagedata);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CompanyImageDailog color1 = new CompanyImageDailog().newInstance(rcdimagedata);
                color1.show(ft, "DialogFragment");

            }
        });

        panlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CompanyImageDailog color1 = new CompanyImageDailog().newInstance(pancardimagedata);
                color1.show(ft, "DialogFragment");

            }
        });

        gstlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CompanyImageDailog color1 = new CompanyImageDailog().newInstance(gstcardimagedata);
                color1.show(ft, "DialogFragment");

            }
        });

        addresslogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CompanyImageDailog color1 = new CompanyImageDailog().newInstance(addressimagedata);
                color1.show(ft, "DialogFragment");

            }
        });

    }

    /**
     * This and the next four handlers differ only in the request code they pass, which decides the
     * field onActivityResult writes.
     */
    @OnClick(R.id.logoimage)
    void uploadLogo()
    {
        showFileChooser(logoFile);
    }

    @OnClick(R.id.regimage)
    void uploadRc()
    {
        showFileChooser(rcFile);
    }

    @OnClick(R.id.pancardimage)
    void uploadPan()
    {
        showFileChooser(panFile);
    }

    @OnClick(R.id.gstimage)
    void uploadGst()
    {
        showFileChooser(gstFile);
    }

    @OnClick(R.id.addressimage)
    void uploadAddress()
    {
        showFileChooser(addressProofFile);
    }

    @OnClick(R.id.btn_submit)
    void submit()
    {
        String companyname = companyName.getText().toString();
        String semail = email.getText().toString();
        String spancard = pancard.getText().toString();
        String sgst = gst.getText().toString();
        String scin = cin.getText().toString();
        String swebsite = website.getText().toString();
        String smobile = mobile.getText().toString();
        String saddressimage = txt_addressProof.getText().toString();
        String pancardimage1 = txt_pancard.getText().toString();


        String saddress = address.getText().toString();
        String scity = city.getText().toString();
        String sstate = state.getText().toString();
        String spincode = pincode.getText().toString();
        String sbank_name = bank_name.getText().toString();
        String sacc_holder_name = acc_holder_name.getText().toString();
        String sacc_no = acc_no.getText().toString();
        String sifsc_code = ifsc_code.getText().toString();
        String sbank_branch = bank_branch.getText().toString();



        if (TextUtils.isEmpty(companyname)) {
            // An empty name fails here; a name of one or two characters fails the next check. For
            // example, "AB" is rejected and "ABC" passes.
            showError(companyName, "Please Enter Company Name");
        }
        else if (companyname.length()<3)
        {
            showError(companyName, "Please Enter Min 3 characters");
        }
        else if (!semail.matches(emailRegex)) {
            showError(email, "Please Enter Valid Email");
        }

        else if (spancard.length()<10) {
            // Only the length is checked: any ten or more characters pass.
            showError(pancard, "Enter valid pancard number");
        }
        else if(!sgst.equals("") && !gstvalidation(sgst))
        {
            // GST is optional. An empty value skips the check; otherwise gstvalidation needs at
            // least 15 characters.
            showError(gst, "Enter valid GST number");
        }
        else if(!scin.equals("") && !cinvalidation(scin))
        {
            // CIN is optional; a non-empty value needs at least 21 characters.
            showError(cin, "Enter valid CIN number");
        }

        else if(!swebsite.equals("") && !isWebsiteValid(swebsite))
        {
            // Website is optional; a non-empty value must match Android's Patterns.WEB_URL as a
            // whole.
            showError(website, "Enter proper website");
        }
        else if (smobile.length()<10 || smobile.length()>15) {
            // Accepts 10 to 15 characters inclusive. A 9-digit number fails, and so does one of 16
            // digits.
            showError(mobile, "Enter Valid Phone No");
        }
        else if (pancardimagedata==null && pancardimage1.length()==0) {
            // The pan image passes if the server sent one or the label has text. The label is a
            // TextView, so it gets setError directly rather than showError, which takes an
            // EditText.
            txt_pancard.setError("Please Upload Pancard");
            txt_pancard.setFocusable(true);
        }
        else if (addressimagedata==null && saddressimage.length()==0) {
            // Same rule as the pan check, using the server's address image or the label set by a
            // pick.
            txt_addressProof.setError("Please Upload Address Proof");
            txt_addressProof.setFocusable(true);
        }
        else if (saddress.length()<6) {
            // Address, city, state, pincode and bank fields are checked by length only, never by
            // character type.
            showError(address, "Enter valid address");
        }
        else if (scity.length()<2) {
            showError(city, "Enter valid city");
        }
        else if (sstate.length()<2) {
            showError(state, "Enter valid state");
        }
        else if (spincode.length()<6) {
            showError(pincode, "Enter valid pincode");
        }
        else if (sbank_name.length()<3) {
            showError(bank_name, "Enter valid Bank Name");
        }
        else if (sacc_holder_name.length()<3) {
            showError(acc_holder_name, "Enter valid Account Holder Name");
        }
        else if (sacc_no.length()<9) {
            showError(acc_no, "Enter valid Account Number");
        }
        else if (sifsc_code.length()<3) {
            showError(ifsc_code, "Enter valid IFSC/RTGS code");
        }
        else if (sbank_branch.length()==0) {
            showError(bank_branch, "Enter Bank Branch");
        }

        else if(!aggreement.isChecked()){

            // The last gate before sending. An unticked box only shows a toast, and no field is
            // marked.
            Toast.makeText(getApplicationContext(),"Please Select CheckBox if you want to proceed.",Toast.LENGTH_LONG).show();
        }


        else {
            // Starts from the base request and adds the form values. An image the user did not
            // pick this session leaves its field null, and org.json's put drops the key for a null
            // value.
            JSONObject value = PrefUtils.getRequest();
            try {
                value.put("company_name",companyname);
                value.put("company_email",semail);
                value.put("company_pancard",spancard);
                value.put("company_gst",sgst);
                value.put("company_cin_no",scin);
                value.put("company_website",swebsite);
                value.put("company_phone_number",smobile);
                value.put("company_address",saddress);
                value.put("company_city",scity);
                value.put("company_state",sstate);
                value.put("company_pincode",spincode);
                value.put("bank_name",sbank_name);
                value.put("account_holder_name",sacc_holder_name);
                value.put("bank_account_number",sacc_no);
                value.put("bank_ifsc",sifsc_code);
                value.put("bank_branch",sbank_branch);
                value.put("logo",logoFileData);
                value.put("rc",rcFileData);
                value.put("pancard",panFileData);
                value.put("gst",gstFileData);
                value.put("address_proof",addressFileData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Prints the whole request to standard output, including any Base64 image data.
            System.out.println("value"+value);

            // The response comes back through notifySuccess under the submit tag.
            mVolleyService.postDataVolley(URL_API_Submit,URL_API_Submit, value);

        }
    }


    /**
     * Checks length only: any 15 or more characters pass, with no check of the pattern.
     */
    private boolean gstvalidation(final String gst) {

        return gst.length() >= 15;
    }

    /**
     * Checks length only: 21 or more characters pass.
     */
    private boolean cinvalidation(final String cin) {

        return cin.length() >= 21;
    }
    /**
     * Marks the field and moves focus to it so the error shows next to the failing input.
     */
    private void showError(EditText field, String msg) {
        field.setError(msg);
        field.requestFocus();
    }
    /**
     * Builds the single callback for both requests. notifySuccess picks a branch by tag;
     * notifyError is empty, so a failed request changes nothing on screen.
     */
    private void initVolleyCallback() {

        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String tag, JSONObject response) {
                Log.d("Result", response.toString());

                // For the submit response, only a "success" value whose text is "true" goes on;
                // any other value leaves the user on this screen with no message.
                if (tag.equals(URL_API_Submit)) {
                    try {
                        if (response.getString("success").equals("true")) {
                            // if success update user_details and go next Step
                            FancyToast.makeText(getApplicationContext(), "Successfully Updated Company Details", FancyToast.SUCCESS).show();
                            // Rewrites the stored "user" JSON with status Active, so screens that
                            // read it later see the new status.
                            User user = pref.getUser();
                            user.setStatus("Active");
                            PrefUtils.setString("user", new Gson().toJson(user));
                            // Called last because OpenMain finishes this activity.
                            OpenMain();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Every text value is read before any field is set. A missing key throws
                // JSONException, which is caught below, so then no field is filled at all.
                if (tag.equals(URL_API_display)) {
                    try {
                        if (response.getString("success").equals("true")) {
                            // Every key is read with getString, which throws when the key is
                            // absent, except the two certificate keys below.
                            JSONObject jsonObject=response.getJSONObject("data");
                            CompanyVerificationModel companyVerificationModel=new CompanyVerificationModel();
                            companyVerificationModel.setCompanyName(jsonObject.getString("company_name"));
                            companyVerificationModel.setCompanyEmailid(jsonObject.getString("company_emailid"));
                            companyVerificationModel.setPancard(jsonObject.getString("pancard"));
                            companyVerificationModel.setGst(jsonObject.getString("gst"));
                            companyVerificationModel.setCompanyCinNo(jsonObject.getString("company_cin_no"));
                            companyVerificationModel.setWebsite(jsonObject.getString("website"));
                            companyVerificationModel.setMobile(jsonObject.getString("phone_mobile"));
                            companyVerificationModel.setStreetAddress(jsonObject.getString("street_address"));
                            companyVerificationModel.setCity(jsonObject.getString("city"));
                            companyVerificationModel.setState(jsonObject.getString("state"));
                            companyVerificationModel.setPincode(jsonObject.getString("pincode"));
                            companyVerificationModel.setBankName(jsonObject.getString("bank_name"));
                            companyVerificationModel.setAccountHolderName(jsonObject.getString("account_holder_name"));
                            companyVerificationModel.setBankAccountNumber(jsonObject.getString("bank_account_number"));
                            companyVerificationModel.setBankIfsc(jsonObject.getString("bank_ifsc"));
                            companyVerificationModel.setBankBranch(jsonObject.getString("bank_branch"));
                            companyVerificationModel.setLogo(jsonObject.getString("logo"));
                            // The registration and GST certificate images may be absent; each is
                            // then stored as the text "null", not a Java null.
                            if (jsonObject.has("registrationcertificateimage")){
                                companyVerificationModel.setRegistrationcertificate(jsonObject.getString("registrationcertificateimage"));
                            }else {
                                companyVerificationModel.setRegistrationcertificate("null");
                            }
                            if (jsonObject.has("gstcertificateimage")){
                                companyVerificationModel.setGstcertificateimage(jsonObject.getString("gstcertificateimage"));
                            }else {
                                companyVerificationModel.setGstcertificateimage("null");
                            }
                            companyVerificationModel.setPancardimage(jsonObject.getString("pancardimage"));
                            companyVerificationModel.setAddressproofimage(jsonObject.getString("addressproofimage"));

                            companyName.setText(companyVerificationModel.getCompanyName());
                            email.setText(companyVerificationModel.getCompanyEmailid());
                            pancard.setText(companyVerificationModel.getPancard());
                            gst.setText(companyVerificationModel.getGst());
                            cin.setText(companyVerificationModel.getCompanyCinNo());
                            website.setText(companyVerificationModel.getWebsite());
                            mobile.setText(companyVerificationModel.getMobile());
                            address.setText(companyVerificationModel.getStreetAddress());
                            city.setText(companyVerificationModel.getCity());
                            state.setText(companyVerificationModel.getState());
                            pincode.setText(companyVerificationModel.getPincode());
                            bank_name.setText(companyVerificationModel.getBankName());
                            acc_holder_name.setText(companyVerificationModel.getAccountHolderName());
                            acc_no.setText(companyVerificationModel.getBankAccountNumber());
                            ifsc_code.setText(companyVerificationModel.getBankIfsc());
                            bank_branch.setText(companyVerificationModel.getBankBranch());
                            // These strings feed the preview dialogs and the upload checks in
                            // submit; they are not sent back with the request.
                            pancardimagedata=companyVerificationModel.getPancardimage();
                            addressimagedata=companyVerificationModel.getAddressproofimage();
                            gstcardimagedata=companyVerificationModel.getGstcertificateimage();
                            logoimagedata=companyVerificationModel.getLogo();
                            rcdimagedata=companyVerificationModel.getRegistrationcertificate();

                            // All five decodes share one try block. An exception in any of them
                            // skips the thumbnails after it but keeps those already set.
                            try {
                                byte[] decodedString = Base64.decode(companyVerificationModel.getLogo(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                logo.setImageBitmap(decodedByte);
                                byte[] decodedString1 = Base64.decode(companyVerificationModel.getRegistrationcertificate(), Base64.DEFAULT);
                                Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
                                reglogo.setImageBitmap(decodedByte1);
                                byte[] decodedString2 = Base64.decode(companyVerificationModel.getPancardimage(), Base64.DEFAULT);
                                Bitmap decodedByte2 = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
                                panlogo.setImageBitmap(decodedByte2);
                                byte[] decodedString3 = Base64.decode(companyVerificationModel.getGstcertificateimage(), Base64.DEFAULT);
                                Bitmap decodedByte3 = BitmapFactory.decodeByteArray(decodedString3, 0, decodedString3.length);
                                gstlogo.setImageBitmap(decodedByte3);
                                byte[] decodedString4 = Base64.decode(companyVerificationModel.getAddressproofimage(), Base64.DEFAULT);
                                Bitmap decodedByte4 = BitmapFactory.decodeByteArray(decodedString4, 0, decodedString4.length);
                                addresslogo.setImageBitmap(decodedByte4);


                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Left empty: a network or server error neither alerts the user nor retries.
            @Override
            public void notifyError(String tag, VolleyError error) {

            }
        };
    }

    public void OpenMain()
    {
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen cannot
        // return here.
        Intent i=new Intent(this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Also closes this screen in case the flags do not remove it at once.
        finish();
    }

    /**
     * Used only for a non-empty website; the whole string has to match, not just part of it.
     */
    boolean isWebsiteValid(String website1) {
        return Patterns.WEB_URL.matcher(website1).matches();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the views this screen inflates pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The type argument becomes the request code that comes back to onActivityResult. Any app that
     * offers openable images can answer.
     */
    private void showFileChooser(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent .addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), type);
        } catch (ActivityNotFoundException ex) {
            // Shown when no app can handle the picker, in which case no result ever arrives.
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Each case follows the same steps: it reads the URI, checks the size, turns the image
        // into a Base64 string and sets the label. It then returns, which skips the call to super.
        switch (requestCode) {
            case logoFile:
                if (resultCode == RESULT_OK) {

                    // Reached only when the result is OK; a cancelled pick goes to the break and
                    // then to super.
                    Uri fileUri = data.getData();

                    try {
                        // The size is read from the picked file itself, and
                        // Constant.FILE_UPLOAD_SIZE sets the limit. A file at exactly the limit is
                        // still accepted.
                        long fileSize= FileUtils.getFileSize(fileUri,this);
                        if(fileSize<=Constant.FILE_UPLOAD_SIZE)
                        {
                            fileName = "logo.png";
                            // The picked file is decoded to a Bitmap and then encoded again by
                            // Constant's helper. So the stored string is made from the decoded
                            // image, not from the original file's bytes.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            logoFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_logo.setText(fileName);

                        }
                        else
                        {
                            // An oversized file leaves the earlier data and label as they were.
                            FancyToast.makeText(getApplicationContext(),"File size should be less than or equals to 200kb.",5).show();
                        }
                    } catch (Exception e) {
                        // A failure while reading the size or the image is only printed; the field
                        // keeps its earlier value, and the label is not changed if the failure
                        // came before setText.
                        e.printStackTrace();
                    }
                    return;
                }
                break;
            case rcFile:
                if (resultCode == RESULT_OK) {

                    // Same steps as the logo case, writing rcFileData and the rc label.
                    Uri fileUri = data.getData();

                    try {
                        long fileSize= FileUtils.getFileSize(fileUri,this);
                        if(fileSize<=Constant.FILE_UPLOAD_SIZE)
                        {
                            fileName = "rc.png";
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            rcFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_rc.setText(fileName);

                        }
                        else
                        {
                            FancyToast.makeText(getApplicationContext(),"File size should be less than or equals to 200kb.",5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;
            case panFile:
                if (resultCode == RESULT_OK) {

                    // Same steps as the logo case, writing panFileData.
                    Uri fileUri = data.getData();

                    try {
                        long fileSize= FileUtils.getFileSize(fileUri,this);
                        if(fileSize<=Constant.FILE_UPLOAD_SIZE)
                        {
                            fileName = "pan.png";
                            // Clears the error that submit may have set, so it disappears once a
                            // valid pan image is chosen.
                            txt_pancard.setError(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            panFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_pancard.setText(fileName);
                        }
                        else
                        {
                            FancyToast.makeText(getApplicationContext(),"File size should be less than or equals to 200kb.",5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;
            case gstFile:
                if (resultCode == RESULT_OK) {

                    // Same steps as the logo case, writing gstFileData and the gst label.
                    Uri fileUri = data.getData();

                    try {
                        long fileSize= FileUtils.getFileSize(fileUri,this);
                        if(fileSize<=Constant.FILE_UPLOAD_SIZE)
                        {
                            fileName = "gst.png";
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            gstFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_gst.setText(fileName);

                        }
                        else
                        {
                            FancyToast.makeText(getApplicationContext(),"File size should be less than or equals to 200kb.",5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;

            case addressProofFile:
                if (resultCode == RESULT_OK) {

                    // Same steps as the logo case, writing addressFileData.
                    Uri fileUri = data.getData();

                    try {
                        long fileSize= FileUtils.getFileSize(fileUri,this);
                        if(fileSize<=Constant.FILE_UPLOAD_SIZE)
                        {
                            fileName = "add_proof.png";
                            // Clears the error submit set for a missing address proof.
                            txt_addressProof.setError(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                            addressFileData = Constant.getEncoded64ImageStringFromBitmap(bitmap);
                            txt_addressProof.setText(fileName);

                        }
                        else
                        {
                            FancyToast.makeText(getApplicationContext(),"File size should be less than or equals to 200kb.",5).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;

            default:
                // Codes this screen did not issue return here without going to super.
                return;
        }
        // only reached for a known request code whose result was not OK
        super.onActivityResult(requestCode, resultCode, data);
    }

}
