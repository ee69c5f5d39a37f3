/*
 * Binds activity_battery_status_high to ActivityBatteryStatusHighBinding, including a
 * RelativeLayout container and the view_empty view. The constructor fills 13 slots through
 * mapBindings, passes them to the superclass, clears the lookup tags and invalidates everything so
 * the first pass is scheduled. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding first and then the includes in the order status,
 * charging, layChargeMode. mDirtyFlags, guarded by the object lock, is the shared state: change
 * handlers and invalidateAll set bits and executeBindings clears them.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBatteryStatusHighBindingImpl extends ActivityBatteryStatusHighBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 and 2 are LinearLayouts, 1 a RelativeLayout, 3 layoutCharging, 4 to 6
        // the included bindings and 7 to 12 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Include slots do not follow container order: container 1 holds the charge-mode layout in
        // slot 6, container 2 layout_battery_status in slot 4, container 3 layout_charging in slot
        // 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_charge_mode_high"},
            new int[] {6},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_high});
        sIncludes.setIncludes(2, 
            new String[] {"layout_battery_status"},
            new int[] {4},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(3, 
            new String[] {"layout_charging"},
            new int[] {5},
            new int[] {com.quavidex.charge.R.layout.layout_charging});
        // Six ids map to slots 7 to 12; view_empty in slot 12 is the extra slot that makes the
        // array length 13.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityBatteryStatusHighBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 13 must match the slot plan in the static block, or slot 12 would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusHighBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] becomes layChargeMode as a LayoutChargeModeHighBinding and bindings[12] is
        // kept as a plain View; each cast must agree with the slot plan or it throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[8]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.quavidex.charge.databinding.LayoutChargeModeHighBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quavidex.view.TopToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Marks each include as contained so rebind requests it makes are routed through this
        // binding.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        // Clears the tag mapBindings used to find this container, leaving the view's tag free.
        this.layoutCharging.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is cast to RelativeLayout, unlike slots 0 and 2, so the container type in the
        // layout must stay a RelativeLayout for this cast to succeed.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 3 alone; no include owns it, but
                // nonzero is enough for hasPendingBindings to report work.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        includeCharging.invalidateAll();
        layChargeMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit answers at once; otherwise the includes are asked in turn and the first
            // with pending work returns true.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass takes the owner first, then each include receives the same one.
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
        layChargeMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids here are 0 layChargeMode, 1 charging, 2 status, so bit 0x1 belongs to
        // layChargeMode rather than to the first include invalidated.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeHighBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeHighBinding LayChargeMode, int fieldId) {
        // Only fieldId 0 sets the flag and returns true; any other field id leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCharging(com.quavidex.charge.databinding.LayoutChargingBinding IncludeCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeStatus(com.quavidex.charge.databinding.LayoutBatteryStatusBinding IncludeStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the includes run means a change arriving mid-pass sets a fresh bit
            // for the next rebind.
            mDirtyFlags = 0;
        }
        // No expressions belong to this binding, so the pass only runs each include's pending
        // bindings.
        executeBindingsOn(includeStatus);
        executeBindingsOn(includeCharging);
        executeBindingsOn(layChargeMode);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable and returns true for any variableId.
        return true;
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
