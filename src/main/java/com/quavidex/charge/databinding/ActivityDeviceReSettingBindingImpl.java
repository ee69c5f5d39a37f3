/*
 * Concrete binding for the device re-setting layout: a root LinearLayout with eight id-mapped
 * views and no bound expressions. mapBindings fills a 9-slot array in layout order, and the
 * constructor reorders those slots into the superclass's alphabetical parameter list. A single
 * dirty bit covers the layout; invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceReSettingBindingImpl extends ActivityDeviceReSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the ids in this order, with slot 0 kept for the root. For example,
        // voltage_6 is slot 4, voltage_12 slot 5 and voltage_24 slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 1);
        sViewsWithIds.put(com.quavidex.charge.R.id.et_name, 2);
        sViewsWithIds.put(com.quavidex.charge.R.id.et_device_id, 3);
        sViewsWithIds.put(com.quavidex.charge.R.id.voltage_6, 4);
        sViewsWithIds.put(com.quavidex.charge.R.id.voltage_12, 5);
        sViewsWithIds.put(com.quavidex.charge.R.id.voltage_24, 6);
        sViewsWithIds.put(com.quavidex.charge.R.id.save, 7);
        sViewsWithIds.put(com.quavidex.charge.R.id.remove_histtory, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceReSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceReSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked out of order to fit the alphabetical parameters. For example, voltage12
        // comes before voltage6, so slot 5 is passed before slot 4.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.quavidex.view.TopToolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root LinearLayout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no expression or child binding needs its own flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole rebind, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so every id gets the same true result.
        return true;
    }

    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
