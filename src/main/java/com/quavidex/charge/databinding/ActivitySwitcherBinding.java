/*
 * Static factories that inflate activity_switcher or attach a binding to an existing root of it.
 * The short overloads supply DataBindingUtil's default component and delegate to the deprecated
 * ones. Those pass R.layout.activity_switcher to inflateInternal or bind, and the library then
 * builds the concrete binding class registered for that layout.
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
 * Binding of activity_switcher. No code reads a view of it through data binding, so it
 * exposes only the root.
 */
public abstract class ActivitySwitcherBinding extends ViewDataBinding {
    protected ActivitySwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated root to the given parent; false keeps it detached
        // but still sizes its layout parameters for that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySwitcherBinding>inflateInternal(inflater, R.layout.activity_switcher, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's XML layout parameters are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySwitcherBinding>inflateInternal(inflater, R.layout.activity_switcher, null, false, component);
    }

    public static ActivitySwitcherBinding bind(@NonNull View view) {
        // The component passed on is DataBindingUtil's current default and can be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitcherBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from activity_switcher.
        return (ActivitySwitcherBinding)bind(component, view, R.layout.activity_switcher);
    }
}
