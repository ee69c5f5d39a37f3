/*
 * Binds the widgets of a battery status screen that offers more charge modes, writing each
 * looked-up view into a field of the activity and routing clicks from fifteen of them to the
 * activity's one onViewClicked handler. The two-argument constructor lets the base binding run
 * first and then looks up every id in a fixed order, failing at the first id that is absent or has
 * the wrong type. Fifteen private View fields keep the clickable views only so unbind can detach
 * their listeners. unbind nulls the activity fields, removes the listeners, then clears the base
 * bindings, and throws if called again on the same instance.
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

public class BatteryStatusHigh26Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind nulls it and uses that null to refuse a second call.
   */
  private BatteryStatusHigh26Activity target;

  /**
   * One entry per view given a click listener, kept so unbind can reach it; layChargingUpView and
   * ivModeDownView are the only references held for those two, as the activity has no field for
   * them.
   */
  private View ivBatteryView;
  private View tvModeNormalView;
  private View tvModeColdView;
  private View tvMode12View;
  private View tvMode24View;
  private View tvModeRecoverView;
  private View tvModeJumpChargeView;
  private View tvModePowerView;
  private View tvModeSilentNightView;
  private View tvMode16vAgmView;
  private View tvMode12vAgmView;
  private View tvModeLithium12vView;
  private View tvModeLithium16vView;
  private View layChargingUpView;
  private View ivModeDownView;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must already be in
   * place, or the first required lookup throws.
   */
  public BatteryStatusHigh26Activity_ViewBinding(BatteryStatusHigh26Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryStatusHigh26Activity_ViewBinding(final BatteryStatusHigh26Activity target,
      View source) {
    // Base bindings happen before anything below, so a failure there leaves every field of this
    // class untouched.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the description in its message when
    // the id is missing or the view has another class; fields assigned before the failure keep
    // their values.
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvUnitVoltage = Utils.findRequiredViewAsType(source, R.id.tv_unit_voltage, "field 'tvUnitVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    // tv_mode_jump is bound for display only, unlike tv_mode_jump_charge further down, which also
    // gets a click listener.
    target.tvModeJump = Utils.findRequiredViewAsType(source, R.id.tv_mode_jump, "field 'tvModeJump'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    // Clickable views with a field are fetched untyped, then cast, so the same View object is both
    // stored on the activity and given the listener; the description mentions both so an error
    // names both uses.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // All fifteen listeners call the same onViewClicked, which therefore has to tell sources apart
    // by v's id; the debouncing base class ignores further clicks until the main thread has run
    // the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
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
    // layChargeMode and mLayoutCharging are bound without listeners; mLayoutCharging keeps the
    // plain View type, so no cast check is made for it.
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    target.mLayoutCharging = Utils.findRequiredView(source, R.id.layout_charging, "field 'mLayoutCharging'");
    // From here through tv_mode_lithium_16v each mode view repeats the same three steps: find,
    // cast into the activity field, keep a reference and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_mode_12, "field 'tvMode12' and method 'onViewClicked'");
    target.tvMode12 = Utils.castView(view, R.id.tv_mode_12, "field 'tvMode12'", TextView.class);
    tvMode12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_24, "field 'tvMode24' and method 'onViewClicked'");
    target.tvMode24 = Utils.castView(view, R.id.tv_mode_24, "field 'tvMode24'", TextView.class);
    tvMode24View = view;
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
    view = Utils.findRequiredView(source, R.id.tv_mode_power, "field 'tvModePower' and method 'onViewClicked'");
    target.tvModePower = Utils.castView(view, R.id.tv_mode_power, "field 'tvModePower'", TextView.class);
    tvModePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_silent_night, "field 'tvModeSilentNight' and method 'onViewClicked'");
    target.tvModeSilentNight = Utils.castView(view, R.id.tv_mode_silent_night, "field 'tvModeSilentNight'", TextView.class);
    tvModeSilentNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_16v_agm, "field 'tvMode16vAgm' and method 'onViewClicked'");
    target.tvMode16vAgm = Utils.castView(view, R.id.tv_mode_16v_agm, "field 'tvMode16vAgm'", TextView.class);
    tvMode16vAgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_12v_agm, "field 'tvMode12vAgm' and method 'onViewClicked'");
    target.tvMode12vAgm = Utils.castView(view, R.id.tv_mode_12v_agm, "field 'tvMode12vAgm'", TextView.class);
    tvMode12vAgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_lithium_12v, "field 'tvModeLithium12v' and method 'onViewClicked'");
    target.tvModeLithium12v = Utils.castView(view, R.id.tv_mode_lithium_12v, "field 'tvModeLithium12v'", TextView.class);
    tvModeLithium12vView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_lithium_16v, "field 'tvModeLithium16v' and method 'onViewClicked'");
    target.tvModeLithium16v = Utils.castView(view, R.id.tv_mode_lithium_16v, "field 'tvModeLithium16v'", TextView.class);
    tvModeLithium16vView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only: the description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.lay_charging_up, "method 'onViewClicked'");
    layChargingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_down, "method 'onViewClicked'");
    ivModeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a repeated call fails at
    // the check below instead of clearing twice.
    BatteryStatusHigh26Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field on the activity reads null, so activity code running after
    // unbind must not assume they are set.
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
    target.tvModeNormal = null;
    target.tvModeCold = null;
    target.layChargeMode = null;
    target.mLayoutCharging = null;
    target.tvMode12 = null;
    target.tvMode24 = null;
    target.tvModeRecover = null;
    target.tvModeJumpCharge = null;
    target.tvModePower = null;
    target.tvModeSilentNight = null;
    target.tvMode16vAgm = null;
    target.tvMode12vAgm = null;
    target.tvModeLithium12v = null;
    target.tvModeLithium16v = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which holds
    // the activity, before the kept reference is released.
    ivBatteryView.setOnClickListener(null);
    ivBatteryView = null;
    tvModeNormalView.setOnClickListener(null);
    tvModeNormalView = null;
    tvModeColdView.setOnClickListener(null);
    tvModeColdView = null;
    tvMode12View.setOnClickListener(null);
    tvMode12View = null;
    tvMode24View.setOnClickListener(null);
    tvMode24View = null;
    tvModeRecoverView.setOnClickListener(null);
    tvModeRecoverView = null;
    tvModeJumpChargeView.setOnClickListener(null);
    tvModeJumpChargeView = null;
    tvModePowerView.setOnClickListener(null);
    tvModePowerView = null;
    tvModeSilentNightView.setOnClickListener(null);
    tvModeSilentNightView = null;
    tvMode16vAgmView.setOnClickListener(null);
    tvMode16vAgmView = null;
    tvMode12vAgmView.setOnClickListener(null);
    tvMode12vAgmView = null;
    tvModeLithium12vView.setOnClickListener(null);
    tvModeLithium12vView = null;
    tvModeLithium16vView.setOnClickListener(null);
    tvModeLithium16vView = null;
    layChargingUpView.setOnClickListener(null);
    layChargingUpView = null;
    ivModeDownView.setOnClickListener(null);
    ivModeDownView = null;

    // Base bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
