/*
 * Looks up the activity's views by id once, stores them in the activity's fields, and sends taps
 * on nine views to the activity's single onViewClicked(View), which must tell them apart by the
 * view it receives. The base binding is built first and torn down last, so the inherited views
 * stay bound for the whole life of this one. The nine clickable views are also kept here, because
 * unbind must take their listeners off even where the activity has no field for them. unbind may
 * run only once: it clears the target reference and throws on a second call.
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
 * Binds the views of BatteryStatusULGDActivity to its fields and routes every clickable one to the
 * single onViewClicked(View). Written by hand in the shape of its siblings: ButterKnife's runtime
 * finds this class by name.
 */
public class BatteryStatusULGDActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here is how unbind knows the bindings are
   * already gone.
   */
  private BatteryStatusULGDActivity target;

  /**
   * Each of these nine views holds a click listener that captures the activity, so unbind needs
   * the view to detach it; three of them, iv_mode_down, tv_mode_rescue and lay_charging_up, have
   * no field on the activity at all.
   */
  private View ivBatteryView;

  private View tvModeOneView;

  private View tvModeTwoView;

  private View tvModeThreeView;

  private View tvModeColdView;

  private View tvModeNormalView;

  private View ivModeDownView;

  private View tvModeRescueView;

  private View layChargingUpView;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * runs, or the required lookups below find no view and fail.
   */
  public BatteryStatusULGDActivity_ViewBinding(BatteryStatusULGDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryStatusULGDActivity_ViewBinding(final BatteryStatusULGDActivity target, View source) {
    // Binds the inherited views first; the base class keeps its own target and clears it in its
    // own unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup both finds and casts; the quoted text only names the field in the error
    // raised when the id is missing or the view has another type.
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvUnitVoltage = Utils.findRequiredViewAsType(source, R.id.tv_unit_voltage, "field 'tvUnitVoltage'", TextView.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    // A view that is both a field and a click target is found once and cast separately, so the
    // very same View gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // A debouncing listener drops further taps until the main thread has moved past the current
    // click, so one quick burst does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_cold, "field 'tvModeCold' and method 'onViewClicked'");
    target.tvModeCold = Utils.castView(view, R.id.tv_mode_cold, "field 'tvModeCold'", TextView.class);
    tvModeColdView = view;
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
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // No activity field for this view, only the click, so its text names the method alone.
    view = Utils.findRequiredView(source, R.id.iv_mode_down, "method 'onViewClicked'");
    ivModeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_rescue, "method 'onViewClicked'");
    tvModeRescueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_charging_up, "method 'onViewClicked'");
    layChargingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, after which the activity's bound fields are null and touching
   * them fails.
   */
  @Override
  public void unbind() {
    BatteryStatusULGDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second call throws even if this one stops partway.
    this.target = null;

    // Dropping the references lets the view tree be collected even if the activity object lives
    // on.
    target.csbProgress = null;
    target.ivMode = null;
    target.tvMode = null;
    target.tvModeDetail = null;
    target.tvCurrent = null;
    target.tvUnitCurrent = null;
    target.tvVoltage = null;
    target.tvUnitVoltage = null;
    target.tvVoltageProgress = null;
    target.ivStep = null;
    target.tvModeStep = null;
    target.ivBattery = null;
    target.ivError = null;
    target.tvModeOne = null;
    target.tvModeTwo = null;
    target.tvModeThree = null;
    target.layChargeMode = null;
    target.tvModeCold = null;
    target.tvModeNormal = null;
    target.viewEmpty = null;

    // Removing each listener releases the activity captured by it; the order among these pairs
    // does not matter.
    ivBatteryView.setOnClickListener(null);
    ivBatteryView = null;
    tvModeOneView.setOnClickListener(null);
    tvModeOneView = null;
    tvModeTwoView.setOnClickListener(null);
    tvModeTwoView = null;
    tvModeThreeView.setOnClickListener(null);
    tvModeThreeView = null;
    tvModeColdView.setOnClickListener(null);
    tvModeColdView = null;
    tvModeNormalView.setOnClickListener(null);
    tvModeNormalView = null;
    ivModeDownView.setOnClickListener(null);
    ivModeDownView = null;
    tvModeRescueView.setOnClickListener(null);
    tvModeRescueView = null;
    layChargingUpView.setOnClickListener(null);
    layChargingUpView = null;

    // The base is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
