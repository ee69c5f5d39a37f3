/*
 * Turns an inflated root view into typed view references for the parent binding class. A static
 * table gives each of 23 view ids a slot, and the library's mapBindings walks the view tree to
 * fill a 24-slot array from it. The private constructor then casts those slots into the parent
 * constructor's arguments. After that the binding only moves one dirty flag: invalidateAll sets
 * 0x1 and schedules a rebind, hasPendingBindings reports whether it is set, and executeBindings
 * clears it.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLb150proSwitcherBindingImpl extends ActivityLb150proSwitcherBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to wire.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array; slot 0 is kept for the root,
     * which is why the ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 23 with no gaps, and that top value sets the array size of 24 given
        // to mapBindings. A new id here also needs a larger size and a new constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 1);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_target_mode, 2);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_save_name, 3);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_save_select, 4);
        sViewsWithIds.put(com.quavidex.charge.R.id.first_batt, 5);
        sViewsWithIds.put(com.quavidex.charge.R.id.edt_batt_1, 6);
        sViewsWithIds.put(com.quavidex.charge.R.id.batt1_unit, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_batt_1_select, 8);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_batt_1_mode, 9);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_mode_1_select, 10);
        sViewsWithIds.put(com.quavidex.charge.R.id.second_batt, 11);
        sViewsWithIds.put(com.quavidex.charge.R.id.edt_batt_2, 12);
        sViewsWithIds.put(com.quavidex.charge.R.id.batt2_unit, 13);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_batt_2_select, 14);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_batt_2_mode, 15);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_mode_2_select, 16);
        sViewsWithIds.put(com.quavidex.charge.R.id.third_batt, 17);
        sViewsWithIds.put(com.quavidex.charge.R.id.edt_batt_3, 18);
        sViewsWithIds.put(com.quavidex.charge.R.id.batt3_unit, 19);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_batt_3_select, 20);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_batt_3_mode, 21);
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_mode_3_select, 22);
        sViewsWithIds.put(com.quavidex.charge.R.id.save, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLb150proSwitcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 24 is slot 0 for the root plus the 23 mapped ids; a smaller array would leave
        // mapped views without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLb150proSwitcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. The arguments follow the parent constructor's
        // parameter order, not slot order: the first is slot 7 (batt1_unit) and the toolbar at
        // slot 1 comes near the end. Each cast must match the view type at its slot or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.quavidex.view.TopToolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, and this cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the inflater left on the root before setRootTag links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction by replacing the all-ones starting value of mDirtyFlags with 0x1 and
        // requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the rebind request is made without holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so it
            // sees their latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable object is registered, so no change
        // notification can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 keeps hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
