/*
 * Connects the widgets of an UpdateCompany screen to that object's fields and routes six button
 * clicks to its upload and submit methods, then reverses all of it in unbind. The one-argument
 * constructor passes the window's decor view to the two-argument one, which finds each view by
 * resource id, casts it to the declared widget type and stores it in target. The five upload
 * buttons and the submit button are also kept in private fields here so that unbind can later
 * remove their click listeners. unbind may run only once per instance, because it clears target
 * first and a second call then throws IllegalStateException.
 */
package com.lorvotix.shipper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class UpdateCompany_ViewBinding implements Unbinder {
  private UpdateCompany target;

  /**
   * The five upload buttons and the submit button, kept only so unbind can clear their listeners;
   * the submit button has no field in target, so viewSubmit is the only reference to it here.
   */
  private View viewLogoImage;

  private View viewRegImage;

  private View viewPancardImage;

  private View viewGstImage;

  private View viewAddressImage;

  private View viewSubmit;

  @UiThread
  public UpdateCompany_ViewBinding(UpdateCompany target) {
    // The decor view is the root of the whole window, so every id in the screen's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCompany_ViewBinding(final UpdateCompany target, View source) {
    this.target = target;

    View view;
    // With ButterKnife's Utils, a missing id or a view of the wrong class fails at once with an
    // exception that includes the quoted description, so a layout change that drops or retypes a
    // widget shows up as soon as the screen opens.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.pancard = Utils.findRequiredViewAsType(source, R.id.pancard, "field 'pancard'", EditText.class);
    target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", EditText.class);
    target.cin = Utils.findRequiredViewAsType(source, R.id.cin, "field 'cin'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.acc_holder_name = Utils.findRequiredViewAsType(source, R.id.acc_holder_name, "field 'acc_holder_name'", EditText.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
    target.ifsc_code = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifsc_code'", EditText.class);
    target.bank_branch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bank_branch'", EditText.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.reglogo = Utils.findRequiredViewAsType(source, R.id.reglogo, "field 'reglogo'", ImageView.class);
    target.panlogo = Utils.findRequiredViewAsType(source, R.id.panlogo, "field 'panlogo'", ImageView.class);
    target.gstlogo = Utils.findRequiredViewAsType(source, R.id.gstlogo, "field 'gstlogo'", ImageView.class);
    target.addresslogo = Utils.findRequiredViewAsType(source, R.id.addresslogo, "field 'addresslogo'", ImageView.class);
    // The field is named aggreement but is filled from R.id.agree; renaming either side means
    // changing this lookup and the matching line in unbind.
    target.aggreement = Utils.findRequiredViewAsType(source, R.id.agree, "field 'aggreement'", CheckBox.class);
    // The button is looked up once as a plain View because the same object is needed for the typed
    // field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.logoimage, "field 'logoimage' and method 'uploadLogo'");
    target.logoimage = Utils.castView(view, R.id.logoimage, "field 'logoimage'", Button.class);
    viewLogoImage = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls uploadLogo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.regimage, "field 'regimage' and method 'uploadRc'");
    target.regimage = Utils.castView(view, R.id.regimage, "field 'regimage'", Button.class);
    viewRegImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadRc();
      }
    });
    view = Utils.findRequiredView(source, R.id.pancardimage, "field 'pancardimage' and method 'uploadPan'");
    target.pancardimage = Utils.castView(view, R.id.pancardimage, "field 'pancardimage'", Button.class);
    viewPancardImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadPan();
      }
    });
    view = Utils.findRequiredView(source, R.id.gstimage, "field 'gstimage' and method 'uploadGst'");
    target.gstimage = Utils.castView(view, R.id.gstimage, "field 'gstimage'", Button.class);
    viewGstImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadGst();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressimage, "field 'addressimage' and method 'uploadAddress'");
    target.addressimage = Utils.castView(view, R.id.addressimage, "field 'addressimage'", Button.class);
    viewAddressImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadAddress();
      }
    });
    target.txt_logo = Utils.findRequiredViewAsType(source, R.id.txt_logo, "field 'txt_logo'", TextView.class);
    target.txt_rc = Utils.findRequiredViewAsType(source, R.id.txt_rc, "field 'txt_rc'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    target.txt_pancard = Utils.findRequiredViewAsType(source, R.id.txt_pancard, "field 'txt_pancard'", TextView.class);
    target.txt_addressProof = Utils.findRequiredViewAsType(source, R.id.txt_addressProof, "field 'txt_addressProof'", TextView.class);
    // Only a click handler is bound for submit, with no field in target, so the quoted description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then set to null before anything is cleared, so a second
    // unbind call meets the null check and throws instead of clearing things twice.
    UpdateCompany target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every widget field of the screen is null, so code in the screen that runs
    // after unbind must not touch them.
    target.companyName = null;
    target.email = null;
    target.pancard = null;
    target.gst = null;
    target.cin = null;
    target.website = null;
    target.mobile = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.pincode = null;
    target.bank_name = null;
    target.acc_holder_name = null;
    target.acc_no = null;
    target.ifsc_code = null;
    target.bank_branch = null;
    target.logo = null;
    target.reglogo = null;
    target.panlogo = null;
    target.gstlogo = null;
    target.addresslogo = null;
    target.aggreement = null;
    target.logoimage = null;
    target.regimage = null;
    target.pancardimage = null;
    target.gstimage = null;
    target.addressimage = null;
    target.txt_logo = null;
    target.txt_rc = null;
    target.txt_gst = null;
    target.txt_pancard = null;
    target.txt_addressProof = null;

    // Each anonymous listener holds target, so detaching it stops the button from keeping the
    // screen alive or calling its methods after unbind.
    viewLogoImage.setOnClickListener(null);
    viewLogoImage = null;
    viewRegImage.setOnClickListener(null);
    viewRegImage = null;
    viewPancardImage.setOnClickListener(null);
    viewPancardImage = null;
    viewGstImage.setOnClickListener(null);
    viewGstImage = null;
    viewAddressImage.setOnClickListener(null);
    viewAddressImage = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
