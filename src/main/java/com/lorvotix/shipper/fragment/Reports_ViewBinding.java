/*
 * Routes clicks on the R.id.shipment view to target.submit() through a debouncing listener, and
 * sets no fields on the target. The lookup throws if the view is absent. unbind removes the
 * listener, and a second unbind throws because target is already null.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class Reports_ViewBinding implements Unbinder {
  private Reports target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view7f090221;

  @UiThread
  public Reports_ViewBinding(final Reports target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shipment, "method 'submit'");
    view7f090221 = view;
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
    Reports target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
