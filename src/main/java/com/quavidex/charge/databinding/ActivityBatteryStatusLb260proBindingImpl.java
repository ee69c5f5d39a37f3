/*
 * Binds the views of the lb260pro battery status layout and drives its three included bindings:
 * battery status, charge mode and charging. mapBindings fills 12 slots from the static tables; the
 * private constructor unpacks them and claims the included bindings. One dirty-flag word is the
 * only state: child changes set bits 0 to 2, invalidateAll sets bit 3, and executeBindings clears
 * it. Every method that reaches the children calls them in one order: battery status, charge mode,
 * charging.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBatteryStatusLb260proBindingImpl extends ActivityBatteryStatusLb260proBinding {

    /**
     * Keyed by container slot, in a different arrangement from the lb150pro tables. Slot 1 holds
     * battery status bound at slot 4, slot 2 holds layout_charge_mode_lb260pro at slot 5, and slot
     * 3 holds charging at slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 12, matching the count passed to mapBindings; there is no slot 12 here.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {4},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charge_mode_lb260pro"},
            new int[] {5},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_lb260pro});
        sIncludes.setIncludes(3, 
            new String[] {"layout_charging"},
            new int[] {6},
            new int[] {com.quavidex.charge.R.layout.layout_charging});
        // Views located by resource id, in slots 7 through 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.csb_progress, 8);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_error, 9);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_voltage_progress, 10);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_step, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * One tree walk with the static tables gives 12 entries, 0 to 11, passed to the private
     * constructor.
     */
    public ActivityBatteryStatusLb260proBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusLb260proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding. The indices differ from the lb150pro
        // layout: charging is bindings[6] and charge mode is bindings[5], following the table
        // entries for container slots 3 and 2.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[8]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[6]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.quavidex.charge.databinding.LayoutChargeModeLb260proBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quavidex.view.TopToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Makes this binding the container of each included one, so their rebind requests are
        // routed through it.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        // Drops the tags mapBindings relied on to find the container views.
        this.layoutCharging.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 also discards per-child bits, since the children are invalidated
                // directly after.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        layChargeMode.invalidateAll();
        includeCharging.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as its own flags or any included binding shows pending work,
        // checked in that order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeStatus.hasPendingBindings()) {
            return true;
        }
        if (layChargeMode.hasPendingBindings()) {
            return true;
        }
        if (includeCharging.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing, as the class has no variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        layChargeMode.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0, 1 or 2 return false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeLb260proBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeLb260proBinding LayChargeMode, int fieldId) {
        // fieldId 0 with flags at 0x2 gives 0x3 and returns true. Other fieldIds return false and
        // leave 0x2.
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
        // Clearing first means a change reported while the children execute leaves a bit set for a
        // later pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(includeStatus);
        executeBindingsOn(layChargeMode);
        executeBindingsOn(includeCharging);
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
