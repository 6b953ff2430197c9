/*
 * Connects ReportByDate to its layout. The constructor fills btnDateRange from R.id.date and items
 * from R.id.items, and throws if either view is missing or of another type. unbind nulls both
 * fields; a second unbind throws because target is cleared first.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class ReportByDate_ViewBinding implements Unbinder {
  private ReportByDate target;

  @UiThread
  public ReportByDate_ViewBinding(ReportByDate target, View source) {
    this.target = target;

    target.btnDateRange = Utils.findRequiredViewAsType(source, R.id.date, "field 'btnDateRange'", Button.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportByDate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDateRange = null;
    target.items = null;
  }
}
