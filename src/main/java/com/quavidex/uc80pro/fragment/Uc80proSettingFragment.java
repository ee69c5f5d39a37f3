/*
 * Shows the settings of one configuration slot, chosen by pos, as text rows plus a VtCurve chart,
 * with the Uc80proSettingVm view model driving the updates. initVm subscribes to two LiveData
 * streams and then calls selectConfig(pos). A config update carrying this pos re-applies row
 * visibility through initUi and fills the values through updateConfig. A status update listing
 * this pos appends that slot's voltages to the chart. pos, model and uc80Model are written to and
 * read from the instance-state Bundle, and clicks are passed to the host Uc80proSettingActivity or
 * open SaveDataActivity.
 */
package com.quavidex.uc80pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.activity.BaseActivity;
import com.quavidex.charge.activity.SaveDataActivity;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.uc80pro.activity.Uc80proSettingActivity;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.viewmodel.Uc80proSettingVm;
import com.quavidex.uc80pro.widget.VtCurve;

import java.util.List;

public class Uc80proSettingFragment extends BaseFragment {
    private static final String TAG = "Uc80proSettingFragment";
    @BindView(R.id.vt_curve)
    VtCurve vtCurve;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_value_size)
    TextView tvSize;
    @BindView(R.id.tv_value_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_value_charging_current)
    TextView tvChargingCurrent;
    @BindView(R.id.tv_field_name_cut_current)
    TextView tvFieldCutCurrent;
    @BindView(R.id.tv_value_cut_current)
    TextView tvCutCurrent;
    @BindView(R.id.tv_filed_name_dv)
    TextView tvFieldDv;
    @BindView(R.id.tv_value_dv)
    TextView tvDv;
    @BindView(R.id.tv_filed_name_trickle)
    TextView tvFieldTrickle;
    @BindView(R.id.tv_value_trickle)
    TextView tvTrickle;
    @BindView(R.id.tv_value_target_volt)
    TextView tvTargetVolt;
    @BindView(R.id.tv_field_name_temp)
    TextView tvFieldCutTemp;
    @BindView(R.id.tv_value_cut_temp)
    TextView tvCutTemp;
    @BindView(R.id.tv_value_cut_time)
    TextView tvCutTime;
    /**
     * Index of the slot this page shows; both observers compare incoming positions against it, so
     * updates for other slots leave this page untouched.
     */
    int pos;
    /**
     * Used only as the "model" extra when opening SaveDataActivity.
     */
    int model;
    /**
     * Picks the label and hidden rows in initUi: 1, 2 and 3 have their own branches, and any other
     * value shows "UnKnown" with every row visible.
     */
    int uc80Model;
    Uc80proSettingVm uc80proSettingVm;

    /**
     * Leaves uc80proSettingVm null, which initVm handles by taking the view model from the host
     * activity.
     */
    public Uc80proSettingFragment() {
        super();
    }

    public Uc80proSettingFragment(int pos, Uc80proSettingVm uc80proSettingVm, int model, int uc80Model) {
        this.pos = pos;
        this.uc80proSettingVm = uc80proSettingVm;
        this.model = model;
        this.uc80Model = uc80Model;
    }


    /**
     * Does not redraw by itself; the rows change only when an update for the new index reaches the
     * observers, which now match it against pos.
     */
    public void setIndex(int index, int uc80Model) {
        this.pos = index;
        this.uc80Model = uc80Model;
        uc80proSettingVm.selectConfig(index);
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.i(TAG, "onViewStateRestored");
        // A null Bundle keeps the values the constructor or setIndex set.
        if (savedInstanceState == null) {
            return;
        }
        pos = savedInstanceState.getInt("pos");
        model = savedInstanceState.getInt("model");
        uc80Model = savedInstanceState.getInt("uc80Model");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        outState.putInt("pos", pos);
        outState.putInt("model", model);
        outState.putInt("uc80Model", uc80Model);
        initUi();
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        initUi();
        initVm();
    }

    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        if (isShow) {
            initUi();
        }
    }

    private void initUi() {
        // All six rows are reset to visible first, so rows hidden for an earlier model do not stay
        // hidden; the final else branch relies on this to show everything.
        tvDv.setVisibility(View.VISIBLE);
        tvFieldDv.setVisibility(View.VISIBLE);
        tvFieldTrickle.setVisibility(View.VISIBLE);
        tvTrickle.setVisibility(View.VISIBLE);
        tvCutCurrent.setVisibility(View.VISIBLE);
        tvFieldCutCurrent.setVisibility(View.VISIBLE);
        // For example, uc80Model 1 hides the dv and trickle rows but keeps cut current, while 2
        // and 3 hide cut current and keep dv and trickle.
        if (uc80Model == 1) {
            tvDv.setVisibility(View.GONE);
            tvFieldDv.setVisibility(View.GONE);
            tvFieldTrickle.setVisibility(View.GONE);
            tvTrickle.setVisibility(View.GONE);
            tvModel.setText("NiMH");
            tvCutCurrent.setVisibility(View.VISIBLE);
            tvFieldCutCurrent.setVisibility(View.VISIBLE);
        } else if (uc80Model == 2) {
            tvCutCurrent.setVisibility(View.GONE);
            tvFieldCutCurrent.setVisibility(View.GONE);
            tvModel.setText("Li_ion");
            tvDv.setVisibility(View.VISIBLE);
            tvFieldDv.setVisibility(View.VISIBLE);
            tvFieldTrickle.setVisibility(View.VISIBLE);
            tvTrickle.setVisibility(View.VISIBLE);
        } else if (uc80Model == 3) {
            tvCutCurrent.setVisibility(View.GONE);
            tvFieldCutCurrent.setVisibility(View.GONE);
            tvModel.setText("LiFePO4");
            tvDv.setVisibility(View.VISIBLE);
            tvFieldDv.setVisibility(View.VISIBLE);
            tvFieldTrickle.setVisibility(View.VISIBLE);
            tvTrickle.setVisibility(View.VISIBLE);
        } else {
            tvModel.setText("UnKnown");
        }
        // Positions 6 and 7 show no cut-off temperature
        if (pos == 6 || pos == 7) {
            tvFieldCutTemp.setVisibility(View.GONE);
            tvCutTemp.setVisibility(View.GONE);
        } else {
            tvFieldCutTemp.setVisibility(View.VISIBLE);
            tvCutTemp.setVisibility(View.VISIBLE);
        }
    }

    private void initVm() {
        // Null after the no-argument constructor; the cast assumes the host is a
        // Uc80proSettingActivity and throws ClassCastException otherwise.
        if (uc80proSettingVm == null) {
            Log.i(TAG, "uc80proSettingVm == null");
            uc80proSettingVm = ((Uc80proSettingActivity) getActivity()).uc80proSettingVm;
        }
        // Observing with the fragment as LifecycleOwner stops delivery once the fragment is
        // destroyed, so no explicit removal is needed.
        uc80proSettingVm.configUpdatePosLd.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The stream is shared, so it carries the index of whichever slot changed; only
                // the page whose pos matches redraws.
                if (pos != integer) {
                    return;
                }
                initUi();
                Uc80proConfigInfo uc80proConfig = uc80proSettingVm.getUc80proConfig(integer);
                updateConfig(uc80proConfig);
            }
        });
        uc80proSettingVm.statusUpdatePosLd.observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                // One update can list several slots; for [2, 5] the page with pos 5 appends once,
                // and a position listed twice appends twice.
                for (int i = 0; i < ints.length; i++) {
                    if (ints[i] != pos) continue;
                    List<Float> voltages = uc80proSettingVm.getVoltages(pos);
                    vtCurve.addData(voltages);
                }
            }
        });
        // Runs after both observers are registered.
        uc80proSettingVm.selectConfig(pos);
    }

    private void updateConfig(Uc80proConfigInfo uc80proConfig) {
        tvSize.setText(getString(R.string.uc80pro_field_size_value, uc80proConfig.getSize()));
        tvCapacity.setText(getString(R.string.uc80pro_field_capacity_value, uc80proConfig.getCapacity()));
        tvChargingCurrent.setText(getString(R.string.uc80pro_charging_current_value, uc80proConfig.getChargingCurrent()));
        tvCutCurrent.setText(getString(R.string.uc80pro_cut_current_value, uc80proConfig.getCutCurrent()));
        tvDv.setText(getString(R.string.uc80pro_dv_value, uc80proConfig.getDv()));
        tvTrickle.setText(getString(R.string.uc80pro_trickle_current_value, uc80proConfig.getTrickleChargingCurrent()));
        // The target voltage is cast to int to fit the integer format of this string.
        tvTargetVolt.setText(getString(R.string.uc80pro_target_volt_value_mv, (int) uc80proConfig.getTargetVolt()));
        tvCutTemp.setText(getString(R.string.uc80pro_cut_temp_value, uc80proConfig.getTemperature()));
        // The cut time is split into whole 3600s and the remaining 60s; for example, 5400 gives 1
        // and 30.
        tvCutTime.setText(getString(R.string.uc80pro_cut_time_value, uc80proConfig.getCutTime() / 3600, (uc80proConfig.getCutTime() / 60) % 60));
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_uc80pro_setting;
    }

    @OnClick({R.id.tv_edit, R.id.tv_back,R.id.vt_curve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.vt_curve:
                // Opens the saved-data screen with this page's model and the MAC of the currently
                // connected BLE device.
                Intent intent = new Intent((BaseActivity) mContext, SaveDataActivity.class);
                intent.putExtra("model", model);
                intent.putExtra("mac", BleManager.getInstance().getConnectMac());
                mContext.startActivity(intent);
                break;
            case R.id.tv_edit:
                ((Uc80proSettingActivity) getActivity()).onSettingEditClick();

                break;
        }
    }

}
