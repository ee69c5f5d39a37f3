/*
 * Binds the version text, both switches and the privacy row of a SettingActivity after the base
 * bindings, and routes privacy-row clicks to onViewClicked. The row is kept in layPrivacyView so
 * unbind can remove its listener. Unbind then clears the fields, releases the base bindings, and
 * throws if called a second time.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.charge.weidge.SwitchView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the click listener set below.
   */
  private View layPrivacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.svNotification = Utils.findRequiredViewAsType(source, R.id.sv_notification, "field 'svNotification'", SwitchView.class);
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    layPrivacyView = view;
    // Clicks that follow too quickly after the previous one are dropped, so a double tap opens the
    // privacy screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.svNotification = null;
    target.svRefresh = null;

    layPrivacyView.setOnClickListener(null);
    layPrivacyView = null;

    super.unbind();
  }
}
