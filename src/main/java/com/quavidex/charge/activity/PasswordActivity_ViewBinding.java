/*
 * Binds PasswordActivity's layout fields to views found under the given root and routes taps on
 * the OK view to onViewClicked through a debouncing click listener. unbind reverses this by
 * clearing every bound field and the click listener, and it may run only once per binding.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class PasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PasswordActivity target;

  private View tvOkView;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layPassword = Utils.findRequiredViewAsType(source, R.id.lay_password, "field 'layPassword'", LinearLayout.class);
    target.layDeviceID = Utils.findRequiredViewAsType(source, R.id.lay_device_id, "field 'layDeviceID'", LinearLayout.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etDeviceID = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'etDeviceID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // The OK view is kept here so unbind can still remove its listener after the target's field is
    // cleared.
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPassword = null;
    target.layDeviceID = null;
    target.etDeviceName = null;
    target.etPassword = null;
    target.etDeviceID = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    super.unbind();
  }
}
