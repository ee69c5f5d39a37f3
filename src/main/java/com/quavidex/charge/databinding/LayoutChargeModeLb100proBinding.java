/*
 * Holds typed references to the 14 views of layout_charge_mode_lb100pro that have ids, along with
 * static factories that inflate or bind that layout. A subclass hands the views to the protected
 * constructor, which stores each one in a final field. Callers can then read the fields right
 * after inflate or bind with no findViewById. Inflate builds a new tree from
 * R.layout.layout_charge_mode_lb100pro, and bind wraps an existing one. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
 * Typed references to the views of layout_charge_mode_lb100pro, the charge-mode panel of the LB100 Pro
 * status screen: battery slots, modes, switcher and the button that closes it.
 */
public abstract class LayoutChargeModeLb100proBinding extends ViewDataBinding {
    /**
     * The one ImageView; every other view field here is a TextView.
     */
    @NonNull
    public final ImageView ivModeDown;

    @NonNull
    public final TextView tvMode12v10;

    @NonNull
    public final TextView tvMode12v15;

    @NonNull
    public final TextView tvMode12vAgm;

    @NonNull
    public final TextView tvMode24v5;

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
    public final TextView tvModePowerJump;

    @NonNull
    public final TextView tvModeRecover;

    @NonNull
    public final TextView tvModeSwitcher;

    /**
     * The parameters are ordered by field name, not by their place in the layout. A subclass must
     * pass each view in the slot of the field with the same name, since every field is final and
     * set only here.
     */
    protected LayoutChargeModeLb100proBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivModeDown, TextView tvMode12v10, TextView tvMode12v15,
        TextView tvMode12vAgm, TextView tvMode24v5, TextView tvModeBatt1, TextView tvModeBatt2,
        TextView tvModeBatt3, TextView tvModeCold, TextView tvModeLithium, TextView tvModeNormal,
        TextView tvModePowerJump, TextView tvModeRecover, TextView tvModeSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivModeDown = ivModeDown;
        this.tvMode12v10 = tvMode12v10;
        this.tvMode12v15 = tvMode12v15;
        this.tvMode12vAgm = tvMode12vAgm;
        this.tvMode24v5 = tvMode24v5;
        this.tvModeBatt1 = tvModeBatt1;
        this.tvModeBatt2 = tvModeBatt2;
        this.tvModeBatt3 = tvModeBatt3;
        this.tvModeCold = tvModeCold;
        this.tvModeLithium = tvModeLithium;
        this.tvModeNormal = tvModeNormal;
        this.tvModePowerJump = tvModePowerJump;
        this.tvModeRecover = tvModeRecover;
        this.tvModeSwitcher = tvModeSwitcher;
    }

    @NonNull
    public static LayoutChargeModeLb100proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Root still supplies layout parameters when attachToRoot is false; only true adds the
        // view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb100proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the layout id fixed to
        // R.layout.layout_charge_mode_lb100pro; the type argument only fixes the return type.
        return ViewDataBinding.<LayoutChargeModeLb100proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb100pro, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargeModeLb100proBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb100proBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root to a
        // container.
        return ViewDataBinding.<LayoutChargeModeLb100proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb100pro, null, false, component);
    }

    public static LayoutChargeModeLb100proBinding bind(@NonNull View view) {
        // Fills in the default component, then the deprecated overload below does the lookup and
        // the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargeModeLb100proBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charge_mode_lb100pro.
        return (LayoutChargeModeLb100proBinding)bind(component, view, R.layout.layout_charge_mode_lb100pro);
    }
}
