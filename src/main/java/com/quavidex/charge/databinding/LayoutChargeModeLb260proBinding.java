/*
 * Holds typed references to the 17 views of layout_charge_mode_lb260pro that have ids: one
 * ImageView and 16 TextViews. It also provides static factories that inflate or bind that layout.
 * A subclass passes the views to the protected constructor, which stores each one in a final
 * field, so callers read them right after inflate or bind. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those pass
 * R.layout.layout_charge_mode_lb260pro to inflateInternal or to the base bind.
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
 * Typed references to the views of layout_charge_mode_lb260pro, the charge-mode panel of the LB260 Pro
 * status screen: battery slots, modes, switcher and the button that closes it.
 */
public abstract class LayoutChargeModeLb260proBinding extends ViewDataBinding {
    /**
     * The one ImageView; every other view field here is a TextView.
     */
    @NonNull
    public final ImageView ivModeDown;

    @NonNull
    public final TextView tvMode12;

    @NonNull
    public final TextView tvMode12vAgm;

    @NonNull
    public final TextView tvMode16vAgm;

    @NonNull
    public final TextView tvMode24;

    @NonNull
    public final TextView tvModeBatt1;

    @NonNull
    public final TextView tvModeBatt2;

    @NonNull
    public final TextView tvModeBatt3;

    @NonNull
    public final TextView tvModeCold;

    @NonNull
    public final TextView tvModeJumpCharge;

    /**
     * tvModeLithium12v and tvModeLithium16v are separate fields, each backed by its own id in the
     * layout.
     */
    @NonNull
    public final TextView tvModeLithium12v;

    @NonNull
    public final TextView tvModeLithium16v;

    @NonNull
    public final TextView tvModeNormal;

    @NonNull
    public final TextView tvModePower;

    @NonNull
    public final TextView tvModeRecover;

    @NonNull
    public final TextView tvModeSilentNight;

    @NonNull
    public final TextView tvModeSwitcher;

    /**
     * The parameters are ordered by field name, not by layout position. A subclass must pass each
     * view in the slot of the field with the same name, as all 17 fields are final and set only
     * here.
     */
    protected LayoutChargeModeLb260proBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivModeDown, TextView tvMode12, TextView tvMode12vAgm,
        TextView tvMode16vAgm, TextView tvMode24, TextView tvModeBatt1, TextView tvModeBatt2,
        TextView tvModeBatt3, TextView tvModeCold, TextView tvModeJumpCharge,
        TextView tvModeLithium12v, TextView tvModeLithium16v, TextView tvModeNormal,
        TextView tvModePower, TextView tvModeRecover, TextView tvModeSilentNight,
        TextView tvModeSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivModeDown = ivModeDown;
        this.tvMode12 = tvMode12;
        this.tvMode12vAgm = tvMode12vAgm;
        this.tvMode16vAgm = tvMode16vAgm;
        this.tvMode24 = tvMode24;
        this.tvModeBatt1 = tvModeBatt1;
        this.tvModeBatt2 = tvModeBatt2;
        this.tvModeBatt3 = tvModeBatt3;
        this.tvModeCold = tvModeCold;
        this.tvModeJumpCharge = tvModeJumpCharge;
        this.tvModeLithium12v = tvModeLithium12v;
        this.tvModeLithium16v = tvModeLithium16v;
        this.tvModeNormal = tvModeNormal;
        this.tvModePower = tvModePower;
        this.tvModeRecover = tvModeRecover;
        this.tvModeSilentNight = tvModeSilentNight;
        this.tvModeSwitcher = tvModeSwitcher;
    }

    @NonNull
    public static LayoutChargeModeLb260proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false, root still lends layout parameters, and the caller adds the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb260proBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, with the layout id fixed to
        // R.layout.layout_charge_mode_lb260pro; the type argument only sets the return type.
        return ViewDataBinding.<LayoutChargeModeLb260proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb260pro, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutChargeModeLb260proBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutChargeModeLb260proBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root must be added to a container by
        // the caller.
        return ViewDataBinding.<LayoutChargeModeLb260proBinding>inflateInternal(inflater, R.layout.layout_charge_mode_lb260pro, null, false, component);
    }

    public static LayoutChargeModeLb260proBinding bind(@NonNull View view) {
        // Fills in the default component; the deprecated overload below performs the lookup and
        // the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChargeModeLb260proBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from layout_charge_mode_lb260pro.
        return (LayoutChargeModeLb260proBinding)bind(component, view, R.layout.layout_charge_mode_lb260pro);
    }
}
