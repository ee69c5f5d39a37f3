/*
 * Abstract binding for the device model layout that exposes its toolbar and list as public final
 * fields. The static inflate methods create the view tree through ViewDataBinding.inflateInternal,
 * and the bind methods attach to a view that is already inflated. The shorter overloads supply
 * DataBindingUtil's default component. A subclass supplies the actual views through the protected
 * constructor.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.view.TopToolbar;

public abstract class ActivityDeviceModelBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor. It holds the list view from the layout's rv_device_model
     * id.
     */
    public final RecyclerView rvDeviceModel;
    public final TopToolbar topBar;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The two views
     * are stored exactly as passed.
     */
    protected ActivityDeviceModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvDeviceModel, TopToolbar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDeviceModel = rvDeviceModel;
        this.topBar = topBar;
    }

    @NonNull
    public static ActivityDeviceModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. Following LayoutInflater, attachToRoot true adds the new
        // tree to root, while false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root is not attached anywhere and gets no layout
        // parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceModelBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable ViewGroup root, boolean attachToRoot, @androidx.annotation.RecentlyNullable Object component) {
        // The cast holds because the layout id passed here is the one tied to this binding class.
        return (ActivityDeviceModelBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_model, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceModelBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable Object component) {
        // This is the parentless form of the overload above: root is null and attachToRoot is
        // false.
        return (ActivityDeviceModelBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_model, null, false, component);
    }
    public static ActivityDeviceModelBinding bind(@androidx.annotation.RecentlyNonNull View view) {
        // For a view tree that is already inflated. The view is expected to be the root of the
        // activity_device_model layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeviceModelBinding bind(@androidx.annotation.RecentlyNonNull View view, @androidx.annotation.RecentlyNullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id, then narrows the result to this
        // type.
        return (ActivityDeviceModelBinding)bind(component, view, com.quavidex.charge.R.layout.activity_device_model);
    }
}
