/*
 * Looks up the internetstatus LinearLayout and the items ListView in the source view and assigns
 * them to the Invoice target's fields. Invoice.onDestroyView calls unbind, which nulls both fields
 * so late network callbacks can tell the views are gone.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class Invoice_ViewBinding implements Unbinder {
  private Invoice target;

  @UiThread
  public Invoice_ViewBinding(Invoice target, View source) {
    this.target = target;

    target.internetstatus = Utils.findRequiredViewAsType(source, R.id.internetstatus, "field 'internetstatus'", LinearLayout.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invoice target = this.target;
    // A binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.internetstatus = null;
    target.items = null;
  }
}
