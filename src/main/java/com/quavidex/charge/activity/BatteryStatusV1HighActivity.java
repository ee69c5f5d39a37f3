/*
 * Displays and controls a charger reached over Bluetooth LE. It shows standby or charging state,
 * the charge mode, the step, voltage, current and percentage, and lets the user pick a mode.
 * Readings arrive in onEvent as string-keyed EventBusMessage values and are stored in
 * batteryStatus, curMode and mStep. The format methods read those fields to set text, images and
 * which mode buttons are enabled or selected. A "connect_status" message triggers a staggered
 * batch of BleManager queries whose names match the keys handled in onEvent. deviceModel is read
 * from the stored device record in onResume, and a value of 5 swaps the power-supply button for
 * the jump layout.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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

/**
 * Only batteryStatus, curMode, deviceModel, mStep and height hold state between events; every view
 * update is derived from them.
 */
public class BatteryStatusV1HighActivity extends BaseActivity {
    private static final String TAG = BatteryStatusV1HighActivity.class.getSimpleName();

    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.iv_error)
    ImageView ivError;

    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.tv_mode_jump)
    TextView tvModeJump;
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;

    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    @BindView(R.id.tv_current)
    TextView tvCurrent;

    @BindView(R.id.layout_charging)
    View mLayoutCharging;
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;
    @BindView(R.id.tv_mode_one)
    TextView tvModeOne;
    @BindView(R.id.tv_mode_two)
    TextView tvModeTwo;
    @BindView(R.id.tv_mode_three)
    TextView tvModeThree;
    @BindView(R.id.tv_mode_lithium)
    TextView tvModeLithium;
    @BindView(R.id.tv_mode_recover)
    TextView tvModeRecover;

    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;

    @BindView(R.id.tv_mode_power)
    TextView tvModePower;

    @BindView(R.id.line_jump)
    View lineJump;
    @BindView(R.id.line_power)
    View linePower;
    @BindView(R.id.lay_mode)
    LinearLayout mLayMode;
    @BindView(R.id.lay_mode_jump)
    LinearLayout layModeJump;
    @BindView(R.id.tv_mode_jump_charge)
    TextView tvModeJumpCharge;
    @BindView(R.id.tv_mode_power_jump)
    TextView tvModePowerJump;
    /**
     * Spacer shown only on tall screens; getScreenSize decides this once in onCreate.
     */
    @BindView(R.id.view_empty)
    View viewEmpty;

    /**
     * A value of 0 is treated throughout as standby: mode and step readings are forced to 0, and
     * percentage and current are ignored.
     */
    private byte batteryStatus = 0;
    /**
     * Stays -1 until the first "mode" message; the voltage handler ignores readings while it is
     * -1. Values 1–9 are the mode bytes sent by onViewClicked, and 0 is standby.
     */
    private byte curMode = -1;
    /**
     * Stays 0 until onResume finds a connected address; 5 selects the jump layout and the AGM
     * label for mode 6.
     */
    private int deviceModel;
    private byte mStep;
    /**
     * Screen height in pixels, filled by getScreenSize in onCreate, so it is set before onResume
     * passes it to setChargeModeHeight.
     */
    private int height;

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_high;
    }

    @Override
    protected boolean hideBaseTitle() {
        // Keeping the base title bar visible is what lets initTitle show its back and settings
        // icons.
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        // Enables the base class's disconnect dialog for this screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData only schedules its queries one second ahead, so views are bound and the title
        // is set before any reply can update them.
        initTitle();
        initUI();
        initData();
        getScreenSize();
    }

    /**
     *  获取屏幕的宽和高
     */
    private void getScreenSize() {
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;         // 屏幕宽度（像素）
        height = metrics.heightPixels;       // 屏幕高度（像素）

        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);
        // Example: a 2340 px tall screen shows the spacer, while a 1920 px screen removes it with
        // GONE so it takes no space.
        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }
    /**
     * Sizes the mode-selection panel once layout is done. For model 5 it is half the screen minus
     * 50 dp; otherwise it reaches from the charging layout's top to the screen bottom.
     */
    private void setChargeModeHeight(boolean isModeFive) {
        int top = AppUtils.Dp2Px(50);
        //部分高度
        float subHeight = (height / 2.0f) - top;
        ViewTreeObserver vto = mLayoutCharging.getViewTreeObserver();
        // Screen position is only valid after layout, so the measurement waits for the global
        // layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it runs once for each call; onResume adds a new
                // one each time the screen resumes.
                mLayoutCharging.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int location[] = new int[2];
                mLayoutCharging.getLocationOnScreen(location);
                float y = location[1];
                ViewGroup.LayoutParams layoutParams = layChargeMode.getLayoutParams();
                // Example for other models: a charging layout at y = 600 on a 2000 px screen gives
                // a panel 1400 px tall.
                layoutParams.height = isModeFive ? (int) subHeight : (int) (height - y);
                layChargeMode.setLayoutParams(layoutParams);
            }
        });
    }

    private void initData() {
        // Observable.timer emits on RxJava's computation scheduler by default, so these two
        // requests are sent off the main thread, one second after the call. The "password_check"
        // event calls this again.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            BleManager.getInstance().getBatteryStatus();
            BleManager.getInstance().getErrorStatus();
        });
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
    }


    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        switch (message.message) {
            case "enable":
                // A nonzero value shows the disabled battery icon; zero leaves whatever icon is
                // already shown.
                byte enableStatus = (byte) message.value;
                if (enableStatus != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                // Without an address there is no stored password to look up, so the screen closes.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    // The stored password is sent as raw bytes from String.getBytes, which uses
                    // the platform default charset.
                    String password = DaoSessionManager.getInstance().queryPassword(connectMac);
                    BleManager.getInstance().checkPassword(password.getBytes());
                });
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                // Re-reads the mode half a second after a cancel so the screen shows the charger's
                // actual mode.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getBatteryMode();
                });
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "password_error":
                finish();
                break;
            case "mode":
                curMode = (byte) message.value;
                // In standby every mode except 5 is collapsed to 0. Example: status 0 with mode 3
                // gives curMode 0, while status 0 with mode 5 stays 5.
                if (batteryStatus == 0) {
                    if (curMode != 5) {
                        curMode = 0;
                    }
                }
                formatMode();
                break;
            case "step":
                mStep = (byte) message.value;
                // Steps are shown only while the battery status is nonzero; standby always shows
                // step 0.
                if (batteryStatus == 0) {
                    mStep = 0;
                }
                formatStep(mStep);
                break;
            case "errorcode":
                byte code = (byte) message.value;
                // INVISIBLE rather than GONE keeps the error icon's space, so the layout does not
                // shift when errors come and go.
                ivError.setVisibility(code != 0 ? View.VISIBLE : View.INVISIBLE);
                break;
            case "percentage":
                // The ring keeps the "--" and 0 set by resetCProgress while idle.
                if (batteryStatus == 0 || curMode == 0) {
                    return;
                }
                byte percentage = (byte) message.value;
                // At 100 there are three digits, so the left padding is dropped to make room;
                // other values get 20 dp of left padding.
                if (percentage == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText("" + percentage);
                csbProgress.setProgress(percentage);
                break;
            case "voltage":
                // Voltage is still shown in standby when mode 5 is active. Before the first mode
                // reading it is never shown, because formatModeEnable needs curMode.
                if (batteryStatus == 0 && curMode != 5) {
                    return;
                }
                if (curMode == -1) {
                    return;
                }
                // The payload is a little-endian integer in tenths of a volt. Example: 125 gives
                // 12.5, shown as "12.5".
                float voltage = FormatUtils.littleEndianToInt((byte[]) message.value) / 10f;
                tvVoltage.setText(String.format("%.1f", voltage));
                //VOLTAGE<2V时不充电 所有模式都置灰
                formatModeEnable(voltage);
                break;
            case "cancel_enable":
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getEnableBattery();
                });
                break;
            case "connect_status":
                // The standby reset must happen before formatIvMode, which reads curMode to decide
                // the power button's selection.
                batteryStatus = (byte) message.value;
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatIvMode();
                //一次性获取数据
                Flowable.intervalRange(0, 7, 0, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (aLong == 0L) {
                        BleManager.getInstance().getBatteryMode();
                    } else if (aLong == 1L) {
                        BleManager.getInstance().getBatteryStep();
                    } else if (aLong == 2L) {
                        BleManager.getInstance().getEnableBattery();
                    } else if (aLong == 3L) {
                        BleManager.getInstance().getVoltage();
                    } else if (aLong == 4L) {
                        BleManager.getInstance().getCurrent();
                    } else if (aLong == 5L) {
                        BleManager.getInstance().getCapacity();
                    }
                });
                break;
            case "current":
                if (batteryStatus == 0 || curMode == 0) {
                    return;
                }
                // Current is a little-endian integer in hundredths of an amp. Example: 350 gives
                // 3.50.
                float current = FormatUtils.littleEndianToInt((byte[]) message.value) / 100f;
                tvCurrent.setText(String.format("%.2f", current));
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the screen when the connection status changes. Standby clears all readings, leaves
     * only the power button of the active layout enabled, and disables the other modes. Otherwise
     * it disables the power button unless it is selected and shows the charging icon when a mode
     * is active.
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
            // Model 5 uses the power button inside the jump layout; other models use the
            // standalone one, because onResume shows only one of them.
            if (deviceModel == 5) {
                enableMode(tvModePowerJump);
            } else {
                enableMode(tvModePower);
            }
            tvModeOne.setEnabled(false);
            tvModeTwo.setEnabled(false);
            tvModeThree.setEnabled(false);
            tvModeLithium.setEnabled(false);
            tvModeRecover.setEnabled(false);
            tvModeJumpCharge.setEnabled(false);
            if (curMode == 5) {
                if (deviceModel == 5) {
                    tvModePowerJump.setSelected(true);
                } else {
                    tvModePower.setSelected(true);
                }
            }
        } else {
            if (deviceModel == 5) {
                resetMode(tvModePowerJump);
            } else {
                resetMode(tvModePower);
            }
            ivBattery.setImageResource(curMode != 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        }

    }

    /**
     * Shows "--" for current and percentage and empties the progress ring.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Enables mode buttons by voltage range, then lets the active mode override. Example: at 12.5
     * V with curMode 3, buttons one, three, lithium, recover and jump-charge are enabled and two
     * is disabled. The later blocks run last, so they win over the ranges.
     */
    private void formatModeEnable(float voltage) {
        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != 0) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeOne);
            resetMode(tvModeThree);
        }
        if (voltage >= 14 && voltage <= 28 && curMode != 5 && batteryStatus != 0) {
            enableMode(tvModeTwo);
        } else {
            resetMode(tvModeTwo);
        }
        // Lithium is enabled only from 11.6 V up to, but not including, 13.8 V.
        if (voltage >= 11.6f && voltage < 13.8f && curMode != 5 && batteryStatus != 0) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }
        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != 0) {
            enableMode(tvModeRecover);
        } else {
            resetMode(tvModeRecover);
        }
        if (voltage >= 2 && voltage < 15 && curMode != 5 && batteryStatus != 0) {
            enableMode(tvModeJumpCharge);
        } else {
            resetMode(tvModeJumpCharge);
        }
        // While a 12 V-family mode (3, 4, 6, 7, 8) runs, button one and button three stay enabled
        // and button two is disabled, whatever the voltage.
        if ((curMode == 3 || curMode == 4 || curMode == 6 || curMode == 7 || curMode == 8) && (batteryStatus != 0)) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
            resetMode(tvModeTwo);
        }
        // While mode 1 or 2 runs, only button two among the voltage-gated buttons is kept enabled;
        // button one, button three and lithium are disabled.
        if ((curMode == 1 || curMode == 2) && (batteryStatus != 0)) {
            enableMode(tvModeTwo);
            resetMode(tvModeOne);
            resetMode(tvModeThree);
            resetMode(tvModeLithium);
        }
    }

    private void enableMode(TextView tvMode) {
        // Only enables; this never changes the selected state.
        if (!tvMode.isEnabled()) {
            tvMode.setEnabled(true);
        }
    }

    private void resetMode(TextView tvMode) {
        // The selected button is never disabled, so the mode currently running stays enabled even
        // when its voltage range no longer applies.
        if (!tvMode.isSelected()) {
            tvMode.setEnabled(false);
        }
    }

    /**
     * Sets which mode buttons are enabled and selected and which mode image shows, all from
     * curMode. Modes 3/4 belong to button one and 1/2 to button two. The odd code of each pair is
     * normal and the even code is cold.
     */
    private void formatModeBlock() {
        // Mode 5 in standby enables the power button but keeps the current step display; only mode
        // 0 resets the step views.
        if ((curMode == 0 || curMode == 5) && batteryStatus == 0) {
            if (curMode == 0) {
                ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
                tvModeStep.setVisibility(View.INVISIBLE);
                tvModeJump.setVisibility(View.GONE);
            }
            if (deviceModel == 5) {
                enableMode(tvModePowerJump);
            } else {
                enableMode(tvModePower);
            }
        } else {
            if (deviceModel == 5) {
                resetMode(tvModePowerJump);
            } else {
                resetMode(tvModePower);
            }
            // The truck, car and jump-charge images are set only here; formatMode calls this
            // first, so the image is in place before visibility is decided below.
            if (curMode == 1 || curMode == 2) {
                tvModeTwo.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_truck);
            } else if (curMode == 3 || curMode == 4) {
                tvModeOne.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            } else if (curMode == 6) {
                tvModeThree.setEnabled(true);
            } else if (curMode == 7) {
                tvModeLithium.setEnabled(true);
            } else if (curMode == 8) {
                tvModeRecover.setEnabled(true);
            } else if (curMode == 9) {
                enableMode(tvModeJumpCharge);
                ivMode.setImageResource(R.mipmap.ic_mode_jump_charge);
            }
        }

        tvModeOne.setSelected(curMode == 3 || curMode == 4);
        tvModeTwo.setSelected(curMode == 1 || curMode == 2);
        tvModeThree.setSelected(curMode == 6);
        tvModeLithium.setSelected(curMode == 7);
        if (deviceModel == 5) {
            tvModePowerJump.setSelected(curMode == 5);
        } else {
            tvModePower.setSelected(curMode == 5);
        }
        tvModeRecover.setSelected(curMode == 8);
        tvModeJumpCharge.setSelected(curMode == 9);

        // The normal/cold toggles show only for modes outside 0 and 5–9, for example 1–4, where a
        // variant can be chosen.
        tvModeNormal.setVisibility(
                !(curMode == 0 || curMode == 5 ||
                        curMode == 6 || curMode == 7 ||
                        curMode == 8 || curMode == 9) ?
                        View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(
                !(curMode == 0 || curMode == 5 ||
                        curMode == 6 || curMode == 7 ||
                        curMode == 8 || curMode == 9) ?
                        View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected(curMode == 1 || curMode == 3);
        tvModeCold.setSelected(curMode == 2 || curMode == 4);

        // Standby with mode 0 shows the standby image; otherwise the mode image shows only for
        // modes 1–4 and 9.
        if (batteryStatus == 0 && curMode == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            ivMode.setVisibility(curMode == 1 || curMode == 2
                    || curMode == 3 || curMode == 4
                    || curMode == 9 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called for every "mode" message. Mode 0 also clears all readings, and modes not listed below
     * keep the previous mode text.
     */
    private void formatMode() {
        formatModeBlock();
        ivBattery.setImageResource(curMode != 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        tvModeDetail.setVisibility(
                curMode == 1 || curMode == 2
                        || curMode == 3 || curMode == 4
                        || curMode == 6 ? View.VISIBLE : View.INVISIBLE);
        // Mode 9 hides the mode title and shows the step in tvModeJump instead of tvModeStep.
        tvMode.setVisibility(curMode != 9 ? View.VISIBLE : View.GONE);
        if (curMode == 9) {
            tvModeJump.setVisibility(mStep != 0 ? View.VISIBLE : View.INVISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeStep.setVisibility(mStep != 0 ? View.VISIBLE : View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }
        if (curMode == 0) {
            tvMode.setText(R.string.standby);
            tvVoltage.setText("--");
            resetCProgress();
        } else if (curMode == 1) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == 2) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == 3) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == 4) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == 5) {
            tvMode.setText(R.string.mode_power_supply);
        } else if (curMode == 6) {
            setModeDetailText();
        } else if (curMode == 7) {
            tvMode.setText(R.string.lithium);
        } else if (curMode == 8) {
            tvMode.setText(R.string.recover);
        }
    }

    /**
     * Mode 6 is labelled 12 V AGM on model 5 and advanced on other models, with no detail line
     * either way.
     */
    private void setModeDetailText() {
        if (deviceModel == 5) {
            tvMode.setText(R.string.agm_12v);
            tvModeDetail.setText("");
        } else {
            tvMode.setText(R.string.advance);
            tvModeDetail.setText("");
        }
    }

    /**
     * Updates the step text and its image. The step is shown in tvModeJump for mode 9 and in
     * tvModeStep for other modes, and a step of 0 hides it. Values above 10 leave the previous
     * step image.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step != 0 ? View.VISIBLE : View.INVISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (curMode == 9) {
            tvModeJump.setVisibility(mStep != 0 ? View.VISIBLE : View.INVISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeStep.setVisibility(mStep != 0 ? View.VISIBLE : View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }
        // Both labels share the same formatted text, so switching into or out of mode 9 needs no
        // reformat.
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
        // The settings icon set in initTitle opens device settings.
        startActivity(new Intent(this, DeviceSettingActivity.class));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @OnClick({R.id.iv_battery, R.id.lay_charging_up, R.id.tv_mode_one, R.id.tv_mode_two,
            R.id.tv_mode_three, R.id.tv_mode_recover, R.id.tv_mode_lithium, R.id.tv_mode_normal,
            R.id.tv_mode_cold, R.id.tv_mode_power, R.id.iv_mode_down, R.id.tv_mode_jump_charge, R.id.tv_mode_power_jump})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_battery:
                // The battery icon is a toggle: in standby it opens the mode panel, otherwise it
                // sends mode 0 to stop charging.
                if (curMode == 0) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0);
                }
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_mode_power:
            case R.id.tv_mode_power_jump:
                BleManager.getInstance().setBatteryMode((byte) 5);
                break;
            case R.id.tv_mode_one:
                // A selected button one is ignored; otherwise sending 3 would switch a running
                // cold variant (4) back to normal.
                if (tvModeOne.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 3);
                break;
            case R.id.tv_mode_two:
                if (tvModeTwo.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 1);
                break;
            case R.id.tv_mode_three:
                BleManager.getInstance().setBatteryMode((byte) 6);
                break;
            case R.id.tv_mode_lithium:
                BleManager.getInstance().setBatteryMode((byte) 7);
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) 8);
                break;
            case R.id.tv_mode_jump_charge:
                BleManager.getInstance().setBatteryMode((byte) 9);
                break;
            // Sends the normal variant of whichever family is selected: 3 for button one, 1 for
            // button two. If neither is selected, nothing is sent.
            case R.id.tv_mode_normal:
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 3);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 1);
                }
                break;
            // Sends the cold variant: 4 for button one, 2 for button two.
            case R.id.tv_mode_cold:
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 4);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 2);
                }
                break;
        }
        // The early returns above skip this base-class call.
        super.onViewClicked(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no address is connected, deviceModel keeps its previous value, which is 0 on first
        // resume.
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            deviceModel = DaoSessionManager.getInstance().queryModel(connectMac);
            tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
            // Model 5 replaces the standalone power button and its divider with the jump layout
            // and its divider. formatIvMode and formatModeBlock pick their power button by the
            // same test.
            if (deviceModel == 5) {
                tvModeThree.setText(R.string.mode_12_agm);
                tvModePower.setVisibility(View.GONE);
                layModeJump.setVisibility(View.VISIBLE);
                lineJump.setVisibility(View.VISIBLE);
                linePower.setVisibility(View.GONE);
            } else {
                tvModeThree.setText(R.string.mode_12_adv);
                tvModePower.setVisibility(View.VISIBLE);
                layModeJump.setVisibility(View.GONE);
                lineJump.setVisibility(View.GONE);
                linePower.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every resume, so the panel is measured again after returning from settings.
        setChargeModeHeight(deviceModel == 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen ends the Bluetooth connection.
        BleManager.getInstance().disconnect(true);
    }

    private void logShow(String s) {
        // Logs at error level under the class tag.
        Log.e(TAG, s);
    }

    private void initUI() {

    }
}
