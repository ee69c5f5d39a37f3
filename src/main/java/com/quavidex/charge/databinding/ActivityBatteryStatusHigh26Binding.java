/*
 * Typed view holder for the activity_battery_status_high_26 layout. Its public final fields expose
 * the circular progress bar, two image views, the voltage text, the toolbar and two plain
 * LinearLayouts, plus three nested bindings for included layouts. A generated subclass resolves
 * these objects from the inflated tree and passes them to the protected constructor. The inflate
 * overloads build views from the layout resource, and the bind overloads wrap an existing tree.
 * The overloads without a component argument use the default binding component.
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

public abstract class ActivityBatteryStatusHigh26Binding extends ViewDataBinding {
  @NonNull
  public final CircleSeekBar csbProgress;

  /**
   * Nested binding for the charge mode include, so the views inside it are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutChargeModeHigh26Binding includeChargeMode;

  @NonNull
  public final LayoutChargingBinding includeCharging;

  @NonNull
  public final LayoutBatteryStatusBinding includeStatus;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivStep;

  /**
   * A plain LinearLayout reached by its id, not a nested binding, so only container methods are
   * available on it.
   */
  @NonNull
  public final LinearLayout layChargeMode;

  @NonNull
  public final LinearLayout layoutCharging;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  /**
   * Invoked only by the generated subclass once every view and include is resolved;
   * _localFieldCount sets how many observed members the base class tracks.
   */
  protected ActivityBatteryStatusHigh26Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSeekBar csbProgress,
      LayoutChargeModeHigh26Binding includeChargeMode, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LinearLayout layChargeMode, LinearLayout layoutCharging, TopToolbar topBar,
      TextView tvVoltageProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbProgress = csbProgress;
    this.includeChargeMode = includeChargeMode;
    this.includeCharging = includeCharging;
    this.includeStatus = includeStatus;
    this.ivError = ivError;
    this.ivStep = ivStep;
    this.layChargeMode = layChargeMode;
    this.layoutCharging = layoutCharging;
    this.topBar = topBar;
    this.tvVoltageProgress = tvVoltageProgress;
  }

  @NonNull
  public static ActivityBatteryStatusHigh26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusHigh26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller attaches the
    // returned root view.
    return ViewDataBinding.<ActivityBatteryStatusHigh26Binding>inflateInternal(inflater, R.layout.activity_battery_status_high_26, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatteryStatusHigh26Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusHigh26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusHigh26Binding>inflateInternal(inflater, R.layout.activity_battery_status_high_26, null, false, component);
  }

  public static ActivityBatteryStatusHigh26Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusHigh26Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding class registered for this layout id in the data binding library and casts
    // the result to this type.
    return (ActivityBatteryStatusHigh26Binding)bind(component, view, R.layout.activity_battery_status_high_26);
  }
}
