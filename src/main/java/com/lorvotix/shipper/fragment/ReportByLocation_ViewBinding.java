/*
 * Connects ReportByLocation to its layout. src and dest come from R.id.from and R.id.to, and
 * clicks on the R.id.submit view call target.submit(). Each lookup throws if its view is missing,
 * and the field lookups also throw if the view is of another type. unbind clears the fields and
 * the click listener; calling it a second time throws.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class ReportByLocation_ViewBinding implements Unbinder {
  private ReportByLocation target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View view7f090240;

  @UiThread
  public ReportByLocation_ViewBinding(final ReportByLocation target, View source) {
    this.target = target;

    View view;
    target.src = Utils.findRequiredViewAsType(source, R.id.from, "field 'src'", AutoCompleteTextView.class);
    target.dest = Utils.findRequiredViewAsType(source, R.id.to, "field 'dest'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view7f090240 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
    // double tap sends a single location request.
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
    ReportByLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.src = null;
    target.dest = null;

    view7f090240.setOnClickListener(null);
    view7f090240 = null;
  }
}
