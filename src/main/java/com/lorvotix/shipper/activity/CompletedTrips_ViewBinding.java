/*
 * Binds CompletedTrips' offline banner and list fields to their views by id, and each lookup
 * requires the view to exist with the declared type. Calling unbind nulls both fields.
 */
package com.lorvotix.shipper.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class CompletedTrips_ViewBinding implements Unbinder {
  private CompletedTrips target;

  @UiThread
  public CompletedTrips_ViewBinding(CompletedTrips target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedTrips_ViewBinding(CompletedTrips target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.internetstatus, "field 'status'", LinearLayout.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedTrips target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.items = null;
  }
}
