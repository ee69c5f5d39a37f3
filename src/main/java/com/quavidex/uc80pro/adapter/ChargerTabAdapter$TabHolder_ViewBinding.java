/*
 * Binds a tab holder's tvTab field to the R.id.tab TextView found in the item view at
 * construction. unbind nulls both the stored target and the field, so a second unbind throws
 * IllegalStateException.
 */
package com.quavidex.uc80pro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class ChargerTabAdapter$TabHolder_ViewBinding implements Unbinder {
  private ChargerTabAdapter.TabHolder target;

  public ChargerTabAdapter$TabHolder_ViewBinding(ChargerTabAdapter.TabHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the layout has no R.id.tab view or that view is not a TextView,
    // so a bad layout never leaves a holder with a null field.
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tvTab'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargerTabAdapter.TabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
  }
}
