/*
 * Binds the views of the lb150pro battery status layout and keeps its three included bindings
 * (charge mode, battery status, charging) in step with it. The static tables tell mapBindings
 * which of 13 slots each included binding and each id'd view lands in. The private constructor
 * passes those slots up and claims the included bindings. One dirty-flag word holds all state:
 * child changes set bits 0 to 2, invalidateAll sets bit 3, and executeBindings clears the word and
 * runs the children in the order invalidateAll uses.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBatteryStatusLb150proBindingImpl extends ActivityBatteryStatusLb150proBinding {

    /**
     * Keyed by the slot of the containing view. Slot 1 contains layout_charge_mode_lb150pro, bound
     * at slot 6; slot 2 contains battery status at slot 4; slot 3 contains charging at slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_charge_mode_lb150pro"},
            new int[] {6},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_lb150pro});
        sIncludes.setIncludes(2, 
            new String[] {"layout_battery_status"},
            new int[] {4},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(3, 
            new String[] {"layout_charging"},
            new int[] {5},
            new int[] {com.quavidex.charge.R.layout.layout_charging});
        // Views located by resource id rather than by tag, assigned slots 7 through 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.csb_progress, 8);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_error, 9);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_voltage_progress, 10);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_step, 11);
        sViewsWithIds.put(com.quavidex.charge.R.id.view_empty, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * A single tree walk with the static tables yields 13 entries, 0 to 12, which the private
     * constructor unpacks.
     */
    public ActivityBatteryStatusLb150proBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusLb150proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class to track three local fields, the included bindings that
        // onFieldChange numbers 0 to 2. Indices here must match the tables, so bindings[5] is the
        // charging binding because container slot 3 maps it there.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[8]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.quavidex.charge.databinding.LayoutChargeModeLb150proBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quavidex.view.TopToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Registers this binding as the container of each included one, so their rebind requests
        // come through here.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        // Removes the tags that mapBindings read to find these container views.
        this.layoutCharging.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of the flags with 0x8 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment clears any pending child bits as well, which is fine because
                // each child is invalidated on the lines below.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        includeCharging.invalidateAll();
        layChargeMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, under the lock, then each included binding. The first one with pending
        // work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeStatus.hasPendingBindings()) {
            return true;
        }
        if (includeCharging.hasPendingBindings()) {
            return true;
        }
        if (layChargeMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything, as no variable fields
        // exist here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
        layChargeMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown localFieldId falls through to false with no flag change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeLb150proBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeLb150proBinding LayChargeMode, int fieldId) {
        // With flags at 0x4, fieldId 0 makes them 0x5 and returns true. Any other fieldId returns
        // false and keeps 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeCharging(com.quavidex.charge.databinding.LayoutChargingBinding IncludeCharging, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeStatus(com.quavidex.charge.databinding.LayoutBatteryStatusBinding IncludeStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset happens before the children execute, so a change they report mid-run leaves a
        // bit set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(includeStatus);
        executeBindingsOn(includeCharging);
        executeBindingsOn(layChargeMode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layChargeMode
        flag 1 (0x2L): includeCharging
        flag 2 (0x4L): includeStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
