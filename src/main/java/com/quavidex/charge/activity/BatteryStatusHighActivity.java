/*
 * Shows the live state of a charger connected over Bluetooth LE and lets the user pick its
 * charging mode. Device replies arrive in onEvent as tagged EventBusMessage objects; each tag
 * updates one of three fields (battery status, current mode, charge step), which then drive
 * formatIvMode, formatMode and formatStep to redraw the icons, labels and mode buttons. Mode
 * buttons only send commands through BleManager; the screen changes when a later "mode" message
 * arrives. After connect or password check, the screen first asks for battery and error status,
 * then for mode, step and enable state. The value of deviceModel chooses between the power button
 * and the jump-layout power button.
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
 * 描述：电瓶设备当前状态
 */
public class BatteryStatusHighActivity extends BaseActivity {
    private static final String TAG = "BatteryStatusHighActivity";
    /*进度条*/
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    /*电流*/
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    /*电瓶电压*/
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    /*电量百分比*/
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    /*模式1*/
    @BindView(R.id.tv_mode_one)
    TextView tvModeOne;
    /*模式2*/
    @BindView(R.id.tv_mode_two)
    TextView tvModeTwo;
    /*模式3*/
    @BindView(R.id.tv_mode_three)
    TextView tvModeThree;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    /*错误图标*/
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    /*手动模式选择*/
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;
    /*锂电*/
    @BindView(R.id.tv_mode_lithium)
    TextView tvModeLithium;
    /*恢复*/
    @BindView(R.id.tv_mode_recover)
    TextView tvModeRecover;
    /*电源*/
    @BindView(R.id.tv_mode_power)
    TextView tvModePower;
    /*冷启动*/
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
    /*正常*/
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    /*加大充电模式*/
    @BindView(R.id.tv_mode_jump_charge)
    TextView tvModeJumpCharge;

