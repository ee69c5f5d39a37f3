/*
 * Binds the views of the battery status layout into fields of BatteryStatusV1Activity and sends
 * clicks on the mode selectors and several other controls to the activity's single
 * onViewClicked(View) method. The constructor looks up each id under a root view and casts it to
 * the field's type. For clickable ids it also keeps its own reference to the view, so unbind can
 * detach that listener later. The base binding is set up first and torn down last, around this
 * class's work. Binding needs the activity's layout to be in place already, and unbind may be
 * called only once; a second call throws.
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

public class BatteryStatusV1Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; nulling it there is how a repeated unbind is detected.
   */
  private BatteryStatusV1Activity target;

  /**
   * This field and the View fields below exist only so unbind can remove the click listeners set
   * in the constructor; for the last two, the activity itself has no field at all.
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
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content, for example after setContentView; the first missing id fails the whole binding.
   */
  public BatteryStatusV1Activity_ViewBinding(BatteryStatusV1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails at once if its id is absent or the view has the wrong class. The
   * quoted description names the field or method in that error, so the failing binding can be
   * found.
   */
  public BatteryStatusV1Activity_ViewBinding(final BatteryStatusV1Activity target, View source) {
    // The superclass binds its own views from the same source before any field here is assigned.
    super(target, source);

    this.target = target;

    // Reused for every clickable view: it holds the found view long enough to cast it, remember it
    // for unbind and attach its listener.
    View view;
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvModeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mode_detail, "field 'tvModeDetail'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvModeStep = Utils.findRequiredViewAsType(source, R.id.tv_mode_step, "field 'tvModeStep'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CircleSeekBar.class);
    target.tvVoltageProgress = Utils.findRequiredViewAsType(source, R.id.tv_voltage_progress, "field 'tvVoltageProgress'", TextView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    // A clickable id is found once and then cast for the field, so the same instance gets the
    // listener and is the one remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_battery, "field 'ivBattery' and method 'onViewClicked'");
    target.ivBattery = Utils.castView(view, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    ivBatteryView = view;
    // Every listener here forwards to the same onViewClicked, so the activity must tell the
    // sources apart by the view it receives, such as its id. DebouncingOnClickListener ignores
    // further clicks until it re-enables itself on a later main-thread pass.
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
    view = Utils.findRequiredView(source, R.id.tv_mode_recover, "field 'tvModeRecover' and method 'onViewClicked'");
    target.tvModeRecover = Utils.castView(view, R.id.tv_mode_recover, "field 'tvModeRecover'", TextView.class);
    tvModeRecoverView = view;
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
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // This id and iv_mode_down are bound for clicks only; no activity field receives them.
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
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call fails the null check instead of clearing fields twice.
    BatteryStatusV1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views of its layout.
    target.tvVoltage = null;
    target.tvCurrent = null;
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

    // Each anonymous listener captures the activity, so removing it keeps the views from holding
    // the activity reachable.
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

    // Base fields are cleared last, the reverse of the constructor, where the base binds first.
    super.unbind();
  }
}
