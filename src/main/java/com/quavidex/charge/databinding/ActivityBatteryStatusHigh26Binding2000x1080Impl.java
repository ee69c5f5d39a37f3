/*
 * Binds a battery-status screen with three included layouts to ActivityBatteryStatusHigh26Binding,
 * placing each include inside its own container view. The constructor maps the view tree into 12
 * slots, passes them to the superclass, clears the lookup tags and invalidates everything so a
 * first pass is scheduled. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the includes in the order status, charging,
 * charge mode. mDirtyFlags, guarded by the object lock, is the shared state: change handlers and
 * invalidateAll set bits and executeBindings clears them.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBatteryStatusHigh26Binding2000x1080Impl extends ActivityBatteryStatusHigh26Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots for mapBindings: 0 and 1 are the tagged LinearLayouts kept as mboundView
        // fields, 2 and 3 the containers layoutCharging and layChargeMode, 4 to 6 the included
        // bindings and 7 to 11 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Each call names a container slot and where its include's binding goes: container 1 gets
        // layout_battery_status in slot 4, container 2 layout_charging in slot 5, container 3 the
        // charge-mode layout in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {4},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charging"},
            new int[] {5},
            new int[] {com.quavidex.charge.R.layout.layout_charging});
        sIncludes.setIncludes(3, 
            new String[] {"layout_charge_mode_high_26"},
            new int[] {6},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_high_26});
        // Views found with these ids land in slots 7 to 11, which the constructor then casts by
        // index.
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

    public ActivityBatteryStatusHigh26Binding2000x1080Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array before the private constructor runs,
        // because the superclass constructor takes the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusHigh26Binding2000x1080Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields, one per case in onFieldChange. Each cast
        // must match the slot plan: bindings[6] is the charge-mode include and bindings[5] the
        // charging include, so swapping them would throw ClassCastException.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[8]
            , (com.quavidex.charge.databinding.LayoutChargeModeHigh26Binding) bindings[6]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quavidex.view.TopToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Marks each include as contained, so a rebind an include requests is routed through this
        // binding.
        setContainedBinding(this.includeChargeMode);
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        // Clears the tag mapBindings used to locate each container, leaving the view's tag free
        // afterwards.
        this.layChargeMode.setTag(null);
        this.layoutCharging.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set; this narrows it to bit 3, which no
                // include owns, and any nonzero value is enough for hasPendingBindings to report
                // work.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        includeCharging.invalidateAll();
        includeChargeMode.invalidateAll();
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
        if (includeChargeMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
        includeChargeMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which include changed: 0 charging, 1 charge mode, 2 status; any other
        // id returns false and requests nothing.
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
        // Only fieldId 0 marks the include dirty, setting bit 0x1 and returning true; any other
        // field id returns false.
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
            // Flags are cleared under the lock before the includes run, so a change arriving
            // during the pass sets a new bit for the next rebind.
            mDirtyFlags = 0;
        }
        // This binding holds no expressions of its own, so the pass only runs each include's
        // pending bindings.
        executeBindingsOn(includeStatus);
        executeBindingsOn(includeCharging);
        executeBindingsOn(includeChargeMode);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variableId.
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
