/*
 * Connects a BatteryStatus060Activity to the views under a root view. The constructor looks up
 * each required view by id, stores it in a field of the activity, and sends clicks from twelve of
 * those views to the activity's single onViewClicked method through debouncing listeners. The base
 * binding runs first through the superclass constructor. unbind reverses the work: it clears the
 * activity's view fields, detaches every listener set here, drops the held view references, and
 * then hands off to the base unbind. It may be called only once per binding.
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

public class BatteryStatus060Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can reach the activity; it is set to null once bindings are cleared, which
   * is how a repeated unbind is detected.
   */
  private BatteryStatus060Activity target;

  /**
   * Every view given a click listener is kept here so unbind can detach it. This includes
   * lay_charging_up and iv_mode_down, which have no field on the activity, so these are the only
   * references to them.
   */
  private View ivBatteryView;
  private View tvModeOneView;
  private View tvModeTwoView;
  private View tvModeThreeView;
  private View tvModeLithiumView;
  private View tvModeRecoverView;
  private View tvModeNormalView;
  private View tvModeColdView;
  private View tvModePowerView;
  private View tvSwitcherView;
  private View layChargingUpView;
  private View ivModeDownView;

  /**
   * Uses the window's decor view as the root for every lookup. The activity's content must already
   * be in place, or each required lookup fails.
   */
  public BatteryStatus060Activity_ViewBinding(BatteryStatus060Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryStatus060Activity_ViewBinding(final BatteryStatus060Activity target, View source) {
    // Base-class fields and listeners are bound before this class's own views.
    super(target, source);

    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener.
    View view;
    // The description string only labels the error thrown when the id is missing or the view is
    // not a TextView.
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
    // A plain lookup followed by castView lets one found view fill the activity field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after one it has already
    // handled. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the sources apart by the view it is given.
        target.onViewClicked(v);
      }
    });
    // The error icon is bound for display only and gets no listener.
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
    // These two layout containers are bound without listeners. The activity presumably shows,
    // hides or fills them itself.
    target.layChargeMode = Utils.findRequiredViewAsType(source, R.id.lay_charge_mode, "field 'layChargeMode'", LinearLayout.class);
    target.mLayMode = Utils.findRequiredViewAsType(source, R.id.lay_mode, "field 'mLayMode'", LinearLayout.class);
    // This binding is ordered after the two layouts but follows the same find, cast, store and
    // listen pattern as the other mode buttons.
    view = Utils.findRequiredView(source, R.id.tv_mode_power, "field 'tvModePower' and method 'onViewClicked'");
    target.tvModePower = Utils.castView(view, R.id.tv_mode_power, "field 'tvModePower'", TextView.class);
    tvModePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name tvSwitcher pairs with the id tv_mode_switcher. The names differ, so a search
    // for one will not find the other.
    view = Utils.findRequiredView(source, R.id.tv_mode_switcher, "field 'tvSwitcher' and method 'onViewClicked'");
    target.tvSwitcher = Utils.castView(view, R.id.tv_mode_switcher, "field 'tvSwitcher'", TextView.class);
    tvSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three battery labels are read-only outputs and have no click handling.
    target.tvBatt1 = Utils.findRequiredViewAsType(source, R.id.tv_mode_batt_1, "field 'tvBatt1'", TextView.class);
    target.tvBatt2 = Utils.findRequiredViewAsType(source, R.id.tv_mode_batt_2, "field 'tvBatt2'", TextView.class);
    target.tvBatt3 = Utils.findRequiredViewAsType(source, R.id.tv_mode_batt_3, "field 'tvBatt3'", TextView.class);
    // Only a listener is bound here. The description names just the method because no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.lay_charging_up, "method 'onViewClicked'");
    layChargingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as above: the view is reachable afterwards only through ivModeDownView.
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
    // The field is copied to a local first, so the null check and the later clearing act on the
    // same reference.
    BatteryStatus060Activity target = this.target;
    // For example, unbind followed by a second unbind finds target already null and throws instead
    // of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any view work begins.
    this.target = null;

    // After this block every bound view field on the activity reads null. Activity code that runs
    // after unbind must not use them.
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
    target.tvModeRecover = null;
    target.tvModeNormal = null;
    target.tvModeCold = null;
    target.layChargeMode = null;
    target.mLayMode = null;
    target.tvModePower = null;
    target.tvSwitcher = null;
    target.tvBatt1 = null;
    target.tvBatt2 = null;
    target.tvBatt3 = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners from the views drops that link, and nulling the fields releases the views
    // themselves.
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
    tvModePowerView.setOnClickListener(null);
    tvModePowerView = null;
    tvSwitcherView.setOnClickListener(null);
    tvSwitcherView = null;
    // These two views have no activity field, so detaching the listener here is the only cleanup
    // they get.
    layChargingUpView.setOnClickListener(null);
    layChargingUpView = null;
    ivModeDownView.setOnClickListener(null);
    ivModeDownView = null;

    // The base bindings are released last, the reverse of the order in which the constructor bound
    // them.
    super.unbind();
  }
}
