/*
 * Declares the typed view holder for the activity_battery_status_uc80pro layout. It has public
 * final fields for the toolbar, six ChargePortrait and two ChargeLandscape widgets, six
 * RelativeLayout squares and six plain interval views, each assigned once by the constructor.
 * Unlike the lb60pro binding it holds no included-layout bindings, only views. The static inflate
 * overloads build the views from the layout and return the binding, and the bind overloads wrap a
 * view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;
import com.quavidex.uc80pro.widget.ChargeLandscape;
import com.quavidex.uc80pro.widget.ChargePortrait;
import com.quavidex.view.TopToolbar;

public abstract class ActivityBatteryStatusUc80proBinding extends ViewDataBinding {
  @NonNull
  public final ChargePortrait charge1;

  @NonNull
  public final ChargePortrait charge2;

  @NonNull
  public final ChargePortrait charge3;

  @NonNull
  public final ChargePortrait charge4;

  @NonNull
  public final ChargePortrait charge5;

  @NonNull
  public final ChargePortrait charge6;

  /**
   * charge7 and charge8 use the landscape widget type, while charge1 to charge6 use the portrait
   * one; callers get the declared type without casting.
   */
  @NonNull
  public final ChargeLandscape charge7;

  @NonNull
  public final ChargeLandscape charge8;

  /**
   * The interval views are typed only as View, so only View methods are available without a cast.
   * They come in top and bottom pairs numbered 2 to 4.
   */
  @NonNull
  public final View interval2Bottom;

  @NonNull
  public final View interval2Top;

  @NonNull
  public final View interval3Bottom;

  @NonNull
  public final View interval3Top;

  @NonNull
  public final View interval4Bottom;

  @NonNull
  public final View interval4Top;

  /**
   * The six squares are RelativeLayout containers numbered 1 to 6, separate from the charge
   * widgets that share those numbers.
   */
  @NonNull
  public final RelativeLayout rlSquare1;

  @NonNull
  public final RelativeLayout rlSquare2;

  @NonNull
  public final RelativeLayout rlSquare3;

  @NonNull
  public final RelativeLayout rlSquare4;

  @NonNull
  public final RelativeLayout rlSquare5;

  @NonNull
  public final RelativeLayout rlSquare6;

  @NonNull
  public final TopToolbar topBar;

  /**
   * The parameter order must match the subclass call, which passes each view from its own slot of
   * the mapped bindings array; a swap would assign the wrong view or fail at the cast.
   */
  protected ActivityBatteryStatusUc80proBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChargePortrait charge1, ChargePortrait charge2, ChargePortrait charge3,
      ChargePortrait charge4, ChargePortrait charge5, ChargePortrait charge6,
      ChargeLandscape charge7, ChargeLandscape charge8, View interval2Bottom, View interval2Top,
      View interval3Bottom, View interval3Top, View interval4Bottom, View interval4Top,
      RelativeLayout rlSquare1, RelativeLayout rlSquare2, RelativeLayout rlSquare3,
      RelativeLayout rlSquare4, RelativeLayout rlSquare5, RelativeLayout rlSquare6,
      TopToolbar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charge1 = charge1;
    this.charge2 = charge2;
    this.charge3 = charge3;
    this.charge4 = charge4;
    this.charge5 = charge5;
    this.charge6 = charge6;
    this.charge7 = charge7;
    this.charge8 = charge8;
    this.interval2Bottom = interval2Bottom;
    this.interval2Top = interval2Top;
    this.interval3Bottom = interval3Bottom;
    this.interval3Top = interval3Top;
    this.interval4Bottom = interval4Bottom;
    this.interval4Top = interval4Top;
    this.rlSquare1 = rlSquare1;
    this.rlSquare2 = rlSquare2;
    this.rlSquare3 = rlSquare3;
    this.rlSquare4 = rlSquare4;
    this.rlSquare5 = rlSquare5;
    this.rlSquare6 = rlSquare6;
    this.topBar = topBar;
  }

  /**
   * When attachToRoot is true, the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityBatteryStatusUc80proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusUc80proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusUc80proBinding>inflateInternal(inflater, R.layout.activity_battery_status_uc80pro, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and the caller adds binding.getRoot()
   * where needed.
   */
  @NonNull
  public static ActivityBatteryStatusUc80proBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryStatusUc80proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryStatusUc80proBinding>inflateInternal(inflater, R.layout.activity_battery_status_uc80pro, null, false, component);
  }

  /**
   * The layout id passed to the base bind tells it which binding class to build for view.
   */
  public static ActivityBatteryStatusUc80proBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryStatusUc80proBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBatteryStatusUc80proBinding)bind(component, view, R.layout.activity_battery_status_uc80pro);
  }
}