    /**
     * Last mode code received; -1 means none has arrived yet, so voltage updates are ignored until
     * then. When batteryStatus is 0 (standby), incoming modes other than 5 are stored as 0.
     */
    private int curMode = -1;
    /**
     * Last charge step received; it is forced to 0 while batteryStatus is 0, and formatMode reads
     * it to show or hide the step labels.
     */
    private byte mStep;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.layout_charging)
    View mLayoutCharging;
    /*模式详情*/
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.tv_mode_jump)
    TextView tvModeJump;
    /* 0: standby */
    private byte batteryStatus = 0x00;
    @BindView(R.id.lay_mode)
    LinearLayout mLayMode;
    /*点击电源按钮*/
    @BindView(R.id.tv_mode_power_jump)
    TextView tvModePowerJump;
    @BindView(R.id.line_jump)
    View lineJump;
    @BindView(R.id.line_power)
    View linePower;
    @BindView(R.id.lay_mode_jump)
    LinearLayout layModeJump;
    @BindView(R.id.view_empty)
    View viewEmpty;

    /**
     * Read from the database for the connected MAC in onResume; it stays 0 until a MAC is known.
     */
    private int deviceModel;
    /**
     * Screen height in pixels, set in onCreate so that it is ready when onResume calls
     * setChargeModeHeight.
     */
    private int height;

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_high;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    /**
     * initData only schedules requests one second ahead, so getScreenSize running after it still
     * sets height before onResume uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        initData();
        getScreenSize();
    }

    private void getScreenSize() {
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);
        // Screens taller than 2000 pixels show the spacer view; shorter ones collapse it with GONE
        // so it takes no space.
        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 设置充电模式高度
     */
    private void setChargeModeHeight(boolean b) {
        // The panel height is set only after layout, when the screen position of mLayoutCharging
        // is known. With b true the height is half the screen minus Dp2Px(80); e.g. height 2400
        // and Dp2Px(80)=240 gives 960. Otherwise it fills from the top of mLayoutCharging to the
        // screen bottom.
        int dp2Px = AppUtils.Dp2Px(80);
        float y = height / 2f - dp2Px;
        mLayoutCharging.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; each onResume adds a new one.
                mLayoutCharging.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] location = new int[2];
                mLayoutCharging.getLocationOnScreen(location);
                float v = location[1];
                ViewGroup.LayoutParams layoutParams = layChargeMode.getLayoutParams();
                layoutParams.height = (int) (b ? y : height - v);
                layChargeMode.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 默认先获取电瓶状态，后获取当前协议错误
     */
    private void initData() {
        // Both requests are sent from the RxJava timer thread one second later, status first and
        // then the error code.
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

    private void initUI() {

    }

    /**
     * Dispatches on message.message; the value's type depends on the tag (a byte for most, a
     * little-endian byte array for voltage and current).
     */
    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        String tag = message.message;
        switch (tag) {
            case "mode":
                byte modeFlag = (byte) message.value;
                curMode = modeFlag;
                // In standby only mode 5 is kept; any other mode is shown as 0.
                if (batteryStatus == 0x00 && modeFlag != 5) {
                    curMode = 0;
                }
                formatMode();
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getBatteryMode();
                });
                break;
            case "voltage":
                // Voltage is shown in standby only for mode 5, and never before a first mode has
                // arrived.
                if (batteryStatus == 0x00 && curMode != 5) {
                    break;
                }
                if (curMode == -1) {
                    break;
                }
                // The raw value is in tenths of a volt: e.g. 125 becomes 12.5 and is shown as
                // "12.5", which then decides which mode buttons are enabled.
                float voltage = FormatUtils.littleEndianToInt((byte[]) message.value) / 10.0f;
                tvVoltage.setText(String.format("%.1f", voltage));
                formatModeEnable(voltage);
                break;
            case "current":
                // The raw value is in hundredths: e.g. 1234 shows as "12.34". Skipped in standby
                // or mode 0.
                if (batteryStatus == 0x00 || curMode == 0) {
                    break;
                }
                float current = FormatUtils.littleEndianToInt((byte[])
                        message.value) / 100.0f;
                tvCurrent.setText(String.format("%.2f", current));
                break;
            case "percentage":
                if (batteryStatus == 0x00 || curMode == 0) {
                    break;
                }
                byte progress = (byte) message.value;
                // At 100 the left padding is removed, and other values get 20dp of left padding.
                if (progress == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText(progress + "");
                csbProgress.setProgress((int) progress);
                break;
            case "errorcode":
                byte errorstatus = (byte) message.value;
                // Any nonzero code shows the error icon; 0 hides it but keeps its space
                // (INVISIBLE).
                ivError.setVisibility((errorstatus == 0 ? View.INVISIBLE : View.VISIBLE));
                break;
            case "connect_status":
                batteryStatus = (byte) message.value;
                // Standby forces mode 0 before the redraw, so stale mode text is not shown.
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatIvMode();
                // Three requests are sent 200 ms apart on the main thread: mode at 0 ms, step at
                // 200 ms, enable state at 400 ms.
                Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (aLong == 0) {
                        BleManager.getInstance().getBatteryMode();
                    } else if (aLong == 1) {
                        BleManager.getInstance().getBatteryStep();
                    } else if (aLong == 2) {
                        BleManager.getInstance().getEnableBattery();
                    }

                });
                break;
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                // With no connected MAC the screen closes; otherwise the stored password for that
                // MAC is sent 500 ms later.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                } else {
                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                        String s = DaoSessionManager.getInstance().queryPassword(connectMac);
                        BleManager.getInstance().checkPassword(s.getBytes());
                    });
                }
                break;
            //当设备可用与不可用时
            case "enable":
                byte enable = (byte) message.value;
                // Only a nonzero value changes the icon; 0 leaves the current icon as it is.
                if (enable != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "cancel_enable":
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getEnableBattery();
                });
                break;
            case "step":
                mStep = (byte) message.value;
                // In standby the step is shown as 0 whatever the device reports.
                if (batteryStatus == 0) {
                    mStep = 0x00;
                }
                formatStep(mStep);
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // A passed password check repeats the initial status and error requests.
                initData();
                break;
            case "password_error":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 格式化电瓶图标、锂电
     */
    private void formatIvMode() {
        // Standby clears readings and step labels, keeps only the power button usable and disables
        // every other mode button outright, even a selected one.
        if (batteryStatus == 0x00) {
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
            // When deviceModel is 5 the jump-layout power button is used in place of tvModePower;
            // this pairing recurs throughout.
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
            // In standby with mode 5 the power button stays shown as selected.
            if (curMode == 5) {
                if (deviceModel == 5) {
                    tvModePowerJump.setSelected(true);
                } else {
                    tvModePower.setSelected(true);
                }
            }
        } else {
            // Out of standby the power button is disabled unless it is the selected one.
            if (deviceModel == 5) {
                resetMode(tvModePowerJump);
            } else {
                resetMode(tvModePower);
            }
            ivBattery.setImageResource(curMode == 0x00 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    /**
     * Clears current and percentage to "--" and empties the circular progress.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * 根据电瓶电压判断可选择的电瓶模式
     *
     * @param voltage
     */
    private void formatModeEnable(float voltage) {
        // Each button is enabled only for its voltage range, outside mode 5 and standby. E.g. 12.5
        // V with mode 3 enables one, three, lithium (11.6–13.8), recover and jump charge, and
        // disables two (14–28). resetMode never disables a selected button.
        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != 0x00) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeOne);
            resetMode(tvModeThree);
        }

        if (voltage >= 14 && voltage <= 28 && curMode != 5 && batteryStatus != 0x00) {
            enableMode(tvModeTwo);
        } else {
            resetMode(tvModeTwo);
        }
        // The lithium range lies inside the 2–14 range, so it can only be enabled along with modes
        // one and three.
        if (voltage >= 11.6 && voltage < 13.8 && curMode != 5 && batteryStatus != 0x00) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }
        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != 0x00) {
            enableMode(tvModeRecover);
        } else {
            resetMode(tvModeRecover);
        }
        if (voltage >= 2 && voltage < 15 && curMode != 5 && batteryStatus != 0x00) {
            enableMode(tvModeJumpCharge);
        } else {
            resetMode(tvModeJumpCharge);
        }
        // Blocks after the voltage checks override them: modes 3, 4, 6, 7 and 8 keep one and three
        // enabled and two disabled whatever the voltage.
        if ((curMode == 0x03 || curMode == 0x04 || curMode == 0x06 || curMode == 0x07 || curMode == 0x08)
                && batteryStatus != 0x00) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
            resetMode(tvModeTwo);
        }
        // Modes 1 and 2 force two enabled and disable one, three and lithium, unless those are
        // selected.
        if ((curMode == 0x01 || curMode == 0x02) && batteryStatus != 0x00) {
            enableMode(tvModeTwo);
            resetMode(tvModeOne);
            resetMode(tvModeThree);
            resetMode(tvModeLithium);
        }
    }

    /**
     * Sets enabled only when needed; it does not touch selection.
     */
    private void enableMode(TextView view) {
        if (!view.isEnabled()) {
            view.setEnabled(true);
        }
    }

    /**
     * Disables the button only if it is not selected, so the active mode stays clickable.
     */
    private void resetMode(TextView view) {
        if (!view.isSelected()) {
            view.setEnabled(false);
        }
    }

    /**
     * 组装模式：
     * 模式1：
     * - 12V AGM
     * - 12V AGM CS
     * 模式2：
     * - 24V AGM
     * - 24V AGM CS
     * 模式3：
     * - 12V ADV
     * - 12V ADV CS
     */
    private void formatModeBlock() {
        // Because && binds tighter than ||, this branch runs whenever the battery is not in
        // standby, or the mode is neither 0 nor 5. The else branch is reached only in standby with
        // mode 0 or 5.
        if (curMode != 0 && curMode != 5 || batteryStatus != 0) {
            if (deviceModel == 5) {
                resetMode(tvModePowerJump);
            } else {
                resetMode(tvModePower);
            }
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
        } else if (curMode == 0 || curMode == 5) {
            //显示模式选择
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
        }
        // Selection follows the mode codes: one for 3 or 4, two for 1 or 2, three for 6, lithium
        // 7, power 5, recover 8, jump charge 9.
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

        /*正常冷启动按钮显示：充电状态，发送0为待机*/
        tvModeNormal.setVisibility(curMode == 0 || curMode == 5 || curMode == 6 || curMode == 7 || curMode == 8 || curMode == 9 ? View.INVISIBLE : View.VISIBLE);
        // Normal and cold are visible for every mode except 0, 5, 6, 7, 8 and 9. Normal is
        // selected for 1 or 3 and cold for 2 or 4, matching the codes the click handlers send.
        tvModeCold.setVisibility(curMode == 0 || curMode == 5 || curMode == 6 || curMode == 7 || curMode == 8 || curMode == 9 ? View.INVISIBLE : View.VISIBLE);
        /*正常冷启动按钮选中*/
        tvModeNormal.setSelected(curMode == 1 || curMode == 3);
        tvModeCold.setSelected(curMode == 2 || curMode == 4);
        /*模式图标显示待机和充电状态*/
        if (batteryStatus == 0 && curMode == 0) {
            // Standby with mode 0 always shows the standby icon; otherwise the mode icon appears
            // only for modes 1–4 and 9.
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            ivMode.setVisibility(curMode == 1 || curMode == 2 || curMode == 3 ||
                    curMode == 4 || curMode == 9 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * formatModeBlock runs first so that the button states are set before the labels; the battery
     * icon shows the disabled image only for mode 0.
     */
    private void formatMode() {
        formatModeBlock();
        ivBattery.setImageResource(curMode == 0x00 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        tvModeDetail.setVisibility(
                curMode == 1 || curMode == 2 || curMode == 3 ||
                        curMode == 4 || curMode == 6 ? View.VISIBLE : View.INVISIBLE);
        tvMode.setVisibility(curMode == 9 ? View.GONE : View.VISIBLE);
        // Mode 9 shows the step on tvModeJump in place of tvModeStep; in both cases step 0 hides
        // it.
        if (curMode == 9) {
            tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }
        // Mode 0 also clears voltage, current and percentage. Mode 9 has no text branch because
        // tvMode is hidden for it.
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
     * The mode 6 label depends on deviceModel, and its detail text is cleared in both cases.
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
     * Step text comes from the mode_step format string. For mode 9 it moves to tvModeJump, and
     * steps 0–10 each pick a step image; other values leave the image as it was.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (curMode == 9) {
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeJump.setVisibility(View.GONE);
        }
        // tvModeJump copies the freshly set step text, so both labels always match.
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
        startActivity(new Intent(this, DeviceSettingActivity.class));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * Buttons only send mode codes; curMode and the buttons change when the device answers with a
     * "mode" message.
     */
    @OnClick({R.id.tv_mode_one, R.id.tv_mode_two, R.id.tv_mode_three, R.id.tv_mode_lithium, R.id.tv_mode_recover,
            R.id.tv_mode_power, R.id.tv_mode_cold, R.id.tv_mode_normal, R.id.iv_battery, R.id.iv_mode_down, R.id.lay_charging_up, R.id.tv_mode_jump_charge, R.id.tv_mode_power_jump})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mode_jump_charge:
                BleManager.getInstance().setBatteryMode((byte) 0x09);
                break;
            case R.id.tv_mode_power:
            case R.id.tv_mode_power_jump:
                BleManager.getInstance().setBatteryMode((byte) 0x05);
                break;
            case R.id.iv_battery:
                // In mode 0 a tap opens the mode panel; otherwise it sends mode 0, the code shown
                // as standby.
                if (curMode == 0x00) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0x00);
                }
                break;
            case R.id.tv_mode_cold:
                // Cold and normal pick the 12 V or 24 V code from whichever of buttons one or two
                // is selected; with neither selected nothing is sent.
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x04);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x02);
                }
                break;
            case R.id.tv_mode_normal:
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x03);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x01);
                }
                break;
            case R.id.tv_mode_one:
                // An already-selected mode one or two returns early, which also skips
                // super.onViewClicked.
                if (tvModeOne.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 0x03);
                break;
            case R.id.tv_mode_two:
                if (tvModeTwo.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 0x01);
                break;
            case R.id.tv_mode_three:
                BleManager.getInstance().setBatteryMode((byte) 0x06);
                break;
            case R.id.tv_mode_lithium:
                BleManager.getInstance().setBatteryMode((byte) 0x07);
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) 0x08);
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.onViewClicked(view);
    }

    /**
     * Layout choices for the deviceModel 5 jump power row are remade on every resume, because the
     * model is looked up by the currently connected MAC.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String mac = BleManager.getInstance().getConnectMac();
        // With no MAC the previous deviceModel is kept, and the panel height below is still
        // recomputed.
        if (mac != null) {
            deviceModel = DaoSessionManager.getInstance().queryModel(mac);
            tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(mac));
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
        setChargeModeHeight(deviceModel == 5);
    }

    /**
     * Leaving this screen ends the BLE connection through BleManager.disconnect(true).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleManager.getInstance().disconnect(true);
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
