/*
 * Declares the typed view holder for the activity_battery_status_ulgd layout. It has public final
 * fields for the circular progress bar, two image views, a voltage text view, the toolbar, a
 * viewEmpty view and three included-layout bindings, each assigned once by the constructor. The
 * field set matches the lb60pro binding, except that layChargeMode is a
 * LayoutChargeModeUlgdBinding and viewEmpty is added. The inflate overloads build the views from
 * the layout, the bind overloads wrap a view already inflated from it, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityBatteryStatusUlgdBinding extends ViewDataBinding {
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
   * Typed to the ulgd charge-mode layout, so code written against the lb60pro field type cannot
   * take this field unchanged.
   */
  @NonNull
  public final LayoutChargeModeUlgdBinding layChargeMode;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  @NonNull
  public final View viewEmpty;

  /**
   * _localFieldCount is supplied by the concrete subclass and sets how many observable slots the
   * base class reserves.
   */
  protected ActivityBatteryStatusUlgdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSeekBar csbProgress, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LayoutChargeModeUlgdBinding layChargeMode, TopToolbar topBar, TextView tvVoltageProgress,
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

  /**
   * When attachToRoot is true, the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityBatteryStatusUlgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusUlgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusUlgdBinding>inflateInternal(inflater, R.layout.activity_battery_status_ulgd, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller places binding.getRoot()
   * itself.
   */
  @NonNull
  public static ActivityBatteryStatusUlgdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusUlgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusUlgdBinding>inflateInternal(inflater, R.layout.activity_battery_status_ulgd, null, false, component);
  }

  /**
   * The layout id passed to the base bind lets it pick the binding class for view.
   */
  public static ActivityBatteryStatusUlgdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusUlgdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBatteryStatusUlgdBinding)bind(component, view, R.layout.activity_battery_status_ulgd);
  }
}
