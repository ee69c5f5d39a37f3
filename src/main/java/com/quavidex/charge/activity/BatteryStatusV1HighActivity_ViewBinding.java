/*
 * Binds the views of the larger battery status layout into fields of BatteryStatusV1HighActivity.
 * Clicks on the mode selectors and several other controls all go to the activity's single
 * onViewClicked(View) method. The constructor resolves each id under a root view, casts it to the
 * field's type, and for clickable ids also keeps the view so unbind can detach its listener.
 * Compared with the V1 binding, it also covers unit labels, power and jump mode selectors, layouts
 * and divider views. Binding needs the activity's layout to be set, and unbind may be called only
 * once.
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

public class BatteryStatusV1HighActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind clears it; that null is the signal that rejects a second unbind.
   */
  private BatteryStatusV1HighActivity target;

  /**
   * These View fields are kept only so unbind can remove the click listeners; the activity gets no
   * field for layChargingUp or ivModeDown.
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
   * Uses the window's decor view as the search root, so the activity's content must already hold
   * every bound id; any missing id fails the whole constructor.
   */
  public BatteryStatusV1HighActivity_ViewBinding(BatteryStatusV1HighActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryStatusV1HighActivity_ViewBinding(final BatteryStatusV1HighActivity target,
      View source) {
    // The base class binds its views from the same source first.
    super(target, source);

    this.target = target;

    // Shared by each clickable binding to hold the found view while it is cast, remembered and
    // given its listener.
    View view;
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    // The unit labels are bound like the other text fields: a failed lookup or a wrong view class
    // aborts binding with the field name in the error.
    target.tvUnitVoltage = Utils.findRequiredViewAsType(source, R.id.tv_unit_voltage, "field 'tvUnitVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    // tv_mode_jump is display-only here, while tv_mode_jump_charge and tv_mode_power_jump are
    // clickable, so only those two get listeners and stored views.
    target.tvModeJump = Utils.findRequiredViewAsType(source, R.id.tv_mode_jump, "field 'tvModeJump'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    // The view is found once and the same instance is cast into the field, given the listener and
    // remembered, so unbind detaches the listener from the right object.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // All listeners call the same onViewClicked, so the activity must branch on the clicked view,
    // for example by its id. The debouncing base class drops clicks that arrive before it
    // re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_one, "field 'tvModeOne' and method 'onViewClicked'");
    target.tvModeOne = Utils.castView(view, R.id.tv_mode_one, "field 'tvModeOne'", TextView.class);
    tvModeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_two, "field 'tvModeTwo' and method 'onViewClicked'");
    target.tvModeTwo = Utils.castView(view, R.id.tv_mode_two, "field 'tvModeTwo'", TextView.class);
    tvModeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_three, "field 'tvModeThree' and method 'onViewClicked'");
    target.tvModeThree = Utils.castView(view, R.id.tv_mode_three, "field 'tvModeThree'", TextView.class);
    tvModeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_lithium, "field 'tvModeLithium' and method 'onViewClicked'");
    target.tvModeLithium = Utils.castView(view, R.id.tv_mode_lithium, "field 'tvModeLithium'", TextView.class);
    tvModeLithiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The power selector is wired like the other mode selectors and needs its own stored view and
    // matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_mode_power, "field 'tvModePower' and method 'onViewClicked'");
    target.tvModePower = Utils.castView(view, R.id.tv_mode_power, "field 'tvModePower'", TextView.class);
    tvModePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_recover, "field 'tvModeRecover' and method 'onViewClicked'");
    target.tvModeRecover = Utils.castView(view, R.id.tv_mode_recover, "field 'tvModeRecover'", TextView.class);
    tvModeRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The jump-charge selector follows the same pattern; adding another clickable id means adding
    // a stored View field and clearing it in unbind as well.
    view = Utils.findRequiredView(source, R.id.tv_mode_jump_charge, "field 'tvModeJumpCharge' and method 'onViewClicked'");
    target.tvModeJumpCharge = Utils.castView(view, R.id.tv_mode_jump_charge, "field 'tvModeJumpCharge'", TextView.class);
    tvModeJumpChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_normal, "field 'tvModeNormal' and method 'onViewClicked'");
    target.tvModeNormal = Utils.castView(view, R.id.tv_mode_normal, "field 'tvModeNormal'", TextView.class);
    tvModeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_cold, "field 'tvModeCold' and method 'onViewClicked'");
    target.tvModeCold = Utils.castView(view, R.id.tv_mode_cold, "field 'tvModeCold'", TextView.class);
    tvModeColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    // Bound with a LinearLayout cast, so changing this id's view class in the layout makes binding
    // fail.
    target.mLayMode = Utils.findRequiredViewAsType(source, R.id.lay_mode, "field 'mLayMode'", LinearLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // Bound as a plain View, so the layout may use any view class at this id.
    target.mLayoutCharging = Utils.findRequiredView(source, R.id.layout_charging, "field 'mLayoutCharging'");
    target.layModeJump = Utils.findRequiredViewAsType(source, R.id.lay_mode_jump, "field 'layModeJump'", LinearLayout.class);
    // The clickable binding comes after several display-only fields; the order of lookups matters
    // only in that the first failing id stops the rest.
    view = Utils.findRequiredView(source, R.id.tv_mode_power_jump, "field 'tvModePowerJump' and method 'onViewClicked'");
    target.tvModePowerJump = Utils.castView(view, R.id.tv_mode_power_jump, "field 'tvModePowerJump'", TextView.class);
    tvModePowerJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both divider ids are bound without a cast and are never clickable.
    target.lineJump = Utils.findRequiredView(source, R.id.line_jump, "field 'lineJump'");
    target.linePower = Utils.findRequiredView(source, R.id.line_power, "field 'linePower'");
    // Bound only for clicks: no activity field receives this view or iv_mode_down.
    view = Utils.findRequiredView(source, R.id.lay_charging_up, "method 'onViewClicked'");
    layChargingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_down, "method 'onViewClicked'");
    ivModeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target goes into a local and the field is nulled first, so a repeated call reaches the
    // null check and throws instead of acting on a cleared activity.
    BatteryStatusV1HighActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field assigned in the constructor releases the activity's references to the
    // layout's views; a field bound above but missed here would keep its view referenced.
    target.tvVoltage = null;
    target.tvUnitVoltage = null;
    target.tvCurrent = null;
    target.tvUnitCurrent = null;
    target.ivMode = null;
    target.tvModeDetail = null;
    target.tvMode = null;
    target.tvModeStep = null;
    target.tvModeJump = null;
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

    // Each listener's anonymous class captures the activity, so clearing it keeps the views from
    // holding the activity reachable.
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

    // The base class clears its own bindings last, the reverse of the constructor.
    super.unbind();
  }
}
