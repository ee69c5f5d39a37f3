/*
 * Typed view holder for the activity_battery_status layout. Its public final fields expose the
 * circular progress bar, two image views, the voltage text, the toolbar and a plain view_empty
 * view, plus three nested bindings for included layouts. A generated subclass locates these
 * objects in the inflated tree and passes them to the protected constructor. The inflate overloads
 * create views from the layout resource, and the bind overloads attach to an already inflated
 * tree. The overloads without a component argument use the default binding component.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;
import com.quavidex.charge.weidge.CircleSeekBar;
import com.quavidex.view.TopToolbar;

public abstract class ActivityBatteryStatusBinding extends ViewDataBinding {
  @NonNull
  public final CircleSeekBar csbProgress;

  @NonNull
  public final LayoutChargingBinding includeCharging;

  @NonNull
  public final LayoutBatteryStatusBinding includeStatus;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivStep;

  /**
   * Typed as LayoutChargeModeBinding, the binding class of the layout_charge_mode include.
   */
  @NonNull
  public final LayoutChargeModeBinding layChargeMode;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  /**
   * Exposed only as a View, so callers can change visibility or layout parameters but get no
   * widget-specific methods.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Called only by the generated subclass once every slot is resolved; _localFieldCount is how
   * many observed members the base class tracks.
   */
  protected ActivityBatteryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleSeekBar csbProgress, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LayoutChargeModeBinding layChargeMode, TopToolbar topBar, TextView tvVoltageProgress,
      View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbProgress = csbProgress;
    this.includeCharging = includeCharging;
    this.includeStatus = includeStatus;
    this.ivError = ivError;
    this.ivStep = ivStep;
    this.layChargeMode = layChargeMode;
    this.topBar = topBar;
    this.tvVoltageProgress = tvVoltageProgress;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller attaches the
    // returned root view itself.
    return ViewDataBinding.<ActivityBatteryStatusBinding>inflateInternal(inflater, R.layout.activity_battery_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatteryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusBinding>inflateInternal(inflater, R.layout.activity_battery_status, null, false, component);
  }

  public static ActivityBatteryStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding class registered for this layout id and casts the result to this type.
    return (ActivityBatteryStatusBinding)bind(component, view, R.layout.activity_battery_status);
  }
}
