/*
 * Binds the battery status screen's widgets to fields on a BatteryStatusHighActivity and wires its
 * tappable widgets to that activity's single click handler. The two-argument constructor resolves
 * every view by resource id under a root view, stores each one in an activity field, and attaches
 * a debouncing listener to each of the thirteen clickable views. Each of those listeners calls
 * target.onViewClicked(v), so that method has to tell the buttons apart by the view it receives.
 * unbind() reverses all of this and may be called only once per binding.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.charge.weidge.CircleSeekBar;

/**
 * The superclass binds the shared base-activity views first, and its unbind() releases them last,
 * so this class only handles the fields specific to this screen.
 */
public class BatteryStatusHighActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind(). A null value marks the binding as already released,
   * which is what unbind() checks to refuse a second call.
   */
  private BatteryStatusHighActivity target;

  /**
   * Each of these thirteen View fields keeps the view that received a click listener, so unbind()
   * can detach that listener even for views that are not stored on the activity.
   */
  private View ivBatteryView;

  private View tvModeOneView;

  private View tvModeTwoView;

  private View tvModeThreeView;

  private View tvModeLithiumView;

  private View tvModePowerView;

  private View tvModeRecoverView;

  private View tvModeJumpChargeView;

  private View tvModeNormalView;

  private View tvModeColdView;

  private View tvModePowerJumpView;

  private View layChargingUpView;

  private View ivModeDownView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the activity's whole
   * content; the layout must already be set, or the first required lookup fails.
   */
  public BatteryStatusHighActivity_ViewBinding(BatteryStatusHighActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so a layout that lacks any of these ids makes construction
   * throw instead of leaving a null field for later code to hit.
   */
  public BatteryStatusHighActivity_ViewBinding(final BatteryStatusHighActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused as a scratch holder for each clickable view between the lookup, the cast, the saved
    // reference and the listener registration.
    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted description is only
    // used to name the field in that error message.
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvUnitVoltage = Utils.findRequiredViewAsType(source, R.id.tv_unit_voltage, "field 'tvUnitVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    target.tvModeJump = Utils.findRequiredViewAsType(source, R.id.tv_mode_jump, "field 'tvModeJump'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    // The description names both the field and the handler because this one view serves as the
    // ivBattery field and as a click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    // Casts the view found just above instead of searching again, so the field and the click
    // target are the same view object.
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    // Saved before the listener is attached; unbind() uses this reference to clear the listener.
    ivBatteryView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its previous click has
    // been processed, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only image with no listener, so it needs no saved View field.
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_one, "field 'tvModeOne' and method 'onViewClicked'");
    target.tvModeOne = Utils.castView(view, R.id.tv_mode_one, "field 'tvModeOne'", TextView.class);
    tvModeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_two, "field 'tvModeTwo' and method 'onViewClicked'");
    target.tvModeTwo = Utils.castView(view, R.id.tv_mode_two, "field 'tvModeTwo'", TextView.class);
    tvModeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_three, "field 'tvModeThree' and method 'onViewClicked'");
    target.tvModeThree = Utils.castView(view, R.id.tv_mode_three, "field 'tvModeThree'", TextView.class);
    tvModeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_lithium, "field 'tvModeLithium' and method 'onViewClicked'");
    target.tvModeLithium = Utils.castView(view, R.id.tv_mode_lithium, "field 'tvModeLithium'", TextView.class);
    tvModeLithiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_power, "field 'tvModePower' and method 'onViewClicked'");
    target.tvModePower = Utils.castView(view, R.id.tv_mode_power, "field 'tvModePower'", TextView.class);
    tvModePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_recover, "field 'tvModeRecover' and method 'onViewClicked'");
    target.tvModeRecover = Utils.castView(view, R.id.tv_mode_recover, "field 'tvModeRecover'", TextView.class);
    tvModeRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_jump_charge, "field 'tvModeJumpCharge' and method 'onViewClicked'");
    target.tvModeJumpCharge = Utils.castView(view, R.id.tv_mode_jump_charge, "field 'tvModeJumpCharge'", TextView.class);
    tvModeJumpChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_normal, "field 'tvModeNormal' and method 'onViewClicked'");
    target.tvModeNormal = Utils.castView(view, R.id.tv_mode_normal, "field 'tvModeNormal'", TextView.class);
    tvModeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_cold, "field 'tvModeCold' and method 'onViewClicked'");
    target.tvModeCold = Utils.castView(view, R.id.tv_mode_cold, "field 'tvModeCold'", TextView.class);
    tvModeColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    target.mLayMode = Utils.findRequiredViewAsType(source, R.id.lay_mode, "field 'mLayMode'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // Also untyped; the activity can only treat it as a View.
    target.mLayoutCharging = Utils.findRequiredView(source, R.id.layout_charging, "field 'mLayoutCharging'");
    target.layModeJump = Utils.findRequiredViewAsType(source, R.id.lay_mode_jump, "field 'layModeJump'", LinearLayout.class);
    // Shares the same onViewClicked handler as the other mode buttons, so that handler must branch
    // on the id of R.id.tv_mode_power_jump as well.
    view = Utils.findRequiredView(source, R.id.tv_mode_power_jump, "field 'tvModePowerJump' and method 'onViewClicked'");
    target.tvModePowerJump = Utils.castView(view, R.id.tv_mode_power_jump, "field 'tvModePowerJump'", TextView.class);
    tvModePowerJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineJump = Utils.findRequiredView(source, R.id.line_jump, "field 'lineJump'");
    target.linePower = Utils.findRequiredView(source, R.id.line_power, "field 'linePower'");
    // Only a click target with no activity field, so layChargingUpView is the sole reference that
    // unbind() can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.lay_charging_up, "method 'onViewClicked'");
    layChargingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the charging-up layout, bound only for clicks and kept only in ivModeDownView.
    view = Utils.findRequiredView(source, R.id.iv_mode_down, "method 'onViewClicked'");
    ivModeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity fields first, then detaches and drops every click listener, then lets the
   * base class release its own bindings.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be set to null before the fields are cleared; a second
    // call sees null and throws.
    BatteryStatusHighActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views held by the activity, and any activity code that
    // reads them after unbind() gets null.
    target.tvVoltage = null;
    target.tvUnitVoltage = null;
    target.tvCurrent = null;
    target.tvUnitCurrent = null;
    target.ivMode = null;
    target.tvModeDetail = null;
    target.tvModeJump = null;
    target.tvMode = null;
    target.tvModeStep = null;
    target.csbProgress = null;
    target.tvVoltageProgress = null;
    target.ivStep = null;
    target.ivBattery = null;
    target.ivError = null;
    target.tvModeOne = null;
    target.tvModeTwo = null;
    target.tvModeThree = null;
    target.tvModeLithium = null;
    target.tvModePower = null;
    target.tvModeRecover = null;
    target.tvModeJumpCharge = null;
    target.tvModeNormal = null;
    target.tvModeCold = null;
    target.layChargeMode = null;
    target.mLayMode = null;
    target.viewEmpty = null;
    target.mLayoutCharging = null;
    target.layModeJump = null;
    target.tvModePowerJump = null;
    target.lineJump = null;
    target.linePower = null;

    // Detaching the listener matters because the anonymous listener holds the activity through the
    // captured target, which would otherwise keep it reachable as long as the view lives.
    ivBatteryView.setOnClickListener(null);
    ivBatteryView = null;
    tvModeOneView.setOnClickListener(null);
    tvModeOneView = null;
    tvModeTwoView.setOnClickListener(null);
    tvModeTwoView = null;
    tvModeThreeView.setOnClickListener(null);
    tvModeThreeView = null;
    tvModeLithiumView.setOnClickListener(null);
    tvModeLithiumView = null;
    tvModePowerView.setOnClickListener(null);
    tvModePowerView = null;
    tvModeRecoverView.setOnClickListener(null);
    tvModeRecoverView = null;
    tvModeJumpChargeView.setOnClickListener(null);
    tvModeJumpChargeView = null;
    tvModeNormalView.setOnClickListener(null);
    tvModeNormalView = null;
    tvModeColdView.setOnClickListener(null);
    tvModeColdView = null;
    tvModePowerJumpView.setOnClickListener(null);
    tvModePowerJumpView = null;
    layChargingUpView.setOnClickListener(null);
    layChargingUpView = null;
    ivModeDownView.setOnClickListener(null);
    ivModeDownView = null;

    // Called last so the superclass clears its bindings only after this subclass is fully
    // released.
    super.unbind();
  }
}
