/*
 * Binds the ListView with id items from the source view into the target's items field when
 * constructed. On unbind it clears that field and its own target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class DisplayUser_ViewBinding implements Unbinder {
  private DisplayUser target;

  @UiThread
  public DisplayUser_ViewBinding(DisplayUser target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
  }
}
