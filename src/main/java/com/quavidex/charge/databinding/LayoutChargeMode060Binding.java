/*
 * Wraps the layout_charge_mode_060 layout in typed final fields: one ImageView and twelve
 * TextViews named for modes. The static inflate overloads create the tree from that layout, and
 * the bind overloads wrap a tree already inflated. Each form without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards, and the remaining forms call
 * ViewDataBinding, whose result is cast to this type. The views reach the protected constructor
 * already found and cast by a subclass.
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

/**
 * Abstract: only a subclass supplies the views, through the protected constructor; callers obtain
 * instances from inflate or bind.
 */
public abstract class LayoutChargeMode060Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivModeDown;

    @NonNull
    public final TextView tvModeBatt1;

    @NonNull
    public final TextView tvModeBatt2;

    @NonNull
    public final TextView tvModeBatt3;

    @NonNull
    public final TextView tvModeCold;

    @NonNull
    public final TextView tvModeLithium;

    @NonNull
    public final TextView tvModeNormal;

    @NonNull
    public final TextView tvModeOne;

    @NonNull
    public final TextView tvModePower;

    @NonNull
    public final TextView tvModeRecover;

    @NonNull
    public final TextView tvModeSwitcher;

    @NonNull
    public final TextView tvModeThree;

    @NonNull
    public final TextView tvModeTwo;

    /**
     * The twelve TextView parameters follow the ImageView in alphabetical field order. Swapping
     * two of them still compiles, so the caller's order must match exactly.
     */
    protected LayoutChargeMode060Binding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivModeDown, TextView tvModeBatt1, TextView tvModeBatt2,
        TextView tvModeBatt3, TextView tvModeCold, TextView tvModeLithium, TextView tvModeNormal,
        TextView tvModeOne, TextView tvModePower, TextView tvModeRecover, TextView tvModeSwitcher,
        TextView tvModeThree, TextView tvModeTwo) {
        // The superclass is set up first, so the root and component are in place before any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivModeDown = ivModeDown;
        this.tvModeBatt1 = tvModeBatt1;
        this.tvModeBatt2 = tvModeBatt2;
        this.tvModeBatt3 = tvModeBatt3;
        this.tvModeCold = tvModeCold;
        this.tvModeLithium = tvModeLithium;
        this.tvModeNormal = tvModeNormal;
        this.tvModeOne = tvModeOne;
        this.tvModePower = tvModePower;
        this.tvModeRecover = tvModeRecover;
        this.tvModeSwitcher = tvModeSwitcher;
        this.tvModeThree = tvModeThree;
        this.tvModeTwo = tvModeTwo;
    }

    /**
     * No parent is given, so the root's layout_ attributes are dropped and nothing is attached.
     */
    @NonNull
    public static LayoutChargeMode060Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static LayoutChargeMode060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The cast assumes the binding created for R.layout.layout_charge_mode_060 is of this
        // type; a mismatch fails with ClassCastException.
        return (LayoutChargeMode060Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_charge_mode_060, null, false, bindingComponent);
    }

    /**
     * root supplies the layout parameters; attachToRoot decides whether the tree is also added to
     * it.
     */
    @NonNull
    public static LayoutChargeMode060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static LayoutChargeMode060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutChargeMode060Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_charge_mode_060, root, attachToRoot, bindingComponent);
    }

    /**
     * For a tree already inflated from layout_charge_mode_060; pass its root view.
     */
    public static LayoutChargeMode060Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    public static LayoutChargeMode060Binding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Calls the inherited static bind with this layout id and casts the result.
        return (LayoutChargeMode060Binding)bind(bindingComponent, view, R.layout.layout_charge_mode_060);
    }
}
