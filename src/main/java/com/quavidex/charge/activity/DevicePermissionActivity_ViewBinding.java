/*
 * Connects DevicePermissionActivity to its view tree: it finds the iv_scan view, routes its clicks
 * to onViewClicked through a debouncing listener, and keeps the view so unbind can detach it.
 */
package com.quavidex.charge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class DevicePermissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevicePermissionActivity target;

  private View view7f090096;

  public DevicePermissionActivity_ViewBinding(DevicePermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevicePermissionActivity_ViewBinding(final DevicePermissionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. The listener is cleared so the view no longer calls back into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090096.setOnClickListener(null);
    view7f090096 = null;

    super.unbind();
  }
}
