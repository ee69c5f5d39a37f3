/*
 * Abstract binding for the device permission layout that exposes a scan image and a toolbar as
 * public final fields. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated.
 * The overloads without a component fall back to DataBindingUtil's default. A subclass passes the
 * real views in through the protected constructor.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.view.TopToolbar;

public abstract class ActivityDevicePermissionBinding extends ViewDataBinding {

    /**
     * ImageView found under the iv_scan id. It is set once and never reassigned.
     */
    public final ImageView ivScan;
    public final TopToolbar topBar;

    /**
     * The field count goes to ViewDataBinding for observer bookkeeping, and the two views are kept
     * as given.
     */
    protected ActivityDevicePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivScan, TopToolbar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScan = ivScan;
        this.topBar = topBar;
    }

    @NonNull
    public static ActivityDevicePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters and the caller must add the view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDevicePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root stands alone without container layout parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDevicePermissionBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable ViewGroup root, boolean attachToRoot, @androidx.annotation.RecentlyNullable Object component) {
        // The cast is valid because this call always passes activity_device_permission, the layout
        // tied to this class.
        return (ActivityDevicePermissionBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_permission, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDevicePermissionBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable Object component) {
        // Same as the overload above with a null root and attachToRoot false.
        return (ActivityDevicePermissionBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_permission, null, false, component);
    }
    public static ActivityDevicePermissionBinding bind(@androidx.annotation.RecentlyNonNull View view) {
        // Wraps an existing activity_device_permission tree rooted at view, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDevicePermissionBinding bind(@androidx.annotation.RecentlyNonNull View view, @androidx.annotation.RecentlyNullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id, then narrows the result
        // to this type.
        return (ActivityDevicePermissionBinding)bind(component, view, com.quavidex.charge.R.layout.activity_device_permission);
    }
}
