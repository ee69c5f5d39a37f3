/*
 * Fills the battery status binding from a single walk of the inflated tree, storing each
 * container, view and nested binding in a slot array. The static tables tell mapBindings which
 * slots receive included layouts and which view ids go to which slot, and the constructor passes
 * those slots up to the superclass fields. The layout declares no variables. Its dirty flags
 * therefore only forward invalidation, the lifecycle owner and pending-binding checks to the three
 * includes, and executeBindings flushes the includes in the order status, charge mode, charging.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

public class ActivityBatteryStatusBindingImpl extends ActivityBatteryStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots in total: 0 to 2 are untagged containers, 3 to 5 hold the included bindings and
        // 6 to 11 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {3},
            new int[] {R.layout.layout_battery_status});
        // Slot 2's container holds two includes, stored in slot 4 for the charge mode and slot 5
        // for charging, which is why the constructor reads layChargeMode from bindings[4] and
        // includeCharging from bindings[5].
        sIncludes.setIncludes(2, 
            new String[] {"layout_charge_mode", "layout_charging"},
            new int[] {4, 5},
            new int[] {R.layout.layout_charge_mode,
                R.layout.layout_charging});
        // Each id maps to one slot; moving a slot here means updating the matching bindings[]
        // index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.csb_progress, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_voltage_progress, 9);
        sViewsWithIds.put(R.id.iv_step, 10);
        sViewsWithIds.put(R.id.view_empty, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityBatteryStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed members, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[7]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.quavidex.charge.databinding.LayoutChargeModeBinding) bindings[4]
            , (com.quavidex.view.TopToolbar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Registers each include as a child of this binding, so the include knows its containing
        // parent.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the lookup markers; setRootTag then stores this binding on the
        // root so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, because each include is invalidated on its own right after.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        layChargeMode.invalidateAll();
        includeCharging.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each include in turn, returning true at the first
            // one with work waiting.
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
        // No variables are declared, so nothing is stored and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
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
        // localFieldId selects the include that changed; any id outside 0 to 2 returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeBinding LayChargeMode, int fieldId) {
        // Only fieldId 0, a whole-object change, marks bit 0; any other field returns false, so
        // the base class requests no rebind.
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
            // Clearing before the includes run means a change raised during the flush sets new
            // bits rather than being lost.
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
