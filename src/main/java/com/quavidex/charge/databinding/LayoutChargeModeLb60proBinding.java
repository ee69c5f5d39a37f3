/*
 * Holds typed, non-null references to the thirteen views of layout_charge_mode_lb60pro and offers
 * static ways to obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_charge_mode_lb60pro. Each bind overload ends in ViewDataBinding.bind with the
 * same id, so the layout a binding stands for is fixed by this class. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Because the class is abstract,
 * the object returned is a subclass instance that fills the fields through the protected
 * constructor.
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
 * Typed references to the views of layout_charge_mode_lb60pro, the charge-mode panel of the LB60 Pro
 * status screen: battery slots, modes, switcher and the button that closes it.
 */
public abstract class LayoutChargeModeLb60proBinding extends ViewDataBinding {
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
     * The views arrive in alphabetical order of field name, not in layout order. A subclass must
     * therefore match each view to its parameter by name, and since twelve parameters share the
     * TextView type, a misplaced argument still compiles. The fields are final, so these
     * references stay fixed for the life of the binding.
     */
    protected LayoutChargeModeLb60proBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivModeDown, TextView tvModeBatt1, TextView tvModeBatt2,
        TextView tvModeBatt3, TextView tvModeCold, TextView tvModeLithium, TextView tvModeNormal,
        TextView tvModeOne, TextView tvModePower, TextView tvModeRecover, TextView tvModeSwitcher,
        TextView tvModeThree, TextView tvModeTwo) {
        // The superclass records the component, the root and the number of observable local
        // fields; the subclass below passes 0 for that count.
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

    @NonNull
    public static LayoutChargeModeLb60proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With it false and a root
        // given, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb60proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which XML is inflated, and the cast result must be a binding whose
        // fields match that layout's views.
        return ViewDataBinding.<LayoutChargeModeLb60proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb60pro, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargeModeLb60proBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, as the three-argument overload does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb60proBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated root has no layout parameters from a container
        // until it is added somewhere.
        return ViewDataBinding.<LayoutChargeModeLb60proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb60pro, null, false, component);
    }

    public static LayoutChargeModeLb60proBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargeModeLb60proBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charge_mode_lb60pro.
        return (LayoutChargeModeLb60proBinding)bind(component, view, R.layout.layout_charge_mode_lb60pro);
    }
}
