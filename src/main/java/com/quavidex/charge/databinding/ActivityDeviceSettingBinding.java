/*
 * Abstract binding for the device setting layout that exposes name and password inputs, a toolbar
 * and a save text view as public final fields. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated.
 * Overloads without a component use DataBindingUtil's default. A subclass provides the views
 * through the protected constructor in alphabetical parameter order.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.view.TopToolbar;

public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {

    /**
     * The four view fields are final and assigned only in the constructor.
     */
    public final EditText etName;
    public final EditText etPassword;
    public final TopToolbar topBar;
    public final TextView tvSave;

    /**
     * The field count goes to ViewDataBinding for observer bookkeeping. The parameters run etName,
     * etPassword, topBar, tvSave, and subclasses must follow that order.
     */
    protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etName, EditText etPassword, TopToolbar topBar, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.etPassword = etPassword;
        this.topBar = topBar;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. Following LayoutInflater, attachToRoot decides whether the
        // tree is added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceSettingBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable ViewGroup root, boolean attachToRoot, @androidx.annotation.RecentlyNullable Object component) {
        // The cast is valid because the layout passed is always activity_device_setting.
        return (ActivityDeviceSettingBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_setting, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceSettingBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable Object component) {
        // This is the parentless variant: root is null and attachToRoot is false.
        return (ActivityDeviceSettingBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_setting, null, false, component);
    }
    public static ActivityDeviceSettingBinding bind(@androidx.annotation.RecentlyNonNull View view) {
        // Wraps an existing activity_device_setting tree using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeviceSettingBinding bind(@androidx.annotation.RecentlyNonNull View view, @androidx.annotation.RecentlyNullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id and narrows the result to
        // this type.
        return (ActivityDeviceSettingBinding)bind(component, view, com.quavidex.charge.R.layout.activity_device_setting);
    }
}
