/*
 * Connects a Company activity to its layout. The constructor finds each required view by id, casts
 * it to the field's type and stores it in the activity. It gives the five upload buttons and the
 * submit button click listeners that call the matching Company method. Each clicked view is also
 * kept in its own view field so unbind can remove its listener. unbind clears every field and
 * listener and can succeed only once per binding.
 */
package com.lorvotix.shipper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class Company_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null here marks a binding that has
     * already been unbound.
     */
    private Company target;
    /**
     * Each holds one clicked view so that unbind can detach its listener without looking the view
     * up again. For example, view7f090158 is the logo button and view7f090240 is the submit
     * button.
     */
    private View view7f09004c;
    private View view7f090158;
    private View view7f0901f1;
    private View view7f0901a7;
    private View view7f090112;
    private View view7f090240;
    @UiThread
    public Company_ViewBinding(Company target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public Company_ViewBinding(final Company target, View source) {
        this.target = target;
        View view;
        // The description string names the field in the library's error message when the id is
        // missing or the view has a different type.
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.pancard = Utils.findRequiredViewAsType(source, R.id.pancard, "field 'pancard'", EditText.class);
        target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", EditText.class);
        target.cin = Utils.findRequiredViewAsType(source, R.id.cin, "field 'cin'", EditText.class);
        target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        // The lookup and the cast are done in separate steps because this view serves both a field
        // and a click method. The uncast view is needed again for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.logoimage, "field 'logoimage' and method 'uploadLogo'");
        target.logoimage = Utils.castView(view, R.id.logoimage, "field 'logoimage'", Button.class);
        view7f090158 = view;
        // DebouncingOnClickListener drops further clicks in the same frame, so a fast double tap
        // opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadLogo();
            }
        });
        view = Utils.findRequiredView(source, R.id.regimage, "field 'regimage' and method 'uploadRc'");
        target.regimage = Utils.castView(view, R.id.regimage, "field 'regimage'", Button.class);
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadRc();
            }
        });
        view = Utils.findRequiredView(source, R.id.pancardimage, "field 'pancardimage' and method 'uploadPan'");
        target.pancardimage = Utils.castView(view, R.id.pancardimage, "field 'pancardimage'", Button.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadPan();
            }
        });
        view = Utils.findRequiredView(source, R.id.gstimage, "field 'gstimage' and method 'uploadGst'");
        target.gstimage = Utils.castView(view, R.id.gstimage, "field 'gstimage'", Button.class);
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadGst();
            }
        });
        view = Utils.findRequiredView(source, R.id.addressimage, "field 'addressimage' and method 'uploadAddress'");
        target.addressimage = Utils.castView(view, R.id.addressimage, "field 'addressimage'", Button.class);
        view7f09004c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadAddress();
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
        target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
        target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
        target.acc_holder_name = Utils.findRequiredViewAsType(source, R.id.acc_holder_name, "field 'acc_holder_name'", EditText.class);
        target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
        target.ifsc_code = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifsc_code'", EditText.class);
        target.bank_branch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bank_branch'", EditText.class);
        target.aggreement = Utils.findRequiredViewAsType(source, R.id.agree, "field 'aggreement'", CheckBox.class);
        target.txt_logo = Utils.findRequiredViewAsType(source, R.id.txt_logo, "field 'txt_logo'", TextView.class);
        target.txt_rc = Utils.findRequiredViewAsType(source, R.id.txt_rc, "field 'txt_rc'", TextView.class);
        target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
        target.txt_pancard = Utils.findRequiredViewAsType(source, R.id.txt_pancard, "field 'txt_pancard'", TextView.class);
        target.txt_addressProof = Utils.findRequiredViewAsType(source, R.id.txt_addressProof, "field 'txt_addressProof'", TextView.class);
        // submit has no field, so only the view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view7f090240 = view;
        // The debounce also keeps a quick double tap from calling submit, and so posting the
        // request, twice in one frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target, then nulls the field before clearing anything, so a second call
        // throws IllegalStateException instead of touching the views again.
        Company target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so none of its methods that read them
        // may run once unbinding is done.
        target.companyName = null;
        target.email = null;
        target.pancard = null;
        target.gst = null;
        target.cin = null;
        target.website = null;
        target.mobile = null;
        target.logoimage = null;
        target.regimage = null;
        target.pancardimage = null;
        target.gstimage = null;
        target.addressimage = null;
        target.address = null;
        target.city = null;
        target.state = null;
        target.pincode = null;
        target.bank_name = null;
        target.acc_holder_name = null;
        target.acc_no = null;
        target.ifsc_code = null;
        target.bank_branch = null;
        target.aggreement = null;
        target.txt_logo = null;
        target.txt_rc = null;
        target.txt_gst = null;
        target.txt_pancard = null;
        target.txt_addressProof = null;

        // Removing the listeners stops the views from holding listeners that reference the target.
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f09004c.setOnClickListener(null);
        view7f09004c = null;
        view7f090240.setOnClickListener(null);
        view7f090240 = null;
    }
}
