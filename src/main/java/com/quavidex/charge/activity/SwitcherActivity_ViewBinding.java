/*
 * Fills each @BindView field of SwitcherActivity with its view from the layout, and clears those
 * fields again on unbind. The constructor first lets the base binding run on the same source view.
 * It then looks up each id with Utils.findRequiredViewAsType, which fails when the id is missing
 * or the view is not of the given class, and puts the quoted field name in its message. unbind may
 * run only once: it clears the stored target, nulls every field it set, then lets the base binding
 * clear its own.
 */
package com.quavidex.charge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class SwitcherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled. It is null after unbind, which is how a second unbind
   * is detected.
   */
  private SwitcherActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public SwitcherActivity_ViewBinding(SwitcherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitcherActivity_ViewBinding(SwitcherActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.tvSaveName = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tvSaveName'", TextView.class);
    target.edtBatt1 = Utils.findRequiredViewAsType(source, R.id.edt_batt_1, "field 'edtBatt1'", EditText.class);
    target.edtBatt2 = Utils.findRequiredViewAsType(source, R.id.edt_batt_2, "field 'edtBatt2'", EditText.class);
    target.edtBatt3 = Utils.findRequiredViewAsType(source, R.id.edt_batt_3, "field 'edtBatt3'", EditText.class);
    target.tvBattMode1 = Utils.findRequiredViewAsType(source, R.id.tv_batt_1_mode, "field 'tvBattMode1'", TextView.class);
    target.tvBattMode2 = Utils.findRequiredViewAsType(source, R.id.tv_batt_2_mode, "field 'tvBattMode2'", TextView.class);
    target.tvBattMode3 = Utils.findRequiredViewAsType(source, R.id.tv_batt_3_mode, "field 'tvBattMode3'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.ivSaveSelect = Utils.findRequiredViewAsType(source, R.id.iv_save_select, "field 'ivSaveSelect'", ImageView.class);
    target.ivModeSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_mode_1_select, "field 'ivModeSelect1'", ImageView.class);
    target.ivModeSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_mode_2_select, "field 'ivModeSelect2'", ImageView.class);
    target.ivModeSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_mode_3_select, "field 'ivModeSelect3'", ImageView.class);
    target.tvTargetMode = Utils.findRequiredViewAsType(source, R.id.tv_target_mode, "field 'tvTargetMode'", TextView.class);
    target.battUnit1 = Utils.findRequiredViewAsType(source, R.id.batt1_unit, "field 'battUnit1'", TextView.class);
    target.battUnit2 = Utils.findRequiredViewAsType(source, R.id.batt2_unit, "field 'battUnit2'", TextView.class);
    target.battUnit3 = Utils.findRequiredViewAsType(source, R.id.batt3_unit, "field 'battUnit3'", TextView.class);
    target.firstBatt = Utils.findRequiredViewAsType(source, R.id.first_batt, "field 'firstBatt'", TextView.class);
    target.secondBatt = Utils.findRequiredViewAsType(source, R.id.second_batt, "field 'secondBatt'", TextView.class);
    target.thirdBatt = Utils.findRequiredViewAsType(source, R.id.third_batt, "field 'thirdBatt'", TextView.class);
    target.ivBattSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_batt_1_select, "field 'ivBattSelect1'", ImageView.class);
    target.ivBattSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_batt_2_select, "field 'ivBattSelect2'", ImageView.class);
    target.ivBattSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_batt_3_select, "field 'ivBattSelect3'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitcherActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.tvSaveName = null;
    target.edtBatt1 = null;
    target.edtBatt2 = null;
    target.edtBatt3 = null;
    target.tvBattMode1 = null;
    target.tvBattMode2 = null;
    target.tvBattMode3 = null;
    target.save = null;
    target.ivSaveSelect = null;
    target.ivModeSelect1 = null;
    target.ivModeSelect2 = null;
    target.ivModeSelect3 = null;
    target.tvTargetMode = null;
    target.battUnit1 = null;
    target.battUnit2 = null;
    target.battUnit3 = null;
    target.firstBatt = null;
    target.secondBatt = null;
    target.thirdBatt = null;
    target.ivBattSelect1 = null;
    target.ivBattSelect2 = null;
    target.ivBattSelect3 = null;

    // The base binding clears its fields last, the reverse of the constructor order.
    super.unbind();
  }
}
