/*
 * Typed view holder for the activity_battery_status_060 layout. Its public final fields expose the
 * circular progress bar, two image views, the voltage text and the toolbar, plus three nested
 * bindings for included layouts. A generated subclass finds these objects in the inflated view
 * tree and passes them to the protected constructor. The inflate overloads build new views from
 * the layout resource, while the bind overloads attach to a tree that is already inflated. The
 * overloads without a component argument pass the default binding component.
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

public abstract class ActivityBatteryStatus060Binding extends ViewDataBinding {
  @NonNull
  public final CircleSeekBar csbProgress;

  /**
   * A nested binding for an included layout, not a plain view; the views inside the include are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutChargingBinding includeCharging;

  @NonNull
  public final LayoutBatteryStatusBinding includeStatus;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final LayoutChargeMode060Binding layChargeMode;

  @NonNull
  public final TopToolbar topBar;

  @NonNull
  public final TextView tvVoltageProgress;

  /**
   * Only the generated subclass calls this, after it has located every view; _localFieldCount is
   * the number of observed members the base class will track.
   */
  protected ActivityBatteryStatus060Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleSeekBar csbProgress, LayoutChargingBinding includeCharging,
      LayoutBatteryStatusBinding includeStatus, ImageView ivError, ImageView ivStep,
      LayoutChargeMode060Binding layChargeMode, TopToolbar topBar, TextView tvVoltageProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbProgress = csbProgress;
    this.includeCharging = includeCharging;
    this.includeStatus = includeStatus;
    this.ivError = ivError;
    this.ivStep = ivStep;
    this.layChargeMode = layChargeMode;
    this.topBar = topBar;
    this.tvVoltageProgress = tvVoltageProgress;
  }

  @NonNull
  public static ActivityBatteryStatus060Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatus060Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityBatteryStatus060Binding>inflateInternal(inflater, R.layout.activity_battery_status_060, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatteryStatus060Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatus060Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatus060Binding>inflateInternal(inflater, R.layout.activity_battery_status_060, null, false, component);
  }

  public static ActivityBatteryStatus060Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatus060Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding library for the binding class registered under this layout id and
    // casts the result to this type.
    return (ActivityBatteryStatus060Binding)bind(component, view, R.layout.activity_battery_status_060);
  }
}
