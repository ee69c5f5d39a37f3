/*
 * Declares public references to the views and included bindings of
 * activity_battery_status_lb260pro, plus static ways to create or attach a binding for that
 * layout. Unlike the lb150pro binding, it has no empty view field. Every inflate overload ends in
 * inflateInternal with this layout's id. bind returns the binding ViewDataBinding.bind finds or
 * creates for an inflated view. The subclass assigns the fields through the protected constructor.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;
import com.quavidex.charge.weidge.CircleSeekBar;
import com.quavidex.view.TopToolbar;

public abstract class ActivityBatteryStatusLb260proBinding extends androidx.databinding.ViewDataBinding {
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

  @NonNull
  public final LayoutChargeModeLb260proBinding layChargeMode;

  @NonNull
  public final LinearLayout layoutCharging;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  /**
   * Takes views the subclass has already mapped. _localFieldCount goes unchanged to the base
   * class, which must be constructed before the fields are set.
   */
  protected ActivityBatteryStatusLb260proBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSeekBar csbProgress, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LayoutChargeModeLb260proBinding layChargeMode, LinearLayout layoutCharging,
      TopToolbar topBar, TextView tvVoltageProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbProgress = csbProgress;
    this.includeCharging = includeCharging;
    this.includeStatus = includeStatus;
    this.ivError = ivError;
    this.ivStep = ivStep;
    this.layChargeMode = layChargeMode;
    this.layoutCharging = layoutCharging;
    this.topBar = topBar;
    this.tvVoltageProgress = tvVoltageProgress;
  }

  /**
   * Uses the default DataBindingComponent. A non-null root with attachToRoot false supplies layout
   * parameters without attaching the view.
   */
  @NonNull
  public static ActivityBatteryStatusLb260proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusLb260proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusLb260proBinding>inflateInternal(inflater, R.layout.activity_battery_status_lb260pro, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, using the default component.
   */
  @NonNull
  public static ActivityBatteryStatusLb260proBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusLb260proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusLb260proBinding>inflateInternal(inflater, R.layout.activity_battery_status_lb260pro, null, false, component);
  }

  /**
   * Finds or creates the binding for a view already inflated from this layout, with the default
   * component.
   */
  public static ActivityBatteryStatusLb260proBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusLb260proBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast required because the base bind is typed as a plain ViewDataBinding.
    return (ActivityBatteryStatusLb260proBinding)bind(component, view, R.layout.activity_battery_status_lb260pro);
  }
}
