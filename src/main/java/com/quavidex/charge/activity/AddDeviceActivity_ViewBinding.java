/*
 * Binds AddDeviceActivity's RecyclerView on top of the base bindings. The super constructor runs
 * first, so the title views are bound as well. Unbinding clears this field, then delegates to the
 * base unbind.
 */
package com.quavidex.charge.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class AddDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvDeviceModel = Utils.findRequiredViewAsType(source, R.id.rv_device_model, "field 'rvDeviceModel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceModel = null;

    // The base binding keeps its own target reference, so it can still clear the title fields and
    // click listeners.
    super.unbind();
  }
}
