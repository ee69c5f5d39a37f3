/*
 * Connects Uc80proSettingEditFragment's view fields to the views in its inflated layout and sends
 * clicks on ten of those views to the fragment's onViewClicked. The constructor looks up each id
 * under source and checks its type, then stores the view on the target. For clickable views it
 * also installs a debouncing listener and keeps the view here so unbind can remove the listener.
 * unbind drops the link to the target, nulls every field the constructor set and detaches each
 * listener; it may run only once.
 */
package com.quavidex.uc80pro.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;

public class Uc80proSettingEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here is how a second unbind call is
   * detected.
   */
  private Uc80proSettingEditFragment target;

  /**
   * Views that carry listeners are kept here, apart from the target's fields, because ok, ok-save
   * and back have no field on the fragment but still need their listener cleared.
   */
  private View viewValueSize;

  private View viewValueDischarge;

  private View viewSave1;

  private View viewSave2;

  private View viewSave3;

  private View viewSave4;

  private View viewSave5;

  private View viewOk;

  private View viewOkSave;

  private View viewBack;

  /**
   * Must run on the UI thread. Any missing id or wrong view type throws at once, with the quoted
   * description naming the field or method involved.
   */
  @UiThread
  public Uc80proSettingEditFragment_ViewBinding(final Uc80proSettingEditFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a click listener.
    View view;
    // Views with no click handler use a single lookup that also checks the type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    // The view is fetched as a plain View so the listener can be set on it, then cast and checked
    // as a TextView for the field. The description names both uses, so an error points at the
    // right member.
    view = Utils.findRequiredView(source, R.id.tv_value_size, "field 'tvSize' and method 'onViewClicked'");
    target.tvSize = Utils.castView(view, R.id.tv_value_size, "field 'tvSize'", TextView.class);
    viewValueSize = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the ten listeners calls the same onViewClicked; only the view passed as v
        // differs between them.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value_discharge, "field 'tvDischarge' and method 'onViewClicked'");
    target.tvDischarge = Utils.castView(view, R.id.tv_value_discharge, "field 'tvDischarge'", TextView.class);
    viewValueDischarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These value and max-value text views get no listener, so unbind only has to null their
    // fields.
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_value_capacity, "field 'tvCapacity'", TextView.class);
    target.tvChargingCurrent = Utils.findRequiredViewAsType(source, R.id.tv_value_charging_current, "field 'tvChargingCurrent'", TextView.class);
    // The ids tv_field_name_… and tv_filed_name_… are spelled exactly as in the layout. Renaming
    // either side alone makes this lookup throw.
    target.tvFieldCutCurrent = Utils.findRequiredViewAsType(source, R.id.tv_field_name_cut_current, "field 'tvFieldCutCurrent'", TextView.class);
    target.tvCutCurrent = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_current, "field 'tvCutCurrent'", TextView.class);
    target.tvFieldDv = Utils.findRequiredViewAsType(source, R.id.tv_filed_name_dv, "field 'tvFieldDv'", TextView.class);
    target.tvDv = Utils.findRequiredViewAsType(source, R.id.tv_value_dv, "field 'tvDv'", TextView.class);
    target.tvFieldTrickle = Utils.findRequiredViewAsType(source, R.id.tv_filed_name_trickle, "field 'tvFieldTrickle'", TextView.class);
    target.tvTrickle = Utils.findRequiredViewAsType(source, R.id.tv_value_trickle, "field 'tvTrickle'", TextView.class);
    target.tvTargetVolt = Utils.findRequiredViewAsType(source, R.id.tv_value_target_volt, "field 'tvTargetVolt'", TextView.class);
    target.tvFieldCutTemp = Utils.findRequiredViewAsType(source, R.id.tv_field_name_temp, "field 'tvFieldCutTemp'", TextView.class);
    target.tvCutTemp = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_temp, "field 'tvCutTemp'", TextView.class);
    target.tvCutTime = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_time, "field 'tvCutTime'", TextView.class);
    target.tvCapacityMax = Utils.findRequiredViewAsType(source, R.id.tv_value_capacity_max, "field 'tvCapacityMax'", TextView.class);
    target.tvChargingCurrentMax = Utils.findRequiredViewAsType(source, R.id.tv_value_charging_current_max, "field 'tvChargingCurrentMax'", TextView.class);
    target.tvCutCurrentMax = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_current_max, "field 'tvCutCurrentMax'", TextView.class);
    target.tvDvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_dv, "field 'tvDvMax'", TextView.class);
    target.tvTrickleMax = Utils.findRequiredViewAsType(source, R.id.tv_max_trickle, "field 'tvTrickleMax'", TextView.class);
    target.tvTargetVoltMax = Utils.findRequiredViewAsType(source, R.id.tv_value_target_volt_max, "field 'tvTargetVoltMax'", TextView.class);
    target.tvCutTempMax = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_temp_max, "field 'tvCutTempMax'", TextView.class);
    target.tvCutTimeMax = Utils.findRequiredViewAsType(source, R.id.tv_value_cut_time_max, "field 'tvCutTimeMax'", TextView.class);
    // The five save slot views are wired the same way as size and discharge: a typed field plus a
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_save1, "field 'tvSave1' and method 'onViewClicked'");
    target.tvSave1 = Utils.castView(view, R.id.tv_save1, "field 'tvSave1'", TextView.class);
    viewSave1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save2, "field 'tvSave2' and method 'onViewClicked'");
    target.tvSave2 = Utils.castView(view, R.id.tv_save2, "field 'tvSave2'", TextView.class);
    viewSave2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save3, "field 'tvSave3' and method 'onViewClicked'");
    target.tvSave3 = Utils.castView(view, R.id.tv_save3, "field 'tvSave3'", TextView.class);
    viewSave3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save4, "field 'tvSave4' and method 'onViewClicked'");
    target.tvSave4 = Utils.castView(view, R.id.tv_save4, "field 'tvSave4'", TextView.class);
    viewSave4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save5, "field 'tvSave5' and method 'onViewClicked'");
    target.tvSave5 = Utils.castView(view, R.id.tv_save5, "field 'tvSave5'", TextView.class);
    viewSave5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ok, ok-save and back are click targets only. They have no field on the fragment, so each
    // view is held here just so unbind can clear its listener.
    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewOkSave = Utils.findRequiredView(source, R.id.tv_ok_save, "method 'onViewClicked'");
    viewOkSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Uc80proSettingEditFragment target = this.target;
    // A second call throws instead of quietly doing nothing, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target link is dropped first, so the fragment can be collected even if something keeps a
    // reference to this binding.
    this.target = null;

    // BaseFragment calls unbind from onDestroyView. From then until the next onCreateView binds
    // again, these fields are null, and code that touches them in that gap gets null.
    target.scrollView = null;
    target.tvModel = null;
    target.tvSize = null;
    target.tvDischarge = null;
    target.tvCapacity = null;
    target.tvChargingCurrent = null;
    target.tvFieldCutCurrent = null;
    target.tvCutCurrent = null;
    target.tvFieldDv = null;
    target.tvDv = null;
    target.tvFieldTrickle = null;
    target.tvTrickle = null;
    target.tvTargetVolt = null;
    target.tvFieldCutTemp = null;
    target.tvCutTemp = null;
    target.tvCutTime = null;
    target.tvCapacityMax = null;
    target.tvChargingCurrentMax = null;
    target.tvCutCurrentMax = null;
    target.tvDvMax = null;
    target.tvTrickleMax = null;
    target.tvTargetVoltMax = null;
    target.tvCutTempMax = null;
    target.tvCutTimeMax = null;
    target.tvSave1 = null;
    target.tvSave2 = null;
    target.tvSave3 = null;
    target.tvSave4 = null;
    target.tvSave5 = null;

    // Removing each listener breaks the path from view to listener to fragment, so a view kept
    // elsewhere can't call into the fragment later.
    viewValueSize.setOnClickListener(null);
    viewValueSize = null;
    viewValueDischarge.setOnClickListener(null);
    viewValueDischarge = null;
    viewSave1.setOnClickListener(null);
    viewSave1 = null;
    viewSave2.setOnClickListener(null);
    viewSave2 = null;
    viewSave3.setOnClickListener(null);
    viewSave3 = null;
    viewSave4.setOnClickListener(null);
    viewSave4 = null;
    viewSave5.setOnClickListener(null);
    viewSave5 = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewOkSave.setOnClickListener(null);
    viewOkSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
