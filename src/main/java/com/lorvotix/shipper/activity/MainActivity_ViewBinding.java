/*
 * Binding happens when the activity passes itself in, after its layout is set. Each required view
 * is looked up by id; a missing one fails at once with a message naming the field or handler. The
 * two layout fields are assigned onto the activity. Each drawer item gets a listener that forwards
 * its click to the MainActivity method named in its message. unbind undoes all of this in one
 * call, and may be called only once.
 */
package com.lorvotix.shipper.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

/**
 * Binds the drawer and toolbar and wires each drawer item to MainActivity's handler.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private MainActivity target;

  /**
   * Each of these view fields keeps a clicked item so that unbind can remove its listener later.
   */
  private View viewConsole;

  private View viewAddUser;

  private View viewSupport;

  private View viewAboutus;

  private View viewInvoice;

  private View viewTerms;

  private View viewPrivacy;

  private View viewProfile;

  private View viewUpdateCompany;

  private View viewLogout;

  private View viewReports;

  private View viewDisplayUser;

  private View viewLanguage;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content are found;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each drawer item in turn; the per-item fields keep the references.
    View view;
    // Throws if the id is missing or the view is of another type; the string names the field in
    // that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws when the id is absent, naming the handler, so a layout missing a drawer item fails at
    // bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.console, "method 'openconsole'");
    viewConsole = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just passed
    // on, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openconsole();
      }
    });
    // The remaining items follow the same steps: required lookup, keep the view, and forward the
    // click to the named method.
    view = Utils.findRequiredView(source, R.id.add_user, "method 'adduser'");
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adduser();
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "method 'opensupport'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.opensupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus, "method 'openaboutus'");
    viewAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openaboutus();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "method 'openinvoice'");
    viewInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openinvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'terms'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'profile'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_company, "method 'update_company'");
    viewUpdateCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update_company();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.reports, "method 'reports'");
    viewReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reports();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_user, "method 'displayuser'");
    viewDisplayUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayuser();
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'language'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, instead of failing on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Dropping these references lets the activity be collected once the views no longer point back
    // to it.
    target.drawer = null;
    target.toolbar = null;

    // Each listener is removed before its view is forgotten, so a late click cannot call into the
    // unbound activity.
    viewConsole.setOnClickListener(null);
    viewConsole = null;
    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewAboutus.setOnClickListener(null);
    viewAboutus = null;
    viewInvoice.setOnClickListener(null);
    viewInvoice = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewUpdateCompany.setOnClickListener(null);
    viewUpdateCompany = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewReports.setOnClickListener(null);
    viewReports = null;
    viewDisplayUser.setOnClickListener(null);
    viewDisplayUser = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
  }
}
