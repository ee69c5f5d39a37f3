/*
 * Provides typed, non-null references to six views of top_title_bar: two FrameLayouts, two
 * ImageViews, the LinearLayout layTitleBar and the TextView tvTitle. Instances come from the
 * static inflate overloads, which reach ViewDataBinding.inflateInternal with
 * R.layout.top_title_bar. They can also come from the bind overloads, which reach
 * ViewDataBinding.bind on an existing root. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The returned object is a subclass that supplies the views
 * through the protected constructor.
 */
package com.quavidex.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;

/**
 * Typed references to the views of top_title_bar, the title row view.TopToolbar shows. The root
 * LinearLayout is layTitleBar.
 */
public abstract class TopTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout layTitleBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of field names. flLeft and flRight share a type, as
     * do ivLeft and ivRight, so swapping either pair in a subclass call compiles but exchanges the
     * left and right views.
     */
    protected TopTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flLeft, FrameLayout flRight, ImageView ivLeft, ImageView ivRight,
        LinearLayout layTitleBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLeft = flLeft;
        this.flRight = flRight;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layTitleBar = layTitleBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, a given root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TopTitleBarBinding>inflateInternal(inflater, R.layout.top_title_bar, root, attachToRoot, component);
    }

    @NonNull
    public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated title bar is detached until a caller adds it.
        return ViewDataBinding.<TopTitleBarBinding>inflateInternal(inflater, R.layout.top_title_bar, null, false, component);
    }

    public static TopTitleBarBinding bind(@NonNull View view) {
        // Wraps an already inflated top_title_bar root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout inflated from top_title_bar.
        return (TopTitleBarBinding)bind(component, view, R.layout.top_title_bar);
    }
}
