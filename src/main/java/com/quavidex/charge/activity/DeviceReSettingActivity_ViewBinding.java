/*
 * Connects DeviceReSettingActivity to its layout. It assigns the two EditText fields, the Save
 * TextView and the three-button voltage array. It also sends clicks from Save, the three voltage
 * buttons and the remove-history view to the single onViewClicked(View) through debouncing
 * listeners. Each clickable view is kept in its own field so unbind can detach its listener.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class DeviceReSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceReSettingActivity target;

  private View view7f0900d2;

  private View view7f09019a;

  private View view7f090198;

  private View view7f090199;

  private View view7f0900e5;

  public DeviceReSettingActivity_ViewBinding(DeviceReSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceReSettingActivity_ViewBinding(final DeviceReSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etDeviceName'", EditText.class);
    target.etDeviceID = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'etDeviceID'", EditText.class);
    // This view is both assigned to tvSave and given a click listener, so one lookup serves the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.save, "field 'tvSave'", TextView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voltage_6, "method 'onViewClicked'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voltage_12, "method 'onViewClicked'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voltage_24, "method 'onViewClicked'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_histtory, "method 'onViewClicked'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order must stay 6, 12, 24: the activity's onEvent uses indexes 0, 1 and 2 to pick
    // these buttons. arrayFilteringNull drops null entries, but each lookup here is a required
    // one.
    target.mVoltages = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.voltage_6, "field 'mVoltages'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.voltage_12, "field 'mVoltages'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.voltage_24, "field 'mVoltages'", TextView.class));
  }

  @Override
  public void unbind() {
    DeviceReSettingActivity target = this.target;
    // Reads the target into a local before clearing it, so the activity's fields can still be
    // nulled. Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceName = null;
    target.etDeviceID = null;
    target.tvSave = null;
    target.mVoltages = null;

    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;

    super.unbind();
  }
}
