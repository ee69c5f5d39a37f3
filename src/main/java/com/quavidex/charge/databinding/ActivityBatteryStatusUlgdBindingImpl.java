/*
 * Binds a battery-status screen whose root LinearLayout holds two inner LinearLayouts that host
 * three included layouts, alongside six views found by id. The static tables tell mapBindings
 * which of the 12 view slots each include or id fills. The private constructor casts those slots
 * into the superclass fields, registers the three included bindings as children, and marks
 * everything dirty. This binding has no variables of its own, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings mostly forward to the three children.
 * Its dirty bits record which child reported a whole-object change.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBatteryStatusUlgdBindingImpl extends ActivityBatteryStatusUlgdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root, 1 and 2 are the inner LinearLayouts, 3 to 5 are the
        // included layouts and 6 to 11 are the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The container in slot 1 includes one layout into slot 3, and the container in slot 2
        // includes two layouts into slots 4 and 5. The name, index and layout-id arrays are
        // matched by position, so they must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {3},
            new int[] {com.quavidex.charge.R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charge_mode_ulgd", "layout_charging"},
            new int[] {4, 5},
            new int[] {com.quavidex.charge.R.layout.layout_charge_mode_ulgd,
                com.quavidex.charge.R.layout.layout_charging});
        // Maps each view id to the slot where mapBindings stores it. The constructor reads the
        // same indices, so changing one side without the other casts the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 6);
        sViewsWithIds.put(com.quavidex.charge.R.id.csb_progress, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_error, 8);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_voltage_progress, 9);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_step, 10);
        sViewsWithIds.put(com.quavidex.charge.R.id.view_empty, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityBatteryStatusUlgdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 12-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusUlgdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the three child bindings that
        // onFieldChange handles as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[7]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[5]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.quavidex.charge.databinding.LayoutChargeModeUlgdBinding) bindings[4]
            , (com.quavidex.view.TopToolbar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Marks each included binding as contained in this one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        // Clearing the tag drops the marker that mapBindings used to find this container, leaving
        // the tag free for other use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run after every field is assigned, because it dereferences all three child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8, this binding's own bit, is set here. The children are invalidated
                // directly just below rather than through bits 0x1 to 0x4.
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
            // Own bits are checked under the lock first. Pending work in any of the three children
            // also counts, so the result is false only when all four are clean.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included layout so their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        layChargeMode.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the three child bindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeUlgdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeUlgdBinding LayChargeMode, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A change to a single
        // property of the child returns false and leaves this binding clean.
        if (fieldId == com.quavidex.charge.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCharging(com.quavidex.charge.databinding.LayoutChargingBinding IncludeCharging, int fieldId) {
        // Same rule as for the charge-mode child, but it sets bit 0x2.
        if (fieldId == com.quavidex.charge.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeStatus(com.quavidex.charge.databinding.LayoutBatteryStatusBinding IncludeStatus, int fieldId) {
        // Same rule again, setting bit 0x4.
        if (fieldId == com.quavidex.charge.BR._all) {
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
            // The flags are cleared before the children run, so a change raised while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeStatus);
        executeBindingsOn(layChargeMode);
        executeBindingsOn(includeCharging);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so every id gets the same true result and nothing
        // changes.
        return true;
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layChargeMode
        flag 1 (0x2L): includeCharging
        flag 2 (0x4L): includeStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
