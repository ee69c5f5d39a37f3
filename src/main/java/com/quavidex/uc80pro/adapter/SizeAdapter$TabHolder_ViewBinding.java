/*
 * Binds a size holder's tvSize field to the R.id.size TextView in the item view. unbind clears the
 * field and the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.quavidex.uc80pro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class SizeAdapter$TabHolder_ViewBinding implements Unbinder {
  private SizeAdapter.TabHolder target;

  public SizeAdapter$TabHolder_ViewBinding(SizeAdapter.TabHolder target, View source) {
    this.target = target;

    // The lookup throws immediately if R.id.size is missing or is not a TextView.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SizeAdapter.TabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
  }
}
