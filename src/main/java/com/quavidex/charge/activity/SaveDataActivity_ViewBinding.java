/*
 * Binds the list and three text views of a SaveDataActivity to its fields after the base bindings,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Unbind may run only once, because the target is set to null on the first call.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class SaveDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SaveDataActivity target;

  @UiThread
  public SaveDataActivity_ViewBinding(SaveDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveDataActivity_ViewBinding(SaveDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // The list is looked up by the id rv_files but stored in rvDeviceModel. Each lookup throws if
    // the view is missing or has another type.
    target.rvDeviceModel = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvDeviceModel'", RecyclerView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", TextView.class);
    target.quit = Utils.findRequiredViewAsType(source, R.id.quit, "field 'quit'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceModel = null;
    target.export = null;
    target.quit = null;
    target.cancel = null;

    // Subclass fields are cleared before the base bindings are released.
    super.unbind();
  }
}
