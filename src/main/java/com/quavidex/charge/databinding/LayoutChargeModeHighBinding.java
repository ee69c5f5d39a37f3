/*
 * Gives two ways to get the layout_charge_mode_high binding: the inflate overloads build a new
 * view tree from R.layout.layout_charge_mode_high, and the bind overloads wrap a tree that already
 * exists. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one. Those end in inflateInternal or the base bind.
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
 * Binding of layout_charge_mode_high. No code reads a view of it through data binding, so it
 * exposes only the root.
 */
public abstract class LayoutChargeModeHighBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * LayoutChargeModeHighBindingImpl passes 0.
     */
    protected LayoutChargeModeHighBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutChargeModeHighBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeHighBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutChargeModeHighBinding>inflateInternal(inflater, R.layout.layout_charge_mode_high, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargeModeHighBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeHighBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root gets no layout
        // parameters from a container until it is added to one.
        return ViewDataBinding.<LayoutChargeModeHighBinding>inflateInternal(inflater, R.layout.layout_charge_mode_high, null, false, component);
    }

    public static LayoutChargeModeHighBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargeModeHighBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charge_mode_high.
        return (LayoutChargeModeHighBinding)bind(component, view, R.layout.layout_charge_mode_high);
    }
}
