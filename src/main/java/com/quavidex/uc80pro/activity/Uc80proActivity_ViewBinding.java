/*
 * Connects the eight charger views of Uc80proActivity's layout to its charge1 to charge8 fields. A
 * click on any of them goes to the activity's single onViewClicked method, which gets the clicked
 * view to tell them apart. The constructor finds each view in source, checks its type, stores it
 * on the activity and keeps its own reference so unbind can detach the listener later. unbind
 * clears the activity fields, removes each click listener and then lets BaseActivity_ViewBinding
 * release its own bindings.
 */
package com.quavidex.uc80pro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.charge.activity.BaseActivity_ViewBinding;
import com.quavidex.uc80pro.widget.ChargeLandscape;
import com.quavidex.uc80pro.widget.ChargePortrait;

public class Uc80proActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Uc80proActivity target;

    /**
     * These are kept apart from the activity's fields so unbind can still remove the listeners
     * after those fields are nulled; each is non-null from construction until unbind.
     */
    private View charge1ClickView;
    private View charge2ClickView;
    private View charge3ClickView;
    private View charge4ClickView;
    private View charge5ClickView;
    private View charge6ClickView;
    private View charge7ClickView;
    private View charge8ClickView;

    /**
     * The window's decor view is the search root, so the ids are looked up across the whole window
     * content.
     */
    public Uc80proActivity_ViewBinding(Uc80proActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first, so the base bindings exist before these. A missing id makes
     * findRequiredView throw IllegalStateException with the description string in its message, and
     * a view of the wrong class makes castView throw, so construction fails instead of leaving a
     * null field.
     */
    public Uc80proActivity_ViewBinding(final Uc80proActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.charge1, "field 'charge1' and method 'onViewClicked'");
        target.charge1 = Utils.castView(view, R.id.charge1, "field 'charge1'", ChargePortrait.class);
        charge1ClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread has re-enabled it, so a fast double tap reaches onViewClicked once;
        // every slot below repeats this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge2, "field 'charge2' and method 'onViewClicked'");
        target.charge2 = Utils.castView(view, R.id.charge2, "field 'charge2'", ChargePortrait.class);
        charge2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge3, "field 'charge3' and method 'onViewClicked'");
        target.charge3 = Utils.castView(view, R.id.charge3, "field 'charge3'", ChargePortrait.class);
        charge3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge4, "field 'charge4' and method 'onViewClicked'");
        target.charge4 = Utils.castView(view, R.id.charge4, "field 'charge4'", ChargePortrait.class);
        charge4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge5, "field 'charge5' and method 'onViewClicked'");
        target.charge5 = Utils.castView(view, R.id.charge5, "field 'charge5'", ChargePortrait.class);
        charge5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge6, "field 'charge6' and method 'onViewClicked'");
        target.charge6 = Utils.castView(view, R.id.charge6, "field 'charge6'", ChargePortrait.class);
        charge6ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Slots seven and eight use ids with an underscore and are cast to ChargeLandscape instead
        // of ChargePortrait; a ChargePortrait under charge_7 would fail the cast.
        view = Utils.findRequiredView(source, R.id.charge_7, "field 'charge7' and method 'onViewClicked'");
        target.charge7 = Utils.castView(view, R.id.charge_7, "field 'charge7'", ChargeLandscape.class);
        charge7ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge_8, "field 'charge8' and method 'onViewClicked'");
        target.charge8 = Utils.castView(view, R.id.charge_8, "field 'charge8'", ChargeLandscape.class);
        charge8ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        Uc80proActivity target = this.target;
        // Nulling target just below makes a second unbind throw here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.charge1 = null;
        target.charge2 = null;
        target.charge3 = null;
        target.charge4 = null;
        target.charge5 = null;
        target.charge6 = null;
        target.charge7 = null;
        target.charge8 = null;

        // Removing the listeners matters because each anonymous listener captures target and would
        // keep the activity reachable from the views.
        charge1ClickView.setOnClickListener(null);
        charge1ClickView = null;
        charge2ClickView.setOnClickListener(null);
        charge2ClickView = null;
        charge3ClickView.setOnClickListener(null);
        charge3ClickView = null;
        charge4ClickView.setOnClickListener(null);
        charge4ClickView = null;
        charge5ClickView.setOnClickListener(null);
        charge5ClickView = null;
        charge6ClickView.setOnClickListener(null);
        charge6ClickView = null;
        charge7ClickView.setOnClickListener(null);
        charge7ClickView = null;
        charge8ClickView.setOnClickListener(null);
        charge8ClickView = null;

        // The base class is released last, after this subclass has cleared its own fields.
        super.unbind();
    }
}
