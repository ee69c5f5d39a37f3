/*
 * Connects BattDialogFragment's three annotated view fields to views in its sheet layout and
 * clears them again on unbind; each instance serves one bind.
 */
package com.quavidex.charge.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class BattDialogFragment_ViewBinding implements Unbinder {
  private BattDialogFragment target;

  @UiThread
  public BattDialogFragment_ViewBinding(BattDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or, for typed
    // lookups, the view has another type.
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rv_saves, "field 'rvSave'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BattDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSave = null;
    target.cancel = null;
    target.empty = null;
  }
}
