/*
 * Concrete binding for the uc80pro battery-status layout, which binds no expressions and observes
 * no fields. The constructor maps the view tree into a 22-slot array, hands slots 1 to 21 to the
 * abstract parent as its typed fields and keeps slot 0, the root LinearLayout, for itself. Its
 * dirty-flag word only records whether a bind is still pending: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all under synchronized(this).
 */
package com.quavidex.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

public class ActivityBatteryStatusUc80proBindingImpl extends ActivityBatteryStatusUc80proBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and finds every view by id
        // or by tag.
        sIncludes = null;
        // Slot numbers for each view id run from 1 to 21. Slot 0 is the root, so the array needs
        // 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.charge_7, 2);
        sViewsWithIds.put(R.id.charge_8, 3);
        sViewsWithIds.put(R.id.rl_square_1, 4);
        sViewsWithIds.put(R.id.rl_square_2, 5);
        sViewsWithIds.put(R.id.rl_square_3, 6);
        sViewsWithIds.put(R.id.rl_square_4, 7);
        sViewsWithIds.put(R.id.rl_square_5, 8);
        sViewsWithIds.put(R.id.rl_square_6, 9);
        sViewsWithIds.put(R.id.charge1, 10);
        sViewsWithIds.put(R.id.charge2, 11);
        sViewsWithIds.put(R.id.interval_2_bottom, 12);
        sViewsWithIds.put(R.id.interval_2_top, 13);
        sViewsWithIds.put(R.id.charge3, 14);
        sViewsWithIds.put(R.id.interval_3_bottom, 15);
        sViewsWithIds.put(R.id.interval_3_top, 16);
        sViewsWithIds.put(R.id.charge4, 17);
        sViewsWithIds.put(R.id.interval_4_bottom, 18);
        sViewsWithIds.put(R.id.interval_4_top, 19);
        sViewsWithIds.put(R.id.charge5, 20);
        sViewsWithIds.put(R.id.charge6, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBatteryStatusUc80proBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once; a view whose id is absent from sViewsWithIds and that has
        // no binding tag is not captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryStatusUc80proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange below.
        // The arguments follow the parent constructor's order, not slot order: for example,
        // charge1 comes from slot 10 while rlSquare1 comes from slot 4.
        super(bindingComponent, root, 0
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[10]
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[11]
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[14]
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[17]
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[20]
            , (com.quavidex.uc80pro.widget.ChargePortrait) bindings[21]
            , (com.quavidex.uc80pro.widget.ChargeLandscape) bindings[2]
            , (com.quavidex.uc80pro.widget.ChargeLandscape) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.quavidex.view.TopToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root LinearLayout, so the tag is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a rebind; because executeBindings only clears flags,
        // this mainly starts and then ends the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
