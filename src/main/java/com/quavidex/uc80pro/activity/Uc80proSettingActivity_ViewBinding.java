/*
 * Binds the rcv_charge view of Uc80proSettingActivity's layout to its rcvTab field, failing at
 * construction if the view is missing or not a RecyclerView, and clears that field on unbind.
 */
package com.quavidex.uc80pro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.charge.activity.BaseActivity_ViewBinding;

public class Uc80proSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Uc80proSettingActivity target;

    public Uc80proSettingActivity_ViewBinding(Uc80proSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Uc80proSettingActivity_ViewBinding(final Uc80proSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rcvTab = Utils.findRequiredViewAsType(source, R.id.rcv_charge, "field 'rcvTab'",  RecyclerView.class);
    }

    @Override
    public void unbind() {
        Uc80proSettingActivity target = this.target;
        // A second call throws because the first one nulled target; rcvTab is cleared before the
        // base binding is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvTab = null;

        super.unbind();
    }
}
