/*
 * Holds a final reference to each view of activity_lb150pro_switcher that has an id, set once by
 * the protected constructor and kept for the binding's life, plus the same static inflate and bind
 * factories as the other bindings. The views with 1, 2 and 3 in their names form parallel sets,
 * and there is no array, so each row is reached through its own named field. No layout variable
 * exists, so nothing here updates a view: callers set text and images directly.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;
import com.quavidex.view.TopToolbar;

/**
 * Typed references to the views of activity_lb150pro_switcher, the switcher screen of the LB Pro
 * chargers: the preset, its target mode and, per battery, hours or order and charge mode.
 */
public abstract class ActivityLb150proSwitcherBinding extends ViewDataBinding {
    @NonNull
    public final TextView batt1Unit;

    @NonNull
    public final TextView batt2Unit;

    @NonNull
    public final TextView batt3Unit;

    /**
     * EditText content comes back as text, so any number entered must be parsed by whoever reads
     * it.
     */
    @NonNull
    public final EditText edtBatt1;

    @NonNull
    public final EditText edtBatt2;

    @NonNull
    public final EditText edtBatt3;

    @NonNull
    public final TextView firstBatt;

    /**
     * This class links none of these selection images to each other; showing one as chosen and the
     * others not is left to the screen's code.
     */
    @NonNull
    public final ImageView ivBatt1Select;

    @NonNull
    public final ImageView ivBatt2Select;

    @NonNull
    public final ImageView ivBatt3Select;

    @NonNull
    public final ImageView ivMode1Select;

    @NonNull
    public final ImageView ivMode2Select;

    @NonNull
    public final ImageView ivMode3Select;

    @NonNull
    public final ImageView ivSaveSelect;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView secondBatt;

    @NonNull
    public final TextView thirdBatt;

    /**
     * The only field of a project type rather than a platform widget, so the layout's element must
     * be that same class.
     */
    @NonNull
    public final TopToolbar topBar;

    @NonNull
    public final TextView tvBatt1Mode;

    @NonNull
    public final TextView tvBatt2Mode;

    @NonNull
    public final TextView tvBatt3Mode;

    @NonNull
    public final TextView tvSaveName;

    @NonNull
    public final TextView tvTargetMode;

    /**
     * Arguments after _localFieldCount come in alphabetical order of field name, and each is
     * copied to the field of that name; since most share a type, passing two TextViews in swapped
     * order compiles and binds the wrong views.
     */
    protected ActivityLb150proSwitcherBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView batt1Unit, TextView batt2Unit, TextView batt3Unit,
        EditText edtBatt1, EditText edtBatt2, EditText edtBatt3, TextView firstBatt,
        ImageView ivBatt1Select, ImageView ivBatt2Select, ImageView ivBatt3Select,
        ImageView ivMode1Select, ImageView ivMode2Select, ImageView ivMode3Select,
        ImageView ivSaveSelect, TextView save, TextView secondBatt, TextView thirdBatt,
        TopToolbar topBar, TextView tvBatt1Mode, TextView tvBatt2Mode, TextView tvBatt3Mode,
        TextView tvSaveName, TextView tvTargetMode) {
        // The base keeps the root and the number of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.batt1Unit = batt1Unit;
        this.batt2Unit = batt2Unit;
        this.batt3Unit = batt3Unit;
        this.edtBatt1 = edtBatt1;
        this.edtBatt2 = edtBatt2;
        this.edtBatt3 = edtBatt3;
        this.firstBatt = firstBatt;
        this.ivBatt1Select = ivBatt1Select;
        this.ivBatt2Select = ivBatt2Select;
        this.ivBatt3Select = ivBatt3Select;
        this.ivMode1Select = ivMode1Select;
        this.ivMode2Select = ivMode2Select;
        this.ivMode3Select = ivMode3Select;
        this.ivSaveSelect = ivSaveSelect;
        this.save = save;
        this.secondBatt = secondBatt;
        this.thirdBatt = thirdBatt;
        this.topBar = topBar;
        this.tvBatt1Mode = tvBatt1Mode;
        this.tvBatt2Mode = tvBatt2Mode;
        this.tvBatt3Mode = tvBatt3Mode;
        this.tvSaveName = tvSaveName;
        this.tvTargetMode = tvTargetMode;
    }

    @NonNull
    public static ActivityLb150proSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLb150proSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id is passed in with the component, and the result is cast to this type.
        return ViewDataBinding.<ActivityLb150proSwitcherBinding>inflateInternal(inflater, R.layout.activity_lb150pro_switcher, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLb150proSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLb150proSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLb150proSwitcherBinding>inflateInternal(inflater, R.layout.activity_lb150pro_switcher, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than creating one.
     */
    public static ActivityLb150proSwitcherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLb150proSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from activity_lb150pro_switcher.
        return (ActivityLb150proSwitcherBinding)bind(component, view, R.layout.activity_lb150pro_switcher);
    }
}
