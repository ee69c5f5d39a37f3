/*
 * Connects Uc80proSettingFragment to its layout for ButterKnife. The constructor looks up each
 * view by id under the source view and stores it in the matching fragment field. It also routes
 * clicks on vt_curve, tv_edit and tv_back to the fragment's onViewClicked. unbind undoes exactly
 * these assignments, nulling the fields and removing the three listeners, and can succeed only
 * once per binding.
 */
package com.quavidex.uc80pro.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.charge.R;
import com.quavidex.uc80pro.widget.VtCurve;

public class Uc80proSettingFragment_ViewBinding implements Unbinder {
  private Uc80proSettingFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners; tv_edit and tv_back have no
   * field in the fragment.
   */
  private View vtCurveClickView;
  private View tvEditClickView;
  private View tvBackClickView;

  @UiThread
  public Uc80proSettingFragment_ViewBinding(final Uc80proSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.vt_curve, "field 'vtCurve' and method 'onViewClicked'");
    // castView makes sure the found view really is a VtCurve before it is stored.
    target.vtCurve = Utils.castView(view, R.id.vt_curve, "field 'vtCurve'", VtCurve.class);
    vtCurveClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap cannot start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_value_size, "field 'tvSize'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_value_capacity, "field 'tvCapacity'", TextView.class);
    target.tvChargingCurrent = Utils.findRequiredViewAsType(source, R.id.tv_value_charging_current, "field 'tvChargingCurrent'", TextView.class);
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
    // Only a click listener is attached here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Uc80proSettingFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is detected by the check above.
    this.target = null;

    target.vtCurve = null;
    target.tvModel = null;
    target.tvSize = null;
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

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    vtCurveClickView.setOnClickListener(null);
    vtCurveClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
