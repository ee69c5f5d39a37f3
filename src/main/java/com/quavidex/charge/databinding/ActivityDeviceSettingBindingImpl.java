/*
 * Concrete binding for the device setting layout, which is a root LinearLayout with four id-mapped
 * views and nothing bound. mapBindings fills five slots, and the constructor hands slots 2, 3, 1
 * and 4 to the superclass in its parameter order before clearing the root's marker tag. One dirty
 * bit tracks the whole layout: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root. top_bar, et_name, et_password and tv_save take slots 1 to 4
        // in that order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavidex.charge.R.id.top_bar, 1);
        sViewsWithIds.put(com.quavidex.charge.R.id.et_name, 2);
        sViewsWithIds.put(com.quavidex.charge.R.id.et_password, 3);
        sViewsWithIds.put(com.quavidex.charge.R.id.tv_save, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slots are reordered so that etName gets slot 2 and the toolbar
        // slot 1, matching the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.quavidex.view.TopToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the root container.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no expressions or child bindings to
                // track.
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
        // Nothing is registered as observed, so no change can mark the layout dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the entire rebind, and it makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so every id gets the same true result and nothing
        // changes.
        return true;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
