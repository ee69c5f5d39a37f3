/*
 * Abstract binding for the device re-setting layout. It exposes two text inputs, four text views,
 * a toolbar and a save view as public final fields. The inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists.
 * The forms without a component pass DataBindingUtil's default. A subclass maps the real views
 * into the protected constructor, whose parameters follow the alphabetical order of the field
 * names.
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

public abstract class ActivityDeviceReSettingBinding extends ViewDataBinding {

    /**
     * Input found under et_device_id. All eight view fields are assigned once and are final.
     */
    public final EditText etDeviceId;
    public final EditText etName;

    /**
     * Name kept exactly as the remove_histtory id gives it.
     */
    public final TextView removeHisttory;
    public final TextView save;
    public final TopToolbar topBar;
    /**
     * The three voltage text views come from the ids voltage_12, voltage_24 and voltage_6.
     */
    public final TextView voltage12;
    public final TextView voltage24;
    public final TextView voltage6;

    /**
     * The parameter order, from etDeviceId to voltage6, is alphabetical, so subclasses must pass
     * views in that order rather than in layout order.
     */
    protected ActivityDeviceReSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etDeviceId, EditText etName, TextView removeHisttory, TextView save,
        TopToolbar topBar, TextView voltage12, TextView voltage24, TextView voltage6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDeviceId = etDeviceId;
        this.etName = etName;
        this.removeHisttory = removeHisttory;
        this.save = save;
        this.topBar = topBar;
        this.voltage12 = voltage12;
        this.voltage24 = voltage24;
        this.voltage6 = voltage6;
    }

    @NonNull
    public static ActivityDeviceReSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. With attachToRoot false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceReSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and has no container layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceReSettingBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable ViewGroup root, boolean attachToRoot, @androidx.annotation.RecentlyNullable Object component) {
        // The cast is valid because the layout id is always activity_device_re_setting.
        return (ActivityDeviceReSettingBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_re_setting, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.RecentlyNonNull
    public static ActivityDeviceReSettingBinding inflate(@androidx.annotation.RecentlyNonNull LayoutInflater inflater, @androidx.annotation.RecentlyNullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (ActivityDeviceReSettingBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.charge.R.layout.activity_device_re_setting, null, false, component);
    }
    public static ActivityDeviceReSettingBinding bind(@androidx.annotation.RecentlyNonNull View view) {
        // Wraps an existing activity_device_re_setting tree using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeviceReSettingBinding bind(@androidx.annotation.RecentlyNonNull View view, @androidx.annotation.RecentlyNullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id and narrows the result to
        // this type.
        return (ActivityDeviceReSettingBinding)bind(component, view, com.quavidex.charge.R.layout.activity_device_re_setting);
    }
}
