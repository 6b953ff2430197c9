/*
 * Connects the login layout to the activity. It assigns the two text fields and routes clicks on
 * the call, forgot-password, register and login views to the matching activity methods. The
 * clickable views are kept in fields only so that unbind can remove their listeners, after which
 * the binding cannot be used again.
 */
package com.lorvotix.shipper.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View viewPhoneCall;

  private View viewForgotPassword;

  private View viewRegister;

  private View viewLogin;

  @UiThread
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_call, "method 'call'");
    viewPhoneCall = view;
    // Each listener is a debouncing one, so taps that arrive before the first has been handled are
    // dropped instead of running the method several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgot'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    viewPhoneCall.setOnClickListener(null);
    viewPhoneCall = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
