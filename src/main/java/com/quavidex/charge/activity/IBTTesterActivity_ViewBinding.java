/*
 * Looks up the chart, voltage label, percentage text and two icons in the given view tree and
 * assigns them to IBTTesterActivity's fields. unbind nulls them and can succeed only once.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.charge.weidge.IBTLineView;

public class IBTTesterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IBTTesterActivity target;

  public IBTTesterActivity_ViewBinding(IBTTesterActivity target) {
    // Uses the decor view as the root, so every id must exist in the activity's layout; a missing
    // or wrongly typed view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public IBTTesterActivity_ViewBinding(IBTTesterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIBTLineView = Utils.findRequiredViewAsType(source, R.id.IBTLineView, "field 'mIBTLineView'", IBTLineView.class);
    target.mVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'mVoltage'", TextView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.mImgElectricity = Utils.findRequiredViewAsType(source, R.id.img_electricity, "field 'mImgElectricity'", ImageView.class);
    target.mImgVoltage = Utils.findRequiredViewAsType(source, R.id.img_voltage, "field 'mImgVoltage'", ImageView.class);
  }

  @Override
  public void unbind() {
    IBTTesterActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIBTLineView = null;
    target.mVoltage = null;
    target.tvElectricity = null;
    target.mImgElectricity = null;
    target.mImgVoltage = null;

    super.unbind();
  }
}
