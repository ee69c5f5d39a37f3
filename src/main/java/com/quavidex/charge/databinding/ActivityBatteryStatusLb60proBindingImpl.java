/*
 * Concrete binding for the lb60pro battery-status layout. The constructor locates every view
 * through mapBindings, passes the views to the abstract parent and adopts the three included
 * layouts as children. This layout binds no expressions of its own, so the work is bookkeeping: a
 * dirty-flag word guarded by synchronized(this) records which child changed. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the three children,
 * and a rebind clears the flags and then runs pending bindings on includeStatus, includeCharging
 * and layChargeMode in that order.
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

public class ActivityBatteryStatusLb60proBindingImpl extends ActivityBatteryStatusLb60proBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in the bindings array. The layout included inside the view at slot 1 fills
        // slot 3, and the two included inside slot 2 fill slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_battery_status"},
            new int[] {3},
            new int[] {R.layout.layout_battery_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_charging", "layout_charge_mode_lb60pro"},
            new int[] {4, 5},
            new int[] {R.layout.layout_charging,
                R.layout.layout_charge_mode_lb60pro});
        // Maps the resource ids of views that carry no binding tag to fixed slots 6 to 10, which
        // the private constructor casts to their field types.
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

    public ActivityBatteryStatusLb60proBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[] of size 11, indexed as the static
        // tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusLb60proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three included bindings that onFieldChange
        // handles as ids 0 to 2.
        super(bindingComponent, root, 3
            , (com.quavidex.charge.weidge.CircleSeekBar) bindings[7]
            , (com.quavidex.charge.databinding.LayoutChargingBinding) bindings[4]
            , (com.quavidex.charge.databinding.LayoutBatteryStatusBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.quavidex.charge.databinding.LayoutChargeModeLb60proBinding) bindings[5]
            , (com.quavidex.view.TopToolbar) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Registers this binding as the container of each included binding, so the children rebind
        // as part of this one.
        setContainedBinding(this.includeCharging);
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.layChargeMode);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave this view for mapping, which leaves the tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Marks root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Sets the dirty flags and schedules the first rebind, so the views get bound even if
        // nothing ever changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing replaces any earlier flags with the
                // full-invalidation bit; the children are invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        includeStatus.invalidateAll();
        includeCharging.invalidateAll();
        layChargeMode.invalidateAll();
        // Schedules executeBindings rather than running it now; repeated requests made before it
        // runs lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Its own flags are read under the lock, and the child checks run outside it; the
            // first child with pending work returns true at once.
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
        // The owner is passed down so that observers inside each included layout follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeCharging.setLifecycleOwner(lifecycleOwner);
        layChargeMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 is layChargeMode, 1 is includeCharging and 2 is
        // includeStatus. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayChargeMode((com.quavidex.charge.databinding.LayoutChargeModeLb60proBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCharging((com.quavidex.charge.databinding.LayoutChargingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeStatus((com.quavidex.charge.databinding.LayoutBatteryStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayChargeMode(com.quavidex.charge.databinding.LayoutChargeModeLb60proBinding LayChargeMode, int fieldId) {
        // Only fieldId 0 marks the child dirty, and returning true makes the base schedule a
        // rebind. For example, a change in includeCharging followed by one in includeStatus leaves
        // the flags at 0x2 | 0x4 = 0x6.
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
            // Flags are cleared before the children run, so a change raised during their bindings
            // sets a fresh bit and causes another pass instead of being lost.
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
