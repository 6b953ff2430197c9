/*
 * Connects PrivacyPolicy's content and progress fields to the views with those ids under the given
 * root, and clears them again on unbind.
 */
package com.lorvotix.shipper.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.shipper.R;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  private PrivacyPolicy target;

  @UiThread
  public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicy target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.progress = null;
  }
}
