/*
 * Collects the thirteen id-tagged views of this charge-mode layout, one ImageView and twelve
 * TextViews, and passes them to LayoutChargeMode060Binding in one constructor call. The static
 * table gives each id a slot from 1 to 13, and mapBindings walks the tree into a fourteen-slot
 * array with the root at 0. The private constructor casts each slot and keeps the root. With no
 * variables, invalidateAll and executeBindings only set and clear one dirty flag.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutChargeMode060BindingImpl extends LayoutChargeMode060Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the ids are listed here, from iv_mode_down at 1 to
        // tv_mode_switcher at 13. Adding an id means giving it the next free slot, raising the
        // count passed to mapBindings, and inserting a matching constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.iv_mode_down, 1);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_batt_1, 2);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_batt_2, 3);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_batt_3, 4);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_one, 5);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_two, 6);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_three, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_normal, 8);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_cold, 9);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_lithium, 10);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_recover, 11);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_power, 12);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_mode_switcher, 13);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public LayoutChargeMode060BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 0 for the root plus the thirteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutChargeMode060BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical order of the view ids, not slot order. After iv_mode_down
        // and the three batt views come cold (slot 9), lithium (10), normal (8), one (5), power
        // (12), recover (11), switcher (13), three (7) and two (6). Java binds them by position
        // only, so a wrong slot index here still compiles but passes the wrong TextView for that
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root is not in the id table; mapBindings always stores it at index 0.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // There are no observable fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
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
