/*
 * Connects ToastDialog's title and detail text-view fields to views in a given tree, and clears
 * them on unbind.
 */
package com.quavidex.charge.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  public ToastDialog_ViewBinding(ToastDialog target, View source) {
    this.target = target;

    // Throws when either id is missing or does not belong to a TextView.
    target.tvToastTitle = Utils.findRequiredViewAsType(source, R.id.tv_toast_title, "field 'tvToastTitle'", TextView.class);
    target.tvToastDetail = Utils.findRequiredViewAsType(source, R.id.tv_toast_detail, "field 'tvToastDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastDialog target = this.target;
    // Calling unbind twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToastTitle = null;
    target.tvToastDetail = null;
  }
}
