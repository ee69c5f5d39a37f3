/*
 * Supplies the binding type for the activity_save_data layout through static factories that either
 * inflate the layout or wrap a root that was already inflated. Each factory without a component
 * argument forwards the library's default component to its deprecated counterpart, which hands the
 * layout id to inflateInternal or to the base bind.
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
 * Binding of activity_save_data. No code reads a view of it through data binding, so it
 * exposes only the root.
 */
public abstract class ActivitySaveDataBinding extends ViewDataBinding {
    protected ActivitySaveDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count is how many observable objects the subclass watches; the Impl
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ActivitySaveDataBinding>inflateInternal(inflater, R.layout.activity_save_data, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySaveDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root gets no container layout parameters and is left
        // unattached.
        return ViewDataBinding.<ActivitySaveDataBinding>inflateInternal(inflater, R.layout.activity_save_data, null, false, component);
    }

    public static ActivitySaveDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySaveDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from activity_save_data.
        return (ActivitySaveDataBinding)bind(component, view, R.layout.activity_save_data);
    }
}
