/*
 * Shows live charger and battery readings from a connected BLE device and lets the user choose a
 * charge mode. Device data arrives as EventBusMessage events in onEvent, which stores the battery
 * presence, mode, step and voltage fields and redraws the matching views. Which mode buttons are
 * enabled or selected is worked out by formatIvMode, formatMode with formatModeBlock, and
 * formatModeEnable, from the current mode, battery presence and voltage. Mode clicks only send
 * setBatteryMode through BleManager and change no mode views themselves. Device queries are spaced
 * out with RxJava timers after creation, connection, password check and status changes.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.utils.AppUtils;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.weidge.CircleSeekBar;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BatteryStatusHigh26Activity extends BaseActivity {
    private static final String TAG = BatteryStatusHigh26Activity.class.getSimpleName();
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.tv_mode_jump)
    TextView tvModeJump;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.layout_charging)
    View mLayoutCharging;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    @BindView(R.id.tv_mode_silent_night)
    TextView tvModeSilentNight;
    @BindView(R.id.tv_mode_power)
    TextView tvModePower;
    @BindView(R.id.tv_mode_12v_agm)
    TextView tvMode12vAgm;
    @BindView(R.id.tv_mode_16v_agm)
    TextView tvMode16vAgm;
    @BindView(R.id.tv_mode_recover)
    TextView tvModeRecover;
    @BindView(R.id.tv_mode_lithium_12v)
    TextView tvModeLithium12v;
    @BindView(R.id.tv_mode_lithium_16v)
    TextView tvModeLithium16v;
    @BindView(R.id.tv_mode_jump_charge)
    TextView tvModeJumpCharge;
    @BindView(R.id.tv_mode_12)
    TextView tvMode12;
    @BindView(R.id.tv_mode_24)
    TextView tvMode24;
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;
    /**
     * Last "connect_status" byte. Zero puts the screen into standby, blocks current and percentage
     * updates, and forces incoming modes other than POWER_SUPPLY to STANDBY.
     */
    private byte batteryStatus = 0;
    /**
     * Volts from the last "voltage" event. hasPulse reads it later, so its windows test the most
     * recent reading rather than one arriving with the current value.
     */
    private float curVoltage;
    /**
     * Mode code from the MODE table. It stays -1 until a "mode" or "connect_status" event sets it,
     * and "voltage" events are dropped while it is -1.
     */
    private int curMode = -1;
    /**
     * Last charge step reported. It is forced to 0 when no battery is present, and formatMode
     * reads it to decide whether the step labels show.
     */
    private byte mStep;

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_high_26;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        initData();
    }

    /**
     * Waits one second, then asks for battery status and error status. The replies come back as
     * "connect_status" and "errorcode" events. Observable.timer runs the callback on RxJava's
     * computation scheduler, not the main thread.
     */
    private void initData() {
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            BleManager.getInstance().getBatteryStatus();
            BleManager.getInstance().getErrorStatus();
        });
    }

    /**
     * The title is looked up in DaoSessionManager by the MAC of the connected device.
     */
    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
        String mac = BleManager.getInstance().getConnectMac();
        tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(mac));
    }

    @Override
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        switch (event.message) {
            case "device_connected":
                // An empty MAC means nothing is connected, so the screen closes instead of sending
                // a password.
                String mac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(mac)) {
                    logShow("connectMac is null");
                    finish();
                    break;
                }
                // After a 500 ms delay, sends the stored password for this MAC. A "password_check"
                // event then restarts the initial queries, and "password_error" closes the screen.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    String password = DaoSessionManager.getInstance().queryPassword(mac);
                    BleManager.getInstance().checkPassword(password.getBytes());
                });
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "password_error":
                finish();
                break;
            case "connect_status":
                // A zero status sets curMode to STANDBY before formatIvMode runs, so the standby
                // layout is drawn right away.
                batteryStatus = (byte) event.value;
                if (batteryStatus == 0) {
                    curMode = MODE.STANDBY.getMode();
                }
                formatIvMode();
                // Emits ticks 0, 1 and 2 at 0, 200 and 400 ms on the main thread. Each tick sends
                // one query (mode, step, then enable flag) so the three requests go out one at a
                // time.
                Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (aLong == 0) {
                        BleManager.getInstance().getBatteryMode();
                    } else if (aLong == 1) {
                        BleManager.getInstance().getBatteryStep();
                    } else if (aLong == 2) {
                        BleManager.getInstance().getEnableBattery();
                    }
                });
                break;
            case "cancel_enable":
                // Re-reads the enable flag 500 ms later so the battery icon shows the device's
                // actual state.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getEnableBattery());
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            case "current":
                if (noUpdate()) {
                    return;
                }
                // The raw value is in hundredths. For example, raw 1234 becomes 12.34 and is shown
                // as "12.34".
                float curr = FormatUtils.littleEndianToInt((byte[]) event.value) / 100f;
                tvCurrent.setText(String.format("%.2f", curr));
                // In the voltage windows checked by hasPulse, the value just shown is replaced
                // with 0.00 shortly afterwards.
                setPulseCurrent();
                break;
            case "percentage":
                if (noUpdate()) {
                    return;
                }
                // The byte is signed and goes straight into the seek bar. A value of 100 gets no
                // left padding, and every other value gets 20 dp of left padding.
                byte b1 = (byte) event.value;
                if (b1 == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20f), 0, 0, 0);
                }
                tvVoltageProgress.setText(b1 + "");
                csbProgress.setProgress(b1);
                break;
            case "mode":
                curMode = (byte) event.value;
                // Without a battery, only POWER_SUPPLY passes through. For example, a reported 3
                // (NORMAL_12) with batteryStatus 0 becomes STANDBY (0).
                if (batteryStatus == 0 && curMode != MODE.POWER_SUPPLY.getMode()) {
                    curMode = MODE.STANDBY.getMode();
                }
                formatMode();
                break;
            case "step":
                mStep = (byte) event.value;
                if (batteryStatus == 0) {
                    mStep = 0;
                }
                formatStep(mStep);
                break;
            case "voltage":
                // Readings are ignored without a battery unless the charger is in power-supply
                // mode. They are also ignored before any mode is known.
                if (batteryStatus == 0 && curMode != MODE.POWER_SUPPLY.getMode()) {
                    return;
                }
                if (curMode == -1) {
                    return;
                }
                // The raw value is in tenths. For example, raw 126 becomes 12.6 V and is shown as
                // "12.6", then used to enable the mode buttons.
                curVoltage = FormatUtils.littleEndianToInt((byte[]) event.value) / 10f;
                tvVoltage.setText(String.format("%.1f", curVoltage));
                formatModeEnable(curVoltage);
                break;
            case "enable":
                // A nonzero flag shows the disabled icon. Zero leaves the icon as formatIvMode or
                // formatMode last set it.
                if ((byte) event.value != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "errorcode":
                byte b = (byte) event.value;
                // Any nonzero error code shows the error icon. Zero hides it but keeps its space
                // in the layout.
                ivError.setVisibility(b != 0 ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    /**
     * True when no battery is present or the mode is STANDBY. Current and percentage readings are
     * then skipped, so the "--" placeholders set by resetCProgress stay.
     */
    private boolean noUpdate() {
        return batteryStatus == 0 || curMode == MODE.STANDBY.getMode();
    }

    /**
     * 瞬时放电电流稍后显示为0.00
     */
    private void setPulseCurrent() {
        // The reset runs only when hasPulse holds. A later "current" event overwrites the 0.00
        // with a new reading.
        if (!hasPulse()) {
            return;
        }
        Observable.timer(450, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> tvCurrent.setText("0.00"));
    }

    /**
     * There are three voltage windows. A 12 V family, AGM_12 or SILENT_NIGHT mode pulses at 2–10.5
     * V, AGM_16 at 2–14.1 V, and a 24 V family mode at 14–21 V. For example, NORMAL_12 at 8.0 V is
     * true, while NORMAL_24 at 12 V is false.
     */
    private boolean hasPulse() {
        return (isMode12() || curMode == MODE.AGM_12.getMode() || curMode == MODE.SILENT_NIGHT.getMode()) && curVoltage >= 2f && curVoltage <= 10.5f
                || curMode == MODE.AGM_16.getMode() && curVoltage >= 2f && curVoltage <= 14.1f
                || isMode24() && curVoltage >= 14f && curVoltage <= 21f;
    }

    /**
     * Runs on each "connect_status" event. With no battery it draws the standby view, disables
     * every mode button except power supply and clears the readings. With a battery it disables
     * the power button unless it is selected and picks the battery icon from curMode.
     */
    private void formatIvMode() {
        if (batteryStatus == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
            tvMode.setText(R.string.standby);
            tvModeDetail.setVisibility(View.INVISIBLE);
            tvVoltage.setText("--");
            resetCProgress();
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
            tvModeStep.setVisibility(View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
            enableMode(tvModePower);
            tvMode12.setEnabled(false);
            tvMode24.setEnabled(false);
            tvModeRecover.setEnabled(false);
            tvModeJumpCharge.setEnabled(false);
            tvModeSilentNight.setEnabled(false);
            tvMode16vAgm.setEnabled(false);
            tvMode12vAgm.setEnabled(false);
            tvModeLithium12v.setEnabled(false);
            tvModeLithium16v.setEnabled(false);
            if (curMode == MODE.POWER_SUPPLY.getMode()) {
                tvModePower.setSelected(true);
            }
        } else {
            resetMode(tvModePower);
            ivBattery.setImageResource(curMode != MODE.STANDBY.getMode() ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        }
    }

    /**
     * Puts placeholders in the current and percentage fields and empties the circular progress.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Each group of buttons is enabled only when a battery is present, the mode is not
     * POWER_SUPPLY and the voltage is in its window. Otherwise it goes through resetMode, which
     * keeps a selected button enabled. At 12.6 V every button except 24 V is enabled. At 20 V only
     * 24 V is enabled.
     */
    private void formatModeEnable(float voltage) {
        if (voltage >= 2f && voltage <= 14f && curMode != MODE.POWER_SUPPLY.getMode()
                && batteryStatus != 0) {
            enableMode(tvMode12);
            enableMode(tvModeRecover);
            enableMode(tvModeSilentNight);
            enableMode(tvMode12vAgm);
        } else {
            resetMode(tvMode12);
            resetMode(tvModeRecover);
            resetMode(tvModeSilentNight);
            resetMode(tvMode12vAgm);
        }
        if (voltage > 14f && voltage <= 28f && curMode != MODE.POWER_SUPPLY.getMode()
                && batteryStatus != 0) {
            enableMode(tvMode24);
        } else {
            resetMode(tvMode24);
        }
        if (voltage >= 11.6f && voltage < 13.8f && curMode != MODE.POWER_SUPPLY.getMode()
                && batteryStatus != 0) {
            enableMode(tvModeLithium12v);
        } else {
            resetMode(tvModeLithium12v);
        }
        if (voltage >= 2f && voltage < 15f && curMode != MODE.POWER_SUPPLY.getMode()
                && batteryStatus != 0) {
            enableMode(tvModeJumpCharge);
        } else {
            resetMode(tvModeJumpCharge);
        }
        if (voltage >= 2f && voltage < 18f && curMode != MODE.POWER_SUPPLY.getMode()
                && batteryStatus != 0) {
            enableMode(tvMode16vAgm);
            enableMode(tvModeLithium16v);
        } else {
            resetMode(tvMode16vAgm);
            resetMode(tvModeLithium16v);
        }
        // Mode-based overrides run after the voltage checks. A current 12 V family mode, or mode
        // 5, 7 or 9, turns the 12 V group on and 24 V off. A 24 V family mode does the opposite.
        // These overrides do not check the voltage.
        if (isMode12() || curMode == 5 || curMode == 7 || curMode == 9) {
            enableMode(tvMode12);
            enableMode(tvModeSilentNight);
            enableMode(tvMode12vAgm);
            enableMode(tvMode16vAgm);
            enableMode(tvModeLithium16v);
            resetMode(tvMode24);
        }
        if (isMode24()) {
            enableMode(tvMode24);
            resetMode(tvMode12);
            resetMode(tvModeSilentNight);
            resetMode(tvMode12vAgm);
        }
    }

    /**
     * Enables the button if it is not already enabled. It never changes the selected state.
     */
    private void enableMode(TextView textView) {
        if (!textView.isEnabled()) {
            textView.setEnabled(true);
        }
    }

    /**
     * Disables the button unless it is selected, so the button for the active mode stays enabled
     * whatever the voltage.
     */
    private void resetMode(TextView textView) {
        if (!textView.isSelected()) {
            textView.setEnabled(false);
        }
    }

    /**
     * The mode logo is cleared first and only set again for modes that have an image. Below,
     * exactly one mode button is marked selected to match curMode, and the normal and cold toggles
     * follow the 12 V or 24 V family.
     */
    private void formatModeBlock() {
        ivMode.setImageBitmap(null);
        // STANDBY or POWER_SUPPLY with no battery keeps only the power button available. In every
        // other case, the button for the current mode is enabled directly and the power button is
        // disabled unless selected.
        if ((curMode == MODE.STANDBY.getMode() || curMode == MODE.POWER_SUPPLY.getMode())
                && batteryStatus == 0) {
            if (curMode == MODE.STANDBY.getMode()) {
                ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
                tvModeStep.setVisibility(View.INVISIBLE);
                tvModeJump.setVisibility(View.GONE);
            }
            enableMode(tvModePower);
        } else {
            resetMode(tvModePower);
            if (isMode24()) {
                tvMode24.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_truck);
            } else if (isMode12()) {
                tvMode12.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            } else if (curMode == MODE.SILENT_NIGHT.getMode()) {
                tvModeSilentNight.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            } else if (curMode == MODE.POWER_SUPPLY.getMode()) {
                tvModePower.setEnabled(true);
            } else if (curMode == 7) {
                tvMode12vAgm.setEnabled(true);
            } else if (curMode == 8) {
                tvMode16vAgm.setEnabled(true);
                ivMode.setImageResource(R.mipmap.small_car);
            } else if (curMode == 9) {
                enableMode(tvModeRecover);
            } else if (curMode == 10) {
                enableMode(tvModeLithium12v);
            } else if (curMode == 11) {
                enableMode(tvModeLithium16v);
                ivMode.setImageResource(R.mipmap.small_car);
            } else if (curMode == 12) {
                enableMode(tvModeJumpCharge);
                ivMode.setImageResource(R.mipmap.ic_mode_jump_charge_30);
            }
        }
        tvMode12.setSelected(isMode12());
        tvMode24.setSelected(isMode24());
        tvModeSilentNight.setSelected(curMode == MODE.SILENT_NIGHT.getMode());
        tvModePower.setSelected(curMode == MODE.POWER_SUPPLY.getMode());
        tvMode12vAgm.setSelected(curMode == MODE.AGM_12.getMode());
        tvMode16vAgm.setSelected(curMode == MODE.AGM_16.getMode());
        tvModeRecover.setSelected(curMode == MODE.RECOVER.getMode());
        tvModeLithium12v.setSelected(curMode == MODE.LITHIUM_12.getMode());
        tvModeLithium16v.setSelected(curMode == MODE.LITHIUM_16.getMode());
        tvModeJumpCharge.setSelected(curMode == MODE.JUMP_CHARGE.getMode());
        // The normal and cold toggles appear only for the 12 V and 24 V families. They are hidden
        // but keep their space for all other modes.
        tvModeNormal.setVisibility(hasColdOrNormalMode() ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(hasColdOrNormalMode() ? View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected(curMode == MODE.NORMAL_24.getMode() || curMode == MODE.NORMAL_12.getMode());
        tvModeCold.setSelected(curMode == MODE.COLD_24.getMode() || curMode == MODE.COLD_12.getMode());
        // In standby with no battery the standby icon is shown. Otherwise the logo is shown only
        // for modes listed in hasModeLogo and is removed from the layout for the rest.
        if (batteryStatus == 0 && curMode == MODE.STANDBY.getMode()) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            ivMode.setVisibility(hasModeLogo() ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isMode12() {
        return curMode == MODE.COLD_12.getMode() || curMode == MODE.NORMAL_12.getMode();
    }

    public boolean isMode24() {
        return curMode == MODE.COLD_24.getMode() || curMode == MODE.NORMAL_24.getMode();
    }

    private boolean hasColdOrNormalMode() {
        return isMode12() || isMode24();
    }

    /**
     * STANDBY, POWER_SUPPLY, AGM_12 and RECOVER are left out, so their logo view is GONE.
     */
    private boolean hasModeLogo() {
        return curMode == MODE.NORMAL_24.getMode() || curMode == MODE.COLD_24.getMode()
                || curMode == MODE.NORMAL_12.getMode() || curMode == MODE.COLD_12.getMode()
                || curMode == MODE.SILENT_NIGHT.getMode() || curMode == MODE.AGM_16.getMode()
                || curMode == MODE.LITHIUM_12.getMode() || curMode == MODE.LITHIUM_16.getMode()
                || curMode == MODE.JUMP_CHARGE.getMode();
    }

    /**
     * Full redraw after a "mode" event. It sets the buttons and logo, the battery icon, the step
     * label visibility from mStep, and the mode name and voltage detail.
     */
    private void formatMode() {
        formatModeBlock();
        ivBattery.setImageResource(curMode != MODE.STANDBY.getMode()
                ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        tvMode.setVisibility(curMode != MODE.JUMP_CHARGE.getMode() ? View.VISIBLE : View.GONE);
        // In JUMP_CHARGE the step is shown in tvModeJump instead of tvModeStep, and a step of 0
        // hides it.
        if (curMode == MODE.JUMP_CHARGE.getMode()) {
            tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }
        // The mode name is cleared first, so JUMP_CHARGE, which has no branch below, ends up with
        // empty and hidden text.
        tvMode.setText("");
        tvModeDetail.setVisibility(View.INVISIBLE);
        if (curMode == MODE.STANDBY.getMode()) {
            // Entering standby also replaces the voltage and current readings with "--".
            tvMode.setText(R.string.standby);
            tvVoltage.setText("--");
            resetCProgress();
        } else if (curMode == MODE.NORMAL_24.getMode()) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == MODE.COLD_24.getMode()) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == MODE.NORMAL_12.getMode()) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == MODE.COLD_12.getMode()) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == MODE.SILENT_NIGHT.getMode()) {
            tvMode.setText(R.string.silent_night_flash);
        } else if (curMode == MODE.POWER_SUPPLY.getMode()) {
            tvMode.setText(R.string.mode_power_supply);
        } else if (curMode == MODE.AGM_12.getMode()) {
            tvMode.setText(R.string.agm_12v);
        } else if (curMode == MODE.AGM_16.getMode()) {
            tvMode.setText(R.string.agm_16v);
        } else if (curMode == MODE.RECOVER.getMode()) {
            tvMode.setText(R.string.recover);
        } else if (curMode == MODE.LITHIUM_12.getMode()) {
            tvMode.setText(R.string.lithium_12v);
        } else if (curMode == MODE.LITHIUM_16.getMode()) {
            tvMode.setText(R.string.lithium_16v);
        }
    }

    /**
     * Both step labels get the same formatted text, and the visibility rules match formatMode.
     * Steps 0 to 10 each have an image. Any other value, including a negative signed byte, leaves
     * the previous image in place.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (curMode == MODE.JUMP_CHARGE.getMode()) {
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeJump.setVisibility(View.GONE);
        }
        tvModeJump.setText(tvModeStep.getText());
        if (step == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
        } else if (step == 1) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_1_higt);
        } else if (step == 2) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_2_higt);
        } else if (step == 3) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_3_higt);
        } else if (step == 4) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_4_higt);
        } else if (step == 5) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_5_higt);
        } else if (step == 6) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_6_higt);
        } else if (step == 7) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_7_higt);
        } else if (step == 8) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_8_higt);
        } else if (step == 9) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_9_higt);
        } else if (step == 10) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_10_higt);
        }
    }

    @Override
    public void onClickRight() {
        // Opens the device settings screen from the right title icon.
        startActivity(new Intent(this, DeviceSettingActivity.class));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @OnClick({R.id.tv_mode_24, R.id.tv_mode_12, R.id.tv_mode_recover, R.id.tv_mode_jump_charge,
            R.id.lay_charging_up, R.id.iv_mode_down, R.id.tv_mode_cold,
            R.id.tv_mode_normal, R.id.iv_battery, R.id.tv_mode_power,
            R.id.tv_mode_silent_night, R.id.tv_mode_12v_agm, R.id.tv_mode_16v_agm, R.id.tv_mode_lithium_12v, R.id.tv_mode_lithium_16v})
    @Override
    public void onViewClicked(View view) {
        // Mode clicks only send commands to the device and do not update the buttons themselves.
        // The views change only when the following events arrive.
        switch (view.getId()) {
            case R.id.iv_battery:
                // In standby the battery icon opens the mode panel. In any other mode it sends
                // STANDBY to stop charging.
                if (curMode == MODE.STANDBY.getMode()) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) MODE.STANDBY.getMode());
                }
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_mode_12:
                // Clicking the 12 V or 24 V button again does nothing, so a cold variant is not
                // reset to normal.
                if (tvMode12.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) MODE.NORMAL_12.getMode());
                break;
            case R.id.tv_mode_24:
                if (tvMode24.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) MODE.NORMAL_24.getMode());
                break;
            case R.id.tv_mode_cold:
                // Cold and normal choose the variant of whichever voltage family is selected. If
                // neither is selected, no command is sent.
                if (tvMode12.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) MODE.COLD_12.getMode());
                }
                if (tvMode24.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) MODE.COLD_24.getMode());
                }
                break;
            case R.id.tv_mode_normal:
                if (tvMode12.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) MODE.NORMAL_12.getMode());
                }
                if (tvMode24.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) MODE.NORMAL_24.getMode());
                }
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) MODE.RECOVER.getMode());
                break;
            case R.id.tv_mode_12v_agm:
                BleManager.getInstance().setBatteryMode((byte) MODE.AGM_12.getMode());
                break;
            case R.id.tv_mode_16v_agm:
                BleManager.getInstance().setBatteryMode((byte) MODE.AGM_16.getMode());
                break;
            case R.id.tv_mode_power:
                BleManager.getInstance().setBatteryMode((byte) MODE.POWER_SUPPLY.getMode());
                break;
            case R.id.tv_mode_silent_night:
                BleManager.getInstance().setBatteryMode((byte) MODE.SILENT_NIGHT.getMode());
                break;
            case R.id.tv_mode_lithium_12v:
                BleManager.getInstance().setBatteryMode((byte) MODE.LITHIUM_12.getMode());
                break;
            case R.id.tv_mode_lithium_16v:
                BleManager.getInstance().setBatteryMode((byte) MODE.LITHIUM_16.getMode());
                break;
            case R.id.tv_mode_jump_charge:
                BleManager.getInstance().setBatteryMode((byte) MODE.JUMP_CHARGE.getMode());
                break;
        }
        // The base class still gets every click after the local handling.
        super.onViewClicked(view);
    }

    @Override
    protected void onDestroy() {
        // Leaving this screen drops the BLE connection.
        super.onDestroy();
        BleManager.getInstance().disconnect(true);
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    private void initUI() {
    }

    /**
     * Numeric mode codes used both in setBatteryMode commands and in the "mode" events. Some
     * checks above compare curMode to the raw numbers 5, 7, 8, 9, 10, 11 and 12 instead of these
     * constants, so the numbers must not be reassigned.
     */
    public enum MODE {
        STANDBY(0),
        NORMAL_24(1),
        COLD_24(2),
        NORMAL_12(3),
        COLD_12(4),
        SILENT_NIGHT(5),
        POWER_SUPPLY(6),
        AGM_12(7),
        AGM_16(8),
        RECOVER(9),
        LITHIUM_12(10),
        LITHIUM_16(11),
        JUMP_CHARGE(12);

        MODE(int mode) {
            this.mode = mode;
        }

        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
