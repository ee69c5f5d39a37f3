/*
 * Keeps non-null references to the ImageView ivBattery and the LinearLayout layChargingUp of
 * layout_charging, and provides static inflate and bind entry points for that layout. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.layout_charging, and the bind
 * overloads reach ViewDataBinding.bind with the same id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The object returned is a subclass that
 * supplies both views through the protected constructor.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

/**
 * Typed references to the views of layout_charging: the battery button and the strip that opens
 * the charge-mode panel.
 */
public abstract class LayoutChargingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final LinearLayout layChargingUp;

    /**
     * Both fields are final and set once. A subclass passes the ImageView first and the
     * LinearLayout second.
     */
    protected LayoutChargingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBattery, LinearLayout layChargingUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBattery = ivBattery;
        this.layChargingUp = layChargingUp;
    }

    @NonNull
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false, a given root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutChargingBinding>inflateInternal(inflater, R.layout.layout_charging, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout parameters.
        return ViewDataBinding.<LayoutChargingBinding>inflateInternal(inflater, R.layout.layout_charging, null, false, component);
    }

    public static LayoutChargingBinding bind(@NonNull View view) {
        // Uses the default component and wraps an existing view instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charging.
        return (LayoutChargingBinding)bind(component, view, R.layout.layout_charging);
    }
}
