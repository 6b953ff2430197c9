/*
 * Looks up this activity's offline banner and list views in the given root and assigns them to its
 * fields, failing if either id is missing or of another type; unbind clears them again and may be
 * called only once.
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

public class InTransit_ViewBinding implements Unbinder {
  private InTransit target;

  @UiThread
  public InTransit_ViewBinding(InTransit target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InTransit_ViewBinding(InTransit target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.internetstatus, "field 'status'", LinearLayout.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InTransit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.items = null;
  }
}
