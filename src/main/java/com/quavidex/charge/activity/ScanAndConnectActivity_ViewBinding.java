/*
 * Binds the loading ImageView of a ScanAndConnectActivity after the base bindings and clears it on
 * unbind. The one-argument constructor uses the window's decor view as the search root. A second
 * unbind throws, because the target is then already null.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class ScanAndConnectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanAndConnectActivity target;

  @UiThread
  public ScanAndConnectActivity_ViewBinding(ScanAndConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanAndConnectActivity_ViewBinding(ScanAndConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanAndConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;

    super.unbind();
  }
}
