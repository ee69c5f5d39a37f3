/*
 * Factory methods that inflate layout_charge_mode or attach a binding to an existing root of it.
 * Calls without a component argument use DataBindingUtil's default component and forward to the
 * deprecated overloads. Those give R.layout.layout_charge_mode to inflateInternal or bind so the
 * library can build the matching concrete binding.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

/**
 * Binding of layout_charge_mode. No code reads a view of it through data binding, so it
 * exposes only the root.
 */
public abstract class LayoutChargeModeBinding extends ViewDataBinding {
    protected LayoutChargeModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutChargeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true also adds the root to the parent; either way the parent is used to
        // build the root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutChargeModeBinding>inflateInternal(inflater, R.layout.layout_charge_mode, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargeModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, XML layout parameters on the root are discarded.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutChargeModeBinding>inflateInternal(inflater, R.layout.layout_charge_mode, null, false, component);
    }

    public static LayoutChargeModeBinding bind(@NonNull View view) {
        // The default component can be null when none has been set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargeModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charge_mode.
        return (LayoutChargeModeBinding)bind(component, view, R.layout.layout_charge_mode);
    }
}
