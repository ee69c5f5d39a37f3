/*
 * Declares typed handles for the views and included bindings of activity_battery_status_lb100pro,
 * plus static factories that create or attach a binding. The overloads without a component fetch
 * the default one from DataBindingUtil and delegate to the overloads that take it, which pass
 * R.layout.activity_battery_status_lb100pro to ViewDataBinding. Every field is set once by the
 * protected constructor, which a subclass calls with the views it has located.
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

public abstract class ActivityBatteryStatusLb100proBinding extends ViewDataBinding {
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
  public final LayoutChargeModeLb100proBinding layChargeMode;

  @NonNull
  public final LinearLayout layoutCharging;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  @NonNull
  public final View viewEmpty;

  /**
   * _localFieldCount goes straight to ViewDataBinding and must equal the number of observable
   * slots the subclass dispatches; the rest are stored unchanged, including layChargeMode typed as
   * LayoutChargeModeLb100proBinding.
   */
  protected ActivityBatteryStatusLb100proBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSeekBar csbProgress, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LayoutChargeModeLb100proBinding layChargeMode, LinearLayout layoutCharging, TopToolbar topBar,
      TextView tvVoltageProgress, View viewEmpty) {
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
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityBatteryStatusLb100proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the inflated view; attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusLb100proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is returned typed as this
    // binding.
    return ViewDataBinding.<ActivityBatteryStatusLb100proBinding>inflateInternal(inflater, R.layout.activity_battery_status_lb100pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatteryStatusLb100proBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusLb100proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the root view into a
    // hierarchy itself.
    return ViewDataBinding.<ActivityBatteryStatusLb100proBinding>inflateInternal(inflater, R.layout.activity_battery_status_lb100pro, null, false, component);
  }

  public static ActivityBatteryStatusLb100proBinding bind(@NonNull View view) {
    // Uses the default component, so one installed through DataBindingUtil applies without being
    // passed here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusLb100proBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_battery_status_lb100pro, the
    // layout id given to ViewDataBinding.bind.
    return (ActivityBatteryStatusLb100proBinding)bind(component, view, R.layout.activity_battery_status_lb100pro);
  }
}
