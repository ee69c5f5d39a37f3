/*
 * Connects SaveDialogFragment's rvSave and cancel fields to views in a given view tree, and later
 * clears them.
 */
package com.quavidex.charge.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class SaveDialogFragment_ViewBinding implements Unbinder {
  private SaveDialogFragment target;

  public SaveDialogFragment_ViewBinding(SaveDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has a different type.
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rv_saves, "field 'rvSave'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveDialogFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSave = null;
    target.cancel = null;
  }
}
