/*
 * Typed access to the cancel text, the empty-state view and the RecyclerView of dialog_save, plus
 * the inflate and bind entry points. The three fields are final and set once by the constructor,
 * which the concrete binding calls with views it found by id. Overloads without a component use
 * DataBindingUtil's default component and hand the layout id to the library.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;

/**
 * Typed references to the views of dialog_save, the list sheet of the sjty mode dialogs.
 */
public abstract class DialogSaveBinding extends ViewDataBinding {
    /**
     * Filled from the view with id cancel, slot 3 of the array mapped in DialogSaveBindingImpl.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Typed as a plain View, taken from the view with id empty, slot 1.
     */
    @NonNull
    public final View empty;

    /**
     * Taken from the view with id rv_saves, slot 2.
     */
    @NonNull
    public final RecyclerView rvSaves;

    /**
     * Parameters come in the order cancel, empty, rvSaves, which differs from their slot numbers
     * 3, 1, 2, so callers must match them by position.
     */
    protected DialogSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancel, View empty, RecyclerView rvSaves) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.empty = empty;
        this.rvSaves = rvSaves;
    }

    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the inflated root standalone and drops its XML layout
        // parameters.
        return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, null, false, component);
    }

    public static DialogSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSaveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from dialog_save.
        return (DialogSaveBinding)bind(component, view, R.layout.dialog_save);
    }
}
