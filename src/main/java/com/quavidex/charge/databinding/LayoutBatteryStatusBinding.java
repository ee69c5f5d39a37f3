/*
 * Exposes the views of layout_battery_status as typed final fields: voltage and current texts with
 * their unit texts, plus the mode views under layMode. The inflate overloads build the tree from
 * that layout, and the bind overloads wrap a tree already inflated. Each form without a component
 * argument takes DataBindingUtil.getDefaultComponent() and forwards. All of them end in
 * ViewDataBinding, which yields a LayoutBatteryStatusBindingImpl cast to this type.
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

/**
 * The root LinearLayout has no field here; use getRoot() to reach it.
 */
public abstract class LayoutBatteryStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final LinearLayout layMode;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvModeDetail;

    @NonNull
    public final TextView tvModeJump;

    @NonNull
    public final TextView tvModeStep;

    @NonNull
    public final TextView tvUnitCurrent;

    @NonNull
    public final TextView tvUnitVoltage;

    @NonNull
    public final TextView tvVoltage;

    /**
     * Fields are set in parameter order. The Impl must pass its views in exactly this order,
     * because eight of the parameters are TextView and a swap between them would still compile.
     */
    protected LayoutBatteryStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivMode, LinearLayout layMode, TextView tvCurrent,
        TextView tvMode, TextView tvModeDetail, TextView tvModeJump, TextView tvModeStep,
        TextView tvUnitCurrent, TextView tvUnitVoltage, TextView tvVoltage) {
        // The superclass is set up first, so the root and component exist before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMode = ivMode;
        this.layMode = layMode;
        this.tvCurrent = tvCurrent;
        this.tvMode = tvMode;
        this.tvModeDetail = tvModeDetail;
        this.tvModeJump = tvModeJump;
        this.tvModeStep = tvModeStep;
        this.tvUnitCurrent = tvUnitCurrent;
        this.tvUnitVoltage = tvUnitVoltage;
        this.tvVoltage = tvVoltage;
    }

    /**
     * Inflates with no parent: the root's layout_ attributes are not applied, and the returned
     * tree is not attached anywhere.
     */
    @NonNull
    public static LayoutBatteryStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static LayoutBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The cast holds because this layout id is mapped to LayoutBatteryStatusBindingImpl.
        return (LayoutBatteryStatusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_battery_status, null, false, bindingComponent);
    }

    /**
     * With attachToRoot true, the tree is also added to root; with false, root is only used to
     * build layout parameters.
     */
    @NonNull
    public static LayoutBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static LayoutBatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutBatteryStatusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_battery_status, root, attachToRoot, bindingComponent);
    }

    /**
     * The view must be the root of a tree already inflated from layout_battery_status.
     */
    public static LayoutBatteryStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    public static LayoutBatteryStatusBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Delegates to the inherited static bind with this layout id and casts the result.
        return (LayoutBatteryStatusBinding)bind(bindingComponent, view, R.layout.layout_battery_status);
    }
}
