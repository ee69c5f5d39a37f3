/*
 * Edits the charging configuration for one sub-device slot of the charger and writes it back to
 * the shared view model and the local database. When the view model reports an updated slot, the
 * code clones the stored config into curInfo, shows its values, and rebuilds the per-field upper
 * limits in maxInfo. The user changes fields through pop-up pickers or loads one of five saved
 * presets. On confirm, every visible field is checked against maxInfo, parsed back into curInfo,
 * pushed to the view model, and stored as the default for this slot, and optionally into the
 * selected preset. Field visibility depends on the battery model (1, 2 or 3) and the sub-device
 * index.
 */
package com.quavidex.uc80pro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.uc80pro.activity.Uc80proSettingActivity;
import com.quavidex.uc80pro.adapter.SizeAdapter;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.db.ConfigDefaultBean;
import com.quavidex.uc80pro.db.ConfigSaveBean;
import com.quavidex.uc80pro.db.ConfigSaveDbManager;
import com.quavidex.uc80pro.dialog.OkAndSaveDialog;
import com.quavidex.uc80pro.utils.Uc80proConstant;
import com.quavidex.uc80pro.viewmodel.Uc80proSettingVm;

public class Uc80proSettingEditFragment extends BaseFragment {
    private static final String TAG = "Uc80proSettingEditFragment";
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_value_size)
    TextView tvSize;
    @BindView(R.id.tv_value_discharge)
    TextView tvDischarge;
    @BindView(R.id.tv_value_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_value_charging_current)
    TextView tvChargingCurrent;
    @BindView(R.id.tv_value_dv)
    TextView tvDv;
    @BindView(R.id.tv_value_cut_current)
    TextView tvCutCurrent;
    @BindView(R.id.tv_value_trickle)
    TextView tvTrickle;
    @BindView(R.id.tv_value_target_volt)
    TextView tvTargetVolt;
    @BindView(R.id.tv_value_cut_temp)
    TextView tvCutTemp;
    @BindView(R.id.tv_value_cut_time)
    TextView tvCutTime;

    /**
     * Label rows that initUi hides or shows along with their value and limit views, depending on
     * the model and sub-device index.
     */
    @BindView(R.id.tv_field_name_cut_current)
    TextView tvFieldCutCurrent;
    @BindView(R.id.tv_field_name_temp)
    TextView tvFieldCutTemp;

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    @BindView(R.id.tv_max_dv)
    TextView tvDvMax;
    @BindView(R.id.tv_filed_name_dv)
    TextView tvFieldDv;

    @BindView(R.id.tv_max_trickle)
    TextView tvTrickleMax;
    @BindView(R.id.tv_filed_name_trickle)
    TextView tvFieldTrickle;

    @BindView(R.id.tv_value_capacity_max)
    TextView tvCapacityMax;
    @BindView(R.id.tv_value_charging_current_max)
    TextView tvChargingCurrentMax;
    @BindView(R.id.tv_value_cut_current_max)
    TextView tvCutCurrentMax;
    @BindView(R.id.tv_value_target_volt_max)
    TextView tvTargetVoltMax;
    @BindView(R.id.tv_value_cut_temp_max)
    TextView tvCutTempMax;
    @BindView(R.id.tv_value_cut_time_max)
    TextView tvCutTimeMax;

    /**
     * Working copy of the config being edited: a clone of the view model's entry, or a preset
     * loaded from the database. saveConfig writes the parsed fields into it before it is pushed
     * out.
     */
    Uc80proConfigInfo curInfo;
    @BindView(R.id.tv_save1)
    TextView tvSave1;
    @BindView(R.id.tv_save2)
    TextView tvSave2;
    @BindView(R.id.tv_save3)
    TextView tvSave3;
    @BindView(R.id.tv_save4)
    TextView tvSave4;
    @BindView(R.id.tv_save5)
    TextView tvSave5;
    /**
     * The preset slot view currently drawn in white; resetTvSaveUi and updateTvSaveUi restore its
     * colour before another slot takes over.
     */
    TextView tvSaveCur;

    /**
     * Each pop-up is non-null only while it is showing; its dismiss listener clears it, and the
     * show methods use that to refuse a second copy.
     */
    PopupWindow sizePop;
    PopupWindow dischargePop;
    /**
     * Selected preset slot, 0 to 4, or -1 when none is chosen; tv_ok_save needs it to be
     * non-negative and uses it as the save index of a new preset row.
     */
    int loadIndex = -1;
    int subDevIndex;
    int uc80Model;
    Uc80proSettingVm uc80proSettingVm;
    /**
     * Database row of the loaded preset, or null when the slot had no stored row; saveConfig2Db
     * updates it in place or creates a new one.
     */
    ConfigSaveBean configSaveBean;
    /**
     * Holds upper limits, not a real config: each getter returns the largest value allowed for
     * that field, used both for the "max" labels and for validation.
     */
    Uc80proConfigInfo maxInfo;

    public Uc80proSettingEditFragment(int subDevIndex, Uc80proSettingVm uc80proSettingVm, int uc80Model) {
        this.subDevIndex = subDevIndex;
        this.uc80proSettingVm = uc80proSettingVm;
        this.uc80Model = uc80Model;
    }

    /**
     * Switches the fragment to another sub-device and does nothing if the index is unchanged, so
     * the model is not updated in that case. It clears the preset selection and loaded row, builds
     * a fresh limits object, and asks the view model to select the new slot.
     */
    public void setIndex(int subDevIndex, int model) {
        if (this.subDevIndex == subDevIndex) {
            return;
        }
        this.uc80Model = model;
        this.subDevIndex = subDevIndex;
        loadIndex = -1;
        configSaveBean = null;
        resetTvSaveUi();
        maxInfo = new Uc80proConfigInfo(this.subDevIndex);
        uc80proSettingVm.selectConfig(subDevIndex);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUi();
        initVm();
    }

    @Override
    protected void onShowFragment(boolean isFirstIn) {
        super.onShowFragment(isFirstIn);
        if (isFirstIn) {
            initUi();
            uc80proSettingVm.updateConfig(subDevIndex);
        }
    }

    /**
     * Every model-dependent row is made visible first and then hidden per model. Switching between
     * models therefore never leaves a row hidden by mistake, and an unknown model shows all rows.
     * Model 1 hides dv and trickle; models 2 and 3 hide cut current.
     */
    private void initUi() {
        tvDv.setVisibility(View.VISIBLE);
        tvFieldDv.setVisibility(View.VISIBLE);
        tvDvMax.setVisibility(View.VISIBLE);
        tvTrickle.setVisibility(View.VISIBLE);
        tvFieldTrickle.setVisibility(View.VISIBLE);
        tvTrickleMax.setVisibility(View.VISIBLE);
        tvCutCurrent.setVisibility(View.VISIBLE);
        tvFieldCutCurrent.setVisibility(View.VISIBLE);
        tvCutCurrentMax.setVisibility(View.VISIBLE);

        if (uc80Model == 1) {
            tvDv.setVisibility(View.GONE);
            tvFieldDv.setVisibility(View.GONE);
            tvDvMax.setVisibility(View.GONE);
            tvTrickle.setVisibility(View.GONE);
            tvFieldTrickle.setVisibility(View.GONE);
            tvTrickleMax.setVisibility(View.GONE);
            tvModel.setText("NiMH");
            tvCutCurrent.setVisibility(View.VISIBLE);
            tvFieldCutCurrent.setVisibility(View.VISIBLE);
            tvCutCurrentMax.setVisibility(View.VISIBLE);
        } else if (uc80Model == 2) {
            tvCutCurrent.setVisibility(View.GONE);
            tvFieldCutCurrent.setVisibility(View.GONE);
            tvCutCurrentMax.setVisibility(View.GONE);
            tvModel.setText("Li_ion");
            tvDv.setVisibility(View.VISIBLE);
            tvFieldDv.setVisibility(View.VISIBLE);
            tvDvMax.setVisibility(View.VISIBLE);
            tvTrickle.setVisibility(View.VISIBLE);
            tvFieldTrickle.setVisibility(View.VISIBLE);
            tvTrickleMax.setVisibility(View.VISIBLE);
        } else if (uc80Model == 3) {
            tvCutCurrent.setVisibility(View.GONE);
            tvFieldCutCurrent.setVisibility(View.GONE);
            tvCutCurrentMax.setVisibility(View.GONE);
            tvModel.setText("LiFePO4");
            tvDv.setVisibility(View.VISIBLE);
            tvFieldDv.setVisibility(View.VISIBLE);
            tvDvMax.setVisibility(View.VISIBLE);
            tvTrickle.setVisibility(View.VISIBLE);
            tvFieldTrickle.setVisibility(View.VISIBLE);
            tvTrickleMax.setVisibility(View.VISIBLE);
        } else {
            tvModel.setText("UnKnown");
        }

        // Sub-devices 6 and 7 get no cut-temperature row. For every other index the row is shown
        // again.
        if (subDevIndex == 6 || subDevIndex == 7) {
            tvFieldCutTemp.setVisibility(View.GONE);
            tvCutTemp.setVisibility(View.GONE);
            tvCutTempMax.setVisibility(View.GONE);
        } else {
            tvFieldCutTemp.setVisibility(View.VISIBLE);
            tvCutTemp.setVisibility(View.VISIBLE);
            tvCutTempMax.setVisibility(View.VISIBLE);
        }
    }

    private void initVm() {
        // The view model broadcasts which slot changed; updates for any other sub-device index are
        // ignored here.
        uc80proSettingVm.configUpdatePosLd.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (subDevIndex != integer) {
                    return;
                }
                initUi();
                Uc80proConfigInfo target = uc80proSettingVm.getUc80proConfig(integer);
                // A clone is edited so the view model's stored object stays untouched until
                // saveConfig pushes the new values. cloneConfig returns null if cloning throws.
                curInfo = cloneConfig(target);
                updateConfig(curInfo);
                // Limits are rebuilt on every update, which also drops any capacity limit raised
                // by an earlier size choice.
                initConfigMax(maxInfo, curInfo);
                updateConfigMax(maxInfo);
            }
        });
        // The limits object is created for the current sub-device before the first selectConfig
        // call.
        maxInfo = new Uc80proConfigInfo(subDevIndex);
        uc80proSettingVm.selectConfig(subDevIndex);
    }

    private void updateConfig(Uc80proConfigInfo info) {
        tvSize.setText(info.getSize());
        tvDischarge.setText(info.getDischarge());
        // Numbers are shown as plain decimal text so the same fields can be parsed back by
        // Integer.valueOf and Float.valueOf in saveConfig.
        tvCapacity.setText("" + info.getCapacity());
        tvChargingCurrent.setText("" + info.getChargingCurrent());
        tvCutCurrent.setText("" + info.getCutCurrent());
        tvDv.setText("" + info.getDv());
        tvTrickle.setText("" + info.getTrickleChargingCurrent());
        // Target voltage is stored as a float but shown truncated to an int, for example 4200.7 is
        // shown as 4200.
        tvTargetVolt.setText("" + (int) info.getTargetVolt());
        tvCutTemp.setText("" + info.getTemperature());
        // Cut time is held in seconds but shown in minutes; 5400 seconds is shown as 90.
        tvCutTime.setText("" + info.getCutTime() / 60);
    }

    private void updateConfigMax(Uc80proConfigInfo info) {
        tvCapacityMax.setText(getString(R.string.uc80pro_field_capacity_max_value, info.getCapacity()));
        tvChargingCurrentMax.setText(getString(R.string.uc80pro_charging_current_max_value, info.getChargingCurrent()));
        tvCutCurrentMax.setText(getString(R.string.uc80pro_cut_current_max_value, info.getCutCurrent()));
        tvDvMax.setText(getString(R.string.uc80pro_dv_max_value, info.getDv()));
        tvTrickleMax.setText(getString(R.string.uc80pro_trickle_current_max_value, info.getTrickleChargingCurrent()));
        tvTargetVoltMax.setText(getString(R.string.uc80pro_target_volt_max_value, (int) info.getTargetVolt()));
        tvCutTempMax.setText(getString(R.string.uc80pro_cut_temp_max_value, info.getTemperature()));
        // The time limit is split into hours and remaining minutes: 43200 s gives 43200/3600 = 12
        // hours and 43200/60 % 60 = 0 minutes.
        tvCutTimeMax.setText(getString(R.string.uc80pro_cut_time_max_value, info.getCutTime() / 3600, info.getCutTime() / 60 % 60));
    }

    private void showSaveDialog() {
        OkAndSaveDialog okAndSaveDialog = new OkAndSaveDialog();
        okAndSaveDialog.show(getChildFragmentManager(), "");
    }


    /**
     * ButterKnife routes every listed view id to this single handler, which switches on the
     * clicked id.
     */
    @OnClick({R.id.tv_back, R.id.tv_value_discharge, R.id.tv_value_size,
            R.id.tv_ok, R.id.tv_ok_save,
            R.id.tv_save1, R.id.tv_save2, R.id.tv_save3, R.id.tv_save4, R.id.tv_save5
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Clears the preset highlight and selection before handing control back to the
                // activity, and scrolls to the top so the next edit starts at the first field.
                resetTvSaveUi();
                ((Uc80proSettingActivity) getActivity()).onSettingEditBackClick();
                scrollView.scrollTo(0, 0);
                break;
            case R.id.tv_ok:
                // Validation runs first; on failure a toast has already been shown and nothing is
                // saved or navigated.
                if (!isParameterComplete()) {
                    break;
                }
                // saveConfig must run first so curInfo holds the edited values before
                // saveDefaultConfig2Db stores it as this slot's default.
                saveConfig();
                saveDefaultConfig2Db();
                resetTvSaveUi();
                ((Uc80proSettingActivity) getActivity()).onSettingEditOkClick();
                scrollView.scrollTo(0, 0);
                break;
            case R.id.tv_ok_save:
                // Saving to a preset needs a selected slot; with none chosen the save dialog is
                // shown instead and nothing is validated or written.
                if (loadIndex < 0) {
                    showSaveDialog();
                    break;
                }
                if (!isParameterComplete()) {
                    break;
                }
                saveConfig();
                saveDefaultConfig2Db();
                // Runs before resetTvSaveUi, because that call sets loadIndex to -1 and
                // saveConfig2Db uses loadIndex as the save index of a new row.
                saveConfig2Db();
                resetTvSaveUi();
                ((Uc80proSettingActivity) getActivity()).onSettingEditOkSaveClick();
                scrollView.scrollTo(0, 0);
                break;
            case R.id.tv_value_size:
                // Every model branch currently offers the same size list; any other model opens no
                // picker.
                if (uc80Model == 1) {
                    showPopSize(Uc80proConstant.SIZE_ARR_NIMH);
                } else if (uc80Model == 2) {
                    showPopSize(Uc80proConstant.SIZE_ARR_NIMH);
                } else if (uc80Model == 3) {
                    showPopSize(Uc80proConstant.SIZE_ARR_NIMH);
                }
                break;
            case R.id.tv_value_discharge:
                showPopDischarge(Uc80proConstant.DISCHARGE_ARR);
                break;
            // Each of the five preset buttons loads slot 0 to 4 and then becomes the single
            // highlighted slot.
            case R.id.tv_save1:
                loadConfig(0);
                updateTvSaveUi(tvSave1);
                break;
            case R.id.tv_save2:
                loadConfig(1);
                updateTvSaveUi(tvSave2);
                break;
            case R.id.tv_save3:
                loadConfig(2);
                updateTvSaveUi(tvSave3);
                break;
            case R.id.tv_save4:
                loadConfig(3);
                updateTvSaveUi(tvSave4);
                break;
            case R.id.tv_save5:
                loadConfig(4);
                updateTvSaveUi(tvSave5);
                break;
        }
    }

    /**
     * Tapping the already loaded slot returns early, so edits made after loading are not
     * overwritten by reloading. Otherwise the stored preset for this device address, sub-device
     * and slot is shown, or a new config for the current model when the slot is empty.
     */
    private void loadConfig(int loadIndex) {
        if (this.loadIndex == loadIndex) {
            return;
        }
        this.loadIndex = loadIndex;
        String mac = BleManager.getInstance().getConnectMac();
        // With no connected address, a fixed literal key is used. saveConfig2Db and
        // saveDefaultConfig2Db use the same fallback, so rows written and read without a
        // connection share one key.
        if (TextUtils.isEmpty(mac)) {
            mac = "abcd";
        }
        ConfigSaveBean configSaveBean1 = ConfigSaveDbManager.getInstance().queryConfig(mac, subDevIndex, loadIndex);
        configSaveBean = configSaveBean1;
        if (configSaveBean1 != null) {
            curInfo = configSaveBean1.getUc80proConfigInfo();
        } else {
            curInfo = new Uc80proConfigInfo(subDevIndex, uc80Model);
        }
        updateConfig(curInfo);
    }

    /**
     * Checks fields in screen order and stops at the first failure, showing one toast for it. Only
     * fields visible for the model are checked: cut current for model 1, dv and trickle for models
     * 2 and 3. Size and discharge only need to be non-empty.
     */
    private boolean isParameterComplete() {
        String msg = "";

        if (TextUtils.isEmpty(tvSize.getText().toString())) {
            msg = getString(R.string.uc80pro_size_parameter_empty);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(tvDischarge.getText().toString())) {
            msg = getString(R.string.uc80pro_discharge_parameter_empty);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }

        msg = getString(R.string.uc80pro_capacity_parameter_empty);
        if (!checkValue(tvCapacity.getText().toString(), maxInfo.getCapacity(), msg)) {
            return false;
        }

        msg = getString(R.string.uc80pro_charging_current_parameter_empty);
        if (!checkValue(tvChargingCurrent.getText().toString(), maxInfo.getChargingCurrent(), msg)) {
            return false;
        }

        if (uc80Model == 1) {
            msg = getString(R.string.uc80pro_cut_current_parameter_empty);
            if (!checkValue(tvCutCurrent.getText().toString(), maxInfo.getCutCurrent(), msg)) {
                return false;
            }
        }
        if (uc80Model == 2 || uc80Model == 3) {
            msg = getString(R.string.uc80pro_dv_parameter_empty);
            if (!checkValue(tvDv.getText().toString(), maxInfo.getDv(), msg)) {
                return false;
            }
        }
        if (uc80Model == 2 || uc80Model == 3) {
            msg = getString(R.string.uc80pro_trickle_parameter_empty);
            if (!checkValue(tvTrickle.getText().toString(), maxInfo.getTrickleChargingCurrent(), msg)) {
                return false;
            }
        }

        msg = getString(R.string.uc80pro_target_volt_parameter_empty);
        if (!checkValueFloat(tvTargetVolt.getText().toString(), maxInfo.getTargetVolt(), msg)) {
            return false;
        }
        msg = getString(R.string.uc80pro_cut_temp_parameter_empty);
        if (!checkValueFloat(tvCutTemp.getText().toString(), maxInfo.getTemperature(), msg)) {
            return false;
        }
        msg = getString(R.string.uc80pro_cut_time_parameter_empty);
        // The limit is converted to minutes to match the displayed unit: 43200 s becomes 720, so
        // "720" passes and "721" fails.
        if (!checkValueFloat(tvCutTime.getText().toString(), maxInfo.getCutTime() / 60, msg)) {
            return false;
        }

        return true;
    }

    /**
     * Fails with the same message whether the text is empty, not a base-10 integer, or above max.
     * Only the upper bound is checked, and a value equal to max passes; with max 15, "15" is
     * accepted, "16" and "1.5" are rejected.
     */
    private boolean checkValue(String text, int max, String message) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        int value = 0;
        try {
            value = Integer.valueOf(text, 10);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (value > max) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The float version of checkValue, for target voltage, temperature and cut time. Empty,
     * unparsable or above-max text fails with the given message, and a value equal to max is
     * accepted.
     */
    private boolean checkValueFloat(String text, float max, String message) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        float value = 0;
        try {
            value = Float.valueOf(text);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (value > max) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Parses every field back into curInfo, including fields hidden for the current model, which
     * keep the text set by updateConfig. The minutes entered are turned back into seconds, so "90"
     * is stored as 5400. The result is then pushed to the view model for this slot.
     */
    private boolean saveConfig() {
        String size = tvSize.getText().toString();
        curInfo.setSize(size);
        String discharge = tvDischarge.getText().toString();
        curInfo.setDischarge(discharge);
        int capacity = Integer.valueOf(tvCapacity.getText().toString(), 10);
        curInfo.setCapacity(capacity);
        int chargingCurrent = Integer.valueOf(tvChargingCurrent.getText().toString(), 10);
        curInfo.setChargingCurrent(chargingCurrent);
        int cutCurrent = Integer.valueOf(tvCutCurrent.getText().toString(), 10);
        curInfo.setCutCurrent(cutCurrent);
        int dv = Integer.valueOf(tvDv.getText().toString(), 10);
        curInfo.setDv(dv);
        int trickleChargingCurrent = Integer.valueOf(tvTrickle.getText().toString(), 10);
        curInfo.setTrickleChargingCurrent(trickleChargingCurrent);
        float targetVolt = Float.valueOf(tvTargetVolt.getText().toString());
        curInfo.setTargetVolt(targetVolt);
        float temperature = Float.valueOf(tvCutTemp.getText().toString());
        curInfo.setTemperature(temperature);
        int cutTime = Integer.valueOf(tvCutTime.getText().toString(), 10) * 60;
        curInfo.setCutTime(cutTime);
        uc80proSettingVm.updateConfig(subDevIndex, curInfo);
        return true;
    }

    /**
     * Stores curInfo as the default config of this device address and sub-device. A new bean is
     * built on every call.
     */
    private void saveDefaultConfig2Db() {
        ConfigDefaultBean bean = new ConfigDefaultBean();
        String mac = BleManager.getInstance().getConnectMac();
        if (TextUtils.isEmpty(mac)) {
            mac = "abcd";
        }
        bean.setMac(mac);
        bean.setSubDevIndex(subDevIndex);
        bean.setUc80proConfigInfo(curInfo);
        ConfigSaveDbManager.getInstance().insertConfigDefault(bean);
    }

    /**
     * A preset loaded from the database is updated in place. Otherwise a new row keyed by address,
     * sub-device and the selected slot is created and kept in configSaveBean, so a later save in
     * the same session reuses it.
     */
    private void saveConfig2Db() {
        if (configSaveBean == null) {
            configSaveBean = new ConfigSaveBean();
            String mac = BleManager.getInstance().getConnectMac();
            if (TextUtils.isEmpty(mac)) {
                mac = "abcd";
            }

            configSaveBean.setMac(mac);
            configSaveBean.setSubDevIndex(subDevIndex);
            configSaveBean.setSaveIndex(loadIndex);
            configSaveBean.setUc80proConfigInfo(curInfo);
            ConfigSaveDbManager.getInstance().insertConfig(configSaveBean);
        } else {
            configSaveBean.setUc80proConfigInfo(curInfo);
            ConfigSaveDbManager.getInstance().insertConfig(configSaveBean);
        }
    }

    /**
     * Restores the colour of the highlighted preset but keeps the reference, and clears the
     * selection, so the next tv_ok_save asks for a slot again.
     */
    private void resetTvSaveUi() {
        if (tvSaveCur != null) {
            Log.e(TAG, "resetTvSaveUi: ");
            tvSaveCur.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        loadIndex = -1;
    }

    /**
     * Keeps at most one slot highlighted: the previous one goes back to the primary colour before
     * the new one is drawn white.
     */
    private void updateTvSaveUi(TextView tv) {
        if (tvSaveCur != null) {
            tvSaveCur.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        tvSaveCur = tv;
        tvSaveCur.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds a non-focusable drop-down list under the size field. Choosing an entry fills the
     * field, closes the pop-up, and updates the capacity limit for that size before the limit
     * labels are redrawn.
     */
    private void showPopSize(String[] strArr) {
        if (sizePop != null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.pop_size, null);
        RecyclerView rvSize = view.findViewById(R.id.rv_size);
        rvSize.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SizeAdapter sizeAdapter = new SizeAdapter(getContext(), strArr);
        rvSize.setAdapter(sizeAdapter);
        sizePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        sizeAdapter.setOnItemClickListener(new SizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String content) {
                tvSize.setText(content);
                sizePop.dismiss();
                updateConfigMaxCapacity(maxInfo, content);
                updateConfigMax(maxInfo);
            }
        });
        sizePop.showAsDropDown(tvSize);
        // Outside touches dismiss the pop-up, and the dismiss listener clears sizePop so the next
        // tap can open a new one.
        sizePop.setOutsideTouchable(true);
        sizePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sizePop = null;
            }
        });
    }


    /**
     * Uses the same layout and adapter as the size picker, but a choice only fills the discharge
     * field and does not change any limit.
     */
    private void showPopDischarge(String[] strArr) {
        if (dischargePop != null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.pop_size, null);
        RecyclerView rvSize = view.findViewById(R.id.rv_size);
        rvSize.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SizeAdapter sizeAdapter = new SizeAdapter(getContext(), strArr);
        rvSize.setAdapter(sizeAdapter);
        dischargePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        sizeAdapter.setOnItemClickListener(new SizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String content) {
                tvDischarge.setText(content);
                dischargePop.dismiss();
            }
        });
        dischargePop.showAsDropDown(tvDischarge);
        dischargePop.setOutsideTouchable(true);
        dischargePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dischargePop = null;
            }
        });
    }

    /**
     * Returns the clone, or null when clone throws CloneNotSupportedException, after printing the
     * stack trace.
     */
    private Uc80proConfigInfo cloneConfig(Uc80proConfigInfo info) {
        Uc80proConfigInfo uc80proConfigInfo = null;
        try {
            uc80proConfigInfo = info.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return uc80proConfigInfo;
    }


    /**
     * Fills the upper limits for every parameter; only the target voltage depends on the battery model.
     */
    private void initConfigMax(Uc80proConfigInfo info, Uc80proConfigInfo config) {
        // The model is read from the config itself, not from uc80Model, so the limits follow the
        // loaded data.
        int model = config.getUc80Model();
        info.setCapacity(Uc80proConstant.CAPACITY_LION);
        info.setChargingCurrent(Uc80proConstant.CHARGING_CURRENT);
        info.setCutCurrent(Uc80proConstant.CUT_CURRENT);
        info.setDv(15);
        info.setTrickleChargingCurrent(100);

        // Models 2 and 3 share the 4250 limit and model 1 gets 1800. For any other model the
        // previous target-voltage limit is left as it was.
        if (model == 1) {
            info.setTargetVolt(1800.f);
        } else if (model == 2) {
            info.setTargetVolt(4250.f);
        } else if (model == 3) {

            info.setTargetVolt(4250.f);
        }

        info.setTemperature(50.f);

        // Time limit in seconds; updateConfigMax shows it as 12 hours 0 minutes and
        // isParameterComplete compares it in minutes as 720.
        info.setCutTime(43200);
    }

    /**
     * Size names and capacity limits are parallel arrays: the index of the matching size selects
     * its capacity limit. An unmatched size leaves the current capacity limit unchanged, and only
     * the first match is used.
     */
    private void updateConfigMaxCapacity(Uc80proConfigInfo uc80proConfigInfo, String choiceSize) {
        for (int i = 0; i < Uc80proConstant.SIZE_ARR_NIMH.length; i++) {
            if (Uc80proConstant.SIZE_ARR_NIMH[i].equals(choiceSize)) {
                uc80proConfigInfo.setCapacity(Uc80proConstant.CAPACITY_ARR_NIMH[i]);
                break;
            }
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_uc80pro_setting_edit;
    }
}
