/*
 * Gives typed, public, final references to the views of the fragment_uc80pro_setting_edit layout,
 * so a screen can read and write them without looking each one up by id. The static inflate
 * overloads build the view tree from that layout, and the bind overloads wrap a tree that is
 * already inflated. Both go through ViewDataBinding, which hands back the concrete
 * FragmentUc80proSettingEditBindingImpl. That subclass finds and casts each view and passes it to
 * the protected constructor. Every overload without a component argument fills one in from
 * DataBindingUtil.getDefaultComponent() and forwards, so all paths end in the component-taking
 * forms.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

/**
 * Abstract because the views are located elsewhere: FragmentUc80proSettingEditBindingImpl maps the
 * inflated tree and hands each view to the constructor below, while callers only ever hold this
 * type.
 */
public abstract class FragmentUc80proSettingEditBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFieldMax;

    @NonNull
    public final LinearLayout llFieldName;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LinearLayout llValue;

    @NonNull
    public final RelativeLayout rlDischarge;

    @NonNull
    public final RelativeLayout rlInfo;

    @NonNull
    public final RelativeLayout rlLoad;

    @NonNull
    public final RelativeLayout rlSize;

    /**
     * The layout's root view: the Impl fills it from slot 0 of its mapped array, not from an id
     * entry, so getRoot() and this field refer to the same ScrollView.
     */
    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvFieldNameCutCurrent;

    @NonNull
    public final TextView tvFieldNameTemp;

    /**
     * These two use the spelling Filed, matching the ids tv_filed_name_dv and
     * tv_filed_name_trickle, while the other two name fields use Field, so references must use the
     * exact spelling of each.
     */
    @NonNull
    public final TextView tvFiledNameDv;

    @NonNull
    public final TextView tvFiledNameTrickle;

    @NonNull
    public final TextView tvLoad;

    /**
     * Named tvMaxDv and tvMaxTrickle rather than in the tvValue...Max pattern, and there is no
     * tvValueDvMax or tvValueTrickleMax field, yet their ids sit in the same run of slots as the
     * other ...Max views.
     */
    @NonNull
    public final TextView tvMaxDv;

    @NonNull
    public final TextView tvMaxTrickle;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvOkSave;

    @NonNull
    public final TextView tvSave1;

    @NonNull
    public final TextView tvSave2;

    @NonNull
    public final TextView tvSave3;

    @NonNull
    public final TextView tvSave4;

    @NonNull
    public final TextView tvSave5;

    /**
     * Only the fields typed EditText accept typed input; every ...Max field is a TextView, and so
     * are tvValueSize and tvValueDischarge despite sharing the tvValue prefix, so code that reads
     * user entry must use the EditText fields.
     */
    @NonNull
    public final EditText tvValueCapacity;

    @NonNull
    public final TextView tvValueCapacityMax;

    @NonNull
    public final EditText tvValueChargingCurrent;

    @NonNull
    public final TextView tvValueChargingCurrentMax;

    @NonNull
    public final EditText tvValueCutCurrent;

    @NonNull
    public final TextView tvValueCutCurrentMax;

    @NonNull
    public final EditText tvValueCutTemp;

    @NonNull
    public final TextView tvValueCutTempMax;

    @NonNull
    public final EditText tvValueCutTime;

    @NonNull
    public final TextView tvValueCutTimeMax;

    @NonNull
    public final TextView tvValueDischarge;

    @NonNull
    public final TextView tvValueDischargeMax;

    @NonNull
    public final EditText tvValueDv;

    @NonNull
    public final TextView tvValueSize;

    @NonNull
    public final TextView tvValueSizeMax;

    @NonNull
    public final EditText tvValueTargetVolt;

    @NonNull
    public final TextView tvValueTargetVoltMax;

    @NonNull
    public final EditText tvValueTrickle;

    /**
     * Stores each view exactly as passed. The Impl must pass its views in this parameter order,
     * because swapping two arguments of the same type still compiles and silently points a field
     * at the wrong view. _localFieldCount is the number of observable fields the binding tracks.
     */
    protected FragmentUc80proSettingEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llFieldMax, LinearLayout llFieldName,
        LinearLayout llSave, LinearLayout llValue, RelativeLayout rlDischarge,
        RelativeLayout rlInfo, RelativeLayout rlLoad, RelativeLayout rlSize, ScrollView scrollview,
        TextView tvBack, TextView tvFieldNameCutCurrent, TextView tvFieldNameTemp,
        TextView tvFiledNameDv, TextView tvFiledNameTrickle, TextView tvLoad, TextView tvMaxDv,
        TextView tvMaxTrickle, TextView tvModel, TextView tvOk, TextView tvOkSave,
        TextView tvSave1, TextView tvSave2, TextView tvSave3, TextView tvSave4, TextView tvSave5,
        EditText tvValueCapacity, TextView tvValueCapacityMax, EditText tvValueChargingCurrent,
        TextView tvValueChargingCurrentMax, EditText tvValueCutCurrent,
        TextView tvValueCutCurrentMax, EditText tvValueCutTemp, TextView tvValueCutTempMax,
        EditText tvValueCutTime, TextView tvValueCutTimeMax, TextView tvValueDischarge,
        TextView tvValueDischargeMax, EditText tvValueDv, TextView tvValueSize,
        TextView tvValueSizeMax, EditText tvValueTargetVolt, TextView tvValueTargetVoltMax,
        EditText tvValueTrickle) {
        // The superclass is set up first, so the root and component exist before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.llFieldMax = llFieldMax;
        this.llFieldName = llFieldName;
        this.llSave = llSave;
        this.llValue = llValue;
        this.rlDischarge = rlDischarge;
        this.rlInfo = rlInfo;
        this.rlLoad = rlLoad;
        this.rlSize = rlSize;
        this.scrollview = scrollview;
        this.tvBack = tvBack;
        this.tvFieldNameCutCurrent = tvFieldNameCutCurrent;
        this.tvFieldNameTemp = tvFieldNameTemp;
        this.tvFiledNameDv = tvFiledNameDv;
        this.tvFiledNameTrickle = tvFiledNameTrickle;
        this.tvLoad = tvLoad;
        this.tvMaxDv = tvMaxDv;
        this.tvMaxTrickle = tvMaxTrickle;
        this.tvModel = tvModel;
        this.tvOk = tvOk;
        this.tvOkSave = tvOkSave;
        this.tvSave1 = tvSave1;
        this.tvSave2 = tvSave2;
        this.tvSave3 = tvSave3;
        this.tvSave4 = tvSave4;
        this.tvSave5 = tvSave5;
        this.tvValueCapacity = tvValueCapacity;
        this.tvValueCapacityMax = tvValueCapacityMax;
        this.tvValueChargingCurrent = tvValueChargingCurrent;
        this.tvValueChargingCurrentMax = tvValueChargingCurrentMax;
        this.tvValueCutCurrent = tvValueCutCurrent;
        this.tvValueCutCurrentMax = tvValueCutCurrentMax;
        this.tvValueCutTemp = tvValueCutTemp;
        this.tvValueCutTempMax = tvValueCutTempMax;
        this.tvValueCutTime = tvValueCutTime;
        this.tvValueCutTimeMax = tvValueCutTimeMax;
        this.tvValueDischarge = tvValueDischarge;
        this.tvValueDischargeMax = tvValueDischargeMax;
        this.tvValueDv = tvValueDv;
        this.tvValueSize = tvValueSize;
        this.tvValueSizeMax = tvValueSizeMax;
        this.tvValueTargetVolt = tvValueTargetVolt;
        this.tvValueTargetVoltMax = tvValueTargetVoltMax;
        this.tvValueTrickle = tvValueTrickle;
    }

    /**
     * Inflates a standalone tree with no parent: with a null root, LayoutInflater does not apply
     * the root view's layout_ attributes, so give getRoot() explicit layout parameters when
     * attaching it if they matter.
     */
    @NonNull
    public static FragmentUc80proSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static FragmentUc80proSettingEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The cast holds because this layout id is bound to FragmentUc80proSettingEditBindingImpl,
        // a subclass of this type.
        return (FragmentUc80proSettingEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uc80pro_setting_edit, null, false, bindingComponent);
    }

    /**
     * With a non-null root, the new root view gets layout parameters generated from it;
     * attachToRoot decides whether the tree is also added to root.
     */
    @NonNull
    public static FragmentUc80proSettingEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    @NonNull
    public static FragmentUc80proSettingEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Reaches inflateInternal with the same layout id as the two-argument form; only root and
        // attachToRoot differ.
        return (FragmentUc80proSettingEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uc80pro_setting_edit, root, attachToRoot, bindingComponent);
    }

    /**
     * Meant for a view already inflated from fragment_uc80pro_setting_edit; the view passed must
     * be that layout's root.
     */
    public static FragmentUc80proSettingEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object for
     * backwards compatibility
     */
    @Deprecated
    public static FragmentUc80proSettingEditBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Delegates to the inherited static ViewDataBinding.bind with this layout id and casts the
        // result to this type.
        return (FragmentUc80proSettingEditBinding)bind(bindingComponent, view, R.layout.fragment_uc80pro_setting_edit);
    }
}
