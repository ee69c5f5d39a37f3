/*
 * Builds the concrete binding for fragment_uc80pro_setting_edit. A static table maps each view id
 * to a slot number, and mapBindings walks the root's tree to fill a 43-slot array from that table.
 * The private constructor then casts each slot into the public fields of
 * FragmentUc80proSettingEditBinding. No variables or observable fields are held: invalidateAll
 * sets the single dirty bit and requestRebind schedules a pass, but executeBindings only clears
 * the bit and never writes to a view. hasPendingBindings just reports whether that bit is still
 * set.
 */
package com.quavidex.charge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavidex.charge.R;

public class FragmentUc80proSettingEditBindingImpl extends FragmentUc80proSettingEditBinding  {

    /**
     * No included layouts are handled, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table shared by every instance. The slot numbers run from 1 to 42 with no gaps,
     * and slot 0 is kept for the root, which has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_info, 1);
        sViewsWithIds.put(R.id.tv_model, 2);
        sViewsWithIds.put(R.id.ll_field_name, 3);
        sViewsWithIds.put(R.id.tv_field_name_cut_current, 4);
        sViewsWithIds.put(R.id.tv_filed_name_dv, 5);
        sViewsWithIds.put(R.id.tv_filed_name_trickle, 6);
        sViewsWithIds.put(R.id.tv_field_name_temp, 7);
        sViewsWithIds.put(R.id.ll_value, 8);
        sViewsWithIds.put(R.id.rl_size, 9);
        sViewsWithIds.put(R.id.tv_value_size, 10);
        sViewsWithIds.put(R.id.rl_discharge, 11);
        sViewsWithIds.put(R.id.tv_value_discharge, 12);
        sViewsWithIds.put(R.id.tv_value_capacity, 13);
        sViewsWithIds.put(R.id.tv_value_charging_current, 14);
        sViewsWithIds.put(R.id.tv_value_cut_current, 15);
        sViewsWithIds.put(R.id.tv_value_dv, 16);
        sViewsWithIds.put(R.id.tv_value_trickle, 17);
        sViewsWithIds.put(R.id.tv_value_target_volt, 18);
        sViewsWithIds.put(R.id.tv_value_cut_temp, 19);
        sViewsWithIds.put(R.id.tv_value_cut_time, 20);
        // ll_field_max opens slots 21 to 31. Its ten texts follow the same order as the values in
        // slots 10 and 12 to 20, so tv_max_dv (27) and tv_max_trickle (28) line up with
        // tv_value_dv (16) and tv_value_trickle (17).
        sViewsWithIds.put(R.id.ll_field_max, 21);
        sViewsWithIds.put(R.id.tv_value_size_max, 22);
        sViewsWithIds.put(R.id.tv_value_discharge_max, 23);
        sViewsWithIds.put(R.id.tv_value_capacity_max, 24);
        sViewsWithIds.put(R.id.tv_value_charging_current_max, 25);
        sViewsWithIds.put(R.id.tv_value_cut_current_max, 26);
        sViewsWithIds.put(R.id.tv_max_dv, 27);
        sViewsWithIds.put(R.id.tv_max_trickle, 28);
        sViewsWithIds.put(R.id.tv_value_target_volt_max, 29);
        sViewsWithIds.put(R.id.tv_value_cut_temp_max, 30);
        sViewsWithIds.put(R.id.tv_value_cut_time_max, 31);
        sViewsWithIds.put(R.id.rl_load, 32);
        sViewsWithIds.put(R.id.tv_load, 33);
        sViewsWithIds.put(R.id.ll_save, 34);
        sViewsWithIds.put(R.id.tv_save1, 35);
        sViewsWithIds.put(R.id.tv_save2, 36);
        sViewsWithIds.put(R.id.tv_save3, 37);
        sViewsWithIds.put(R.id.tv_save4, 38);
        sViewsWithIds.put(R.id.tv_save5, 39);
        sViewsWithIds.put(R.id.tv_ok_save, 40);
        sViewsWithIds.put(R.id.tv_ok, 41);
        sViewsWithIds.put(R.id.tv_back, 42);
    }

    public FragmentUc80proSettingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the array length: slot 0 for the root plus the 42 id entries. A new id given slot
        // 43 or above needs this count raised, or the array is too short to hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentUc80proSettingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot recorded for that view's id; for example, llFieldMax comes from
        // R.id.ll_field_max, put at slot 21, so it reads bindings[21]. The ScrollView is slot 0,
        // the root. If a view in the layout has a type other than the cast here, building the
        // binding throws ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[17]
            );
        // Clears the tag that data binding placed on the root view during inflation, which leaves
        // the tag free for application use.
        this.scrollview.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; with nothing bound, that pass only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not a bitwise OR: bit 0 is the only flag, so setting it replaces any
                // earlier value. It happens under the same lock that hasPendingBindings and
                // executeBindings use.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction (all bits set) until the first executeBindings, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every variableId, since there is no field to
        // hold a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (0 was passed to the superclass), so a change is never
        // treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass: afterwards hasPendingBindings returns
            // false, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
