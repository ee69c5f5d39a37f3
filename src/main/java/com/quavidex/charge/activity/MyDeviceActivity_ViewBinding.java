/*
 * Binds MyDeviceActivity's list, empty view and add button from a root view, after the base class
 * binding has run. Views are looked up as required views, and the add button gets a debouncing
 * listener that calls onViewClicked. unbind clears those fields and the listener before unbinding
 * the base.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MyDeviceActivity target;

    private View ivAddView;

    public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
        // Uses the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", SwipeRecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDevice = null;
        target.layEmpty = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;

        super.unbind();
    }
}
