/*
 * Looks up the battery status screen's widgets by layout id, stores them in the activity's fields,
 * and sends clicks from ten of them to the activity's single onViewClicked handler. The
 * two-argument constructor lets the base binding run first, then does every lookup in a fixed
 * order; the one-argument form simply searches the activity's whole window. Ten private View
 * fields keep the clickable views so that unbind can detach their listeners later. unbind clears
 * the activity fields, then the listeners, then the base bindings, and throws if called a second
 * time on the same instance.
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

public class BatteryStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets this to null and treats that null as its
   * sign that the bindings were already cleared.
   */
  private BatteryStatusActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; for lay_charging_up
   * and iv_mode_down these are the sole references kept, since the activity has no field for them.
   */
  private View ivBatteryView;
  private View tvModeOneView;
  private View tvModeTwoView;
  private View tvModeThreeView;
  private View tvModeLithiumView;
  private View tvModeRecoverView;
  private View tvModeNormalView;
  private View tvModeColdView;
  private View layChargingUpView;
  private View ivModeDownView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or the
   * first required lookup throws.
   */
  public BatteryStatusActivity_ViewBinding(BatteryStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryStatusActivity_ViewBinding(final BatteryStatusActivity target, View source) {
    // Base bindings run before any lookup below, so a view missing from the base layout fails
    // construction before this class writes to the activity.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the given description, if
    // the id is absent or the view is not of the stated class; fields bound before such a failure
    // stay set.
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvUnitVoltage = Utils.findRequiredViewAsType(source, R.id.tv_unit_voltage, "field 'tvUnitVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    // A clickable view with a field is fetched untyped first and then cast, so one View object
    // both fills the field and receives the listener; the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // Every listener here forwards to the same onViewClicked, so that method has to branch on v's
    // id; the debouncing base class ignores further clicks until the main thread has run the
    // re-enable it posts after a click.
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
    view = Utils.findRequiredView(source, R.id.tv_mode_lithium, "field 'tvModeLithium' and method 'onViewClicked'");
    target.tvModeLithium = Utils.castView(view, R.id.tv_mode_lithium, "field 'tvModeLithium'", TextView.class);
    tvModeLithiumView = view;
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
    // layChargeMode and viewEmpty are bound for display only and get no listener; viewEmpty keeps
    // the plain View type, so no cast check applies to it.
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // Bound for its click alone: the description names only the method, and nothing is stored on
    // the activity.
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
    // The field is copied to a local and nulled before any clearing, so a repeated call stops at
    // the check instead of clearing twice.
    BatteryStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read null, so activity code that runs after unbind
    // must not assume they are set.
    target.tvVoltage = null;
    target.tvUnitVoltage = null;
    target.tvCurrent = null;
    target.tvUnitCurrent = null;
    target.ivMode = null;
    target.tvModeDetail = null;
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
    target.tvModeRecover = null;
    target.tvModeNormal = null;
    target.tvModeCold = null;
    target.layChargeMode = null;
    target.viewEmpty = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the kept reference is then released too.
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
    tvModeRecoverView.setOnClickListener(null);
    tvModeRecoverView = null;
    tvModeNormalView.setOnClickListener(null);
    tvModeNormalView = null;
    tvModeColdView.setOnClickListener(null);
    tvModeColdView = null;
    layChargingUpView.setOnClickListener(null);
    layChargingUpView = null;
    ivModeDownView.setOnClickListener(null);
    ivModeDownView = null;

    // Base bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
