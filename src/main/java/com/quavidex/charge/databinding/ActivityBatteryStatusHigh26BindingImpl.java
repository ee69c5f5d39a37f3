/*
 * Binds the battery-status layout to ActivityBatteryStatusHigh26Binding with three includes but no
 * separate charge-mode container, so layChargeMode stays null. The constructor fills 12 slots
 * through mapBindings, passes them to the superclass, clears the lookup tags and invalidates
 * everything so the first pass is scheduled. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding first and then the includes in the order status,
 * charge mode, charging. mDirtyFlags, guarded by the object lock, is the shared state: change
 * handlers and invalidateAll set bits and executeBindings clears them.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBatteryStatusHigh26BindingImpl extends ActivityBatteryStatusHigh26Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 to 2 are tagged LinearLayouts kept as private mboundView fields, 3 is
        // layoutCharging, 4 to 6 the included bindings and 7 to 11 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Container 1 holds layout_battery_status with its binding in slot 4, container 2 the
        // charge-mode layout in slot 5, and container 3 layout_charging in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {4},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charge_mode_high_26"},
            new int[] {5},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_high_26});
        sIncludes.setIncludes(3, 
            new String[] {"layout_charging"},
            new int[] {6},
            new int[] {com.quavidex.charge.R.layout.layout_charging});
        // Each view found with one of these ids is stored in the paired slot, 7 to 11.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityBatteryStatusHigh26BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled before the private constructor runs because the superclass
        // constructor needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusHigh26BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null argument is layChargeMode, which has no view here, so that superclass field is
        // null with this layout and must not be dereferenced. Casts follow the slot plan:
        // bindings[5] is the charge-mode include and bindings[6] the charging include; swapping
        // them would throw ClassCastException.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[8]
            , (com.quavidex.charge.databinding.LayoutChargeModeHigh26Binding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[6]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , null
            , (android.widget.LinearLayout) bindings[3]
            , (com.quavidex.view.TopToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Marks each include as contained so its rebind requests are routed through this binding.
        setContainedBinding(this.includeChargeMode);
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        // Of the superclass container fields, only layoutCharging has a view to clear;
        // layChargeMode is null here.
        this.layoutCharging.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 is the container of the charge-mode include and is kept only as a private field.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones value is replaced by bit 3 alone, which no include owns;
                // nonzero is enough for hasPendingBindings to report work.
                mDirtyFlags = 0x8L;
        }
        // Includes keep their own dirty state, so each is invalidated directly.
        includeStatus.invalidateAll();
        includeChargeMode.invalidateAll();
        includeCharging.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit answers at once; otherwise the includes are checked in turn and the
            // first with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeStatus.hasPendingBindings()) {
            return true;
        }
        if (includeChargeMode.hasPendingBindings()) {
            return true;
        }
        if (includeCharging.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass takes the owner first, then each include receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeChargeMode.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 charging, 1 charge mode, 2 status; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeChargeMode((com.quavidex.charge.databinding.LayoutChargeModeHigh26Binding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCharging(com.quavidex.charge.databinding.LayoutChargingBinding IncludeCharging, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeChargeMode(com.quavidex.charge.databinding.LayoutChargeModeHigh26Binding IncludeChargeMode, int fieldId) {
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
        executeBindingsOn(includeChargeMode);
        executeBindingsOn(includeCharging);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable and returns true for any variableId.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCharging
        flag 1 (0x2L): includeChargeMode
        flag 2 (0x4L): includeStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
