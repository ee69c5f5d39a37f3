/*
 * Fills the battery status 060 binding by walking the inflated tree once and caching every
 * container, view and nested binding in a slot array. The static tables tell mapBindings which
 * slots hold included layouts and which view ids land in which slot, and the constructor then
 * hands those slots to the superclass fields. The layout declares no variables of its own. The
 * dirty-flag bookkeeping therefore only forwards invalidation, the lifecycle owner and
 * pending-binding checks to the three included bindings, and executeBindings flushes them in a
 * fixed order.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

public class ActivityBatteryStatus060BindingImpl extends ActivityBatteryStatus060Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the total slot count: 0 to 2 are untagged containers, 3 to 5 hold the included
        // bindings and 6 to 10 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The container in slot 1 holds one include, stored in slot 3. The container in slot 2
        // holds two includes, stored in slots 4 and 5, so the constructor reads includeCharging
        // from 4 and layChargeMode from 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {3},
            new int[] {R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charging", "layout_charge_mode_060"},
            new int[] {4, 5},
            new int[] {R.layout.layout_charging,
                R.layout.layout_charge_mode_060});
        // Maps view ids to slots; moving a view to another slot here means changing the matching
        // bindings[] index in the constructor as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.csb_progress, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_voltage_progress, 9);
        sViewsWithIds.put(R.id.iv_step, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityBatteryStatus060BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatus060BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class to track three observed members, numbered 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[7]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[4]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.quavidex.charge.databinding.LayoutChargeMode060Binding) bindings[5]
            , (com.quavidex.view.TopToolbar) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Registers each include as a child, so the included binding knows which parent binding
        // contains it.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used for slot lookup; setRootTag then stores this
        // binding on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set here; the three include bits stay clear because each include
                // is invalidated directly just below.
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
        // The layout has no variables, so nothing is stored and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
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
        // localFieldId selects which tracked include changed; an id outside 0 to 2 is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeMode060Binding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeMode060Binding LayChargeMode, int fieldId) {
        // fieldId 0 is a whole-object change. Any other field id leaves the flags as they are and
        // returns false, so the base class requests no rebind.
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
            // Flags are cleared before the includes run, so a change raised during the flush sets
            // fresh bits instead of being wiped.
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
