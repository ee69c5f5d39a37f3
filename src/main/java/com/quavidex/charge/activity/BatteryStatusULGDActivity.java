/*
 * Displays and controls a BLE battery charger. Status arrives as EventBusMessage events in
 * onEvent, and commands and queries go out through the BleManager singleton. onCreate sets up the
 * title bar and, one second later, asks for battery and error status. A "connect_status" reply
 * then triggers timed queries for mode, step and enable state, and each reply redraws part of the
 * screen. The fields batteryStatus, curMode and step are shared across handlers: most handlers
 * check them to force standby or drop readings. Mode buttons send numeric mode codes, and the
 * screen changes only when the device reports the new mode back.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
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

public class BatteryStatusULGDActivity extends BaseActivity {
    private static final String TAG = BatteryStatusULGDActivity.class.getSimpleName();

    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_mode_one)
    TextView tvModeOne;
    @BindView(R.id.tv_mode_two)
    TextView tvModeTwo;
    @BindView(R.id.tv_mode_three)
    TextView tvModeThree;
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.view_empty)
    View viewEmpty;

    /**
     * Zero means the charger is disconnected (see formatIvMode). While it is zero, mode and step
     * are forced to 0 and percentage, voltage and current readings are dropped.
     */
    private byte batteryStatus = 0;//连接状态
    /**
     * Last step reported by the device. The "current" handler reads it to decide whether to blank
     * the current display.
     */
    private byte step;
    /**
     * Stays -1 until a mode reply arrives or a disconnect forces it to 0. Voltage readings are
     * ignored only while it is -1, but percentage and current readings are ignored while it is 0.
     */
    private int curMode = -1;//充电模式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        initData();
        getScreenSize();
    }

    /**
     * Despite the name, nothing is returned. It only toggles the viewEmpty spacer by raw pixel
     * height: a 2340-pixel-tall display shows it, a 1920-pixel one hides it.
     */
    private void getScreenSize() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);

        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Waits one second, then asks the device for battery status and error status. The answers come
     * back asynchronously as "connect_status" and "errorcode" events. It runs again after a
     * "password_check" event.
     */
    private void initData() {
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getBatteryStatus();
                    BleManager.getInstance().getErrorStatus();
                }
        );
    }

    /**
     * ivLeft and ivRight come from BaseActivity. Their clicks land in onClickLeft and onClickRight
     * below.
     */
    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
    }

    /**
     * Each case casts value to the type its message carries: a byte for status, mode and step
     * codes, and a byte array for voltage and current.
     */
    @Override
    public void onEvent(EventBusMessage eventBusMessage) {
        super.onEvent(eventBusMessage);
        switch (eventBusMessage.message) {
            case "connect_status":
                batteryStatus = (byte) eventBusMessage.value;
                // A disconnect forces standby mode first, so the formatMode call inside
                // formatIvMode draws the standby layout.
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatIvMode();
                if (batteryStatus != 0) {
                    // Emits 0, 1 and 2 at 0, 200 and 400 ms on the main thread. This spaces the
                    // mode, step and enable queries 200 ms apart instead of sending them together.
                    Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (aLong == 0) {
                                    BleManager.getInstance().getBatteryMode();
                                } else if (aLong == 1) {
                                    BleManager.getInstance().getBatteryStep();
                                } else if (aLong == 2) {
                                    BleManager.getInstance().getEnableBattery();
                                }
                            });
                }
                break;
            case "mode"://充电模式
                curMode = (byte) eventBusMessage.value;
                // A mode reply that arrives while disconnected is overridden, so the screen stays
                // in standby.
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatMode();
                break;
            case "step"://充电步骤
                step = (byte) eventBusMessage.value;
                if (batteryStatus == 0) {
                    step = 0;
                }
                formatStep(step);
                break;
            case "percentage"://当前百分比
                // Skipped while disconnected or in standby, so the "--" left by resetCProgress
                // stays visible.
                if (batteryStatus == 0) {
                    return;
                }
                if (curMode == 0) {
                    return;
                }
                byte percentage = (byte) eventBusMessage.value;
                // A value of 100 has three digits, so the 20 dp left inset is dropped to keep the
                // text centred. Values 0 to 99 get the inset.
                if (percentage == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText(percentage + "");
                csbProgress.setProgress(percentage);
                break;
            case "password_error":
                finish();
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "errorcode"://报警
                byte error = (byte) eventBusMessage.value;
                ivError.setVisibility(error == 0 ? View.INVISIBLE : View.VISIBLE);
                break;
            case "voltage"://电压
                if (batteryStatus == 0) {
                    return;
                }
                // Only the unknown-mode state blocks voltage. Standby (mode 0) still shows voltage
                // and updates which mode buttons are usable.
                if (curMode == -1) {
                    return;
                }
                byte[] bytesVoltage = (byte[]) eventBusMessage.value;
                // Tenths of a volt: a decoded value of 125 becomes 12.5 and is shown as "12.5".
                float voltage = FormatUtils.littleEndianToInt(bytesVoltage) / 10f;
                tvVoltage.setText(String.format("%.1f", voltage));
                formatModeEnable(voltage);
                break;
            case "current"://电流
                if (batteryStatus == 0) {
                    return;
                }
                if (curMode == 0) {
                    return;
                }
                byte[] bytesCurrent = (byte[]) eventBusMessage.value;
                // Hundredths of an amp: a decoded value of 1234 shows as "12.34".
                float current = FormatUtils.littleEndianToInt(bytesCurrent) / 100f;
                tvCurrent.setText(String.format("%.2f", current));
                // At step 1 in modes 2, 3 or 4, the reading is shown briefly and then replaced
                // with 0.00 after 450 ms on the main thread.
                if (step == 1) {
                    if (curMode == 2 || curMode == 3 || curMode == 4) {
                        Observable.timer(450, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            tvCurrent.setText("0.00");
                        });
                    }
                }
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                // Re-reads the mode 500 ms after a cancel, so the screen shows what the device
                // actually kept.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            case "cancel_enable":
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getEnableBattery();
                });
                break;
            case "cancel_preselection_mode":
                logShow("MSG_EVENT_CANCEL_PRESELECTION_MODE");
                break;
            case "enable":
                byte enable = (byte) eventBusMessage.value;
                // Only a nonzero value changes the icon. Zero leaves whatever formatIvMode or
                // formatMode last set.
                if (enable != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "device_connected":
                // Without a connected MAC there is no key for the stored password, so the screen
                // closes.
                String connectMacDD = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(connectMacDD)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                //获取密码并校验
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    String password = DaoSessionManager.getInstance().queryPassword(connectMacDD);
                    BleManager.getInstance().checkPassword(password.getBytes());
                });
                break;
        }
    }

    /**
     * The disconnected branch clears readings, disables all three mode buttons and resets the step
     * display. It ends with formatMode, which relies on the caller having set curMode to 0. The
     * connected branch only restores the detail text and chooses the battery icon from the current
     * mode.
     */
    private void formatIvMode() {
        if (batteryStatus == 0) {//设备断开
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
            tvMode.setText(R.string.standby);
            tvModeDetail.setVisibility(View.INVISIBLE);
            if (tvVoltage != null) {
                tvVoltage.setText("--");
            }
            resetCProgress();
            tvModeOne.setEnabled(false);
            tvModeTwo.setEnabled(false);
            tvModeThree.setEnabled(false);
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
            formatMode();
        } else { //设备连接
            tvModeDetail.setVisibility(View.VISIBLE);
            //connected
            ivBattery.setImageResource((curMode == 0) ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    /**
     * Shared by the disconnect path and the standby branch of formatMode. It blanks percentage and
     * current and empties the ring.
     */
    private void resetCProgress() {
        tvVoltageProgress.setText("--");
        if (tvCurrent != null) {
            tvCurrent.setText("--");
        }
        csbProgress.setProgress(0);
    }

    /**
     * First applies voltage windows: 3.7 to 7.3 V allows mode one, and 7.5 to 14.4 V allows modes
     * two and three. The active mode then overrides those windows. For example, 12.0 V with
     * curMode 1 first enables two and three, then disables them again unless they are selected.
     * 7.4 V falls in neither window, so every unselected button is disabled.
     */
    private void formatModeEnable(float voltage) {
        if (voltage >= 3.7f && voltage <= 7.3f && batteryStatus != 0) {
            enableMode(tvModeOne);
        } else {
            resetMode(tvModeOne);
        }
        if (voltage >= 7.5f && voltage <= 14.4f && batteryStatus != 0) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }
        if ((curMode == 1) && batteryStatus != 0) {
            enableMode(tvModeOne);
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }
        if ((curMode == 2 || curMode == 3 || curMode == 4) && batteryStatus != 0) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
            resetMode(tvModeOne);
        }
    }

    /**
     * Only touches the view when its state actually changes.
     */
    private void enableMode(TextView textView) {
        if (!textView.isEnabled()) {
            textView.setEnabled(true);
        }
    }

    /**
     * Clears every selection so formatModeBlock can mark exactly one mode button.
     */
    private void resetTvMode() {
        tvModeOne.setSelected(false);
        tvModeTwo.setSelected(false);
        tvModeThree.setSelected(false);
    }

    /**
     * Maps modes to buttons: 1 to mode one, 2 to mode two, 3 and 4 to mode three. The normal and
     * cold sub-buttons appear only for modes 3 and 4, with 3 selecting normal and 4 selecting
     * cold. Other values leave all three buttons unselected.
     */
    private void formatModeBlock() {
        resetTvMode();
        if (curMode == 1) {
            tvModeOne.setEnabled(true);
            tvModeOne.setSelected(true);
        } else if (curMode == 2) {
            tvModeTwo.setEnabled(true);
            tvModeTwo.setSelected(true);
        } else if (curMode == 3 || curMode == 4) {
            tvModeThree.setEnabled(true);
            tvModeThree.setSelected(true);
        }
        tvModeNormal.setVisibility((curMode == 3 || curMode == 4) ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility((curMode == 3 || curMode == 4) ? View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected((curMode == 3));
        tvModeCold.setSelected((curMode == 4));
        if (batteryStatus == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            // When connected, the mode icon is hidden for every mode except 2, 3 and 4.
            ivMode.setVisibility((curMode == 2 || curMode == 3 || curMode == 4) ? View.VISIBLE : View.GONE);
        }
        // Modes 1 and 5 to 7 keep whatever icon ivMode already had.
        if (curMode == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_ulgd);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else if (curMode == 2) {
            ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);
        } else if (curMode == 3 || curMode == 4) {
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        }
    }


    /**
     * A selected button is never disabled. This keeps the active mode's button usable even when
     * the voltage falls outside its window.
     */
    private void resetMode(TextView textView) {
        if (!textView.isSelected()) {
            textView.setEnabled(false);
        }
    }

    /**
     * The title text is hidden for modes 1 and 2, so those rely on the detail text alone. Modes 5,
     * 6 and 7 share one label, and any other value leaves both texts unchanged.
     */
    private void formatMode() {
        formatModeBlock();
        tvModeDetail.setVisibility((curMode == 0) ? View.INVISIBLE : View.VISIBLE);
        ivBattery.setImageResource((curMode == 0) ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        tvMode.setVisibility((curMode == 1 || curMode == 2) ? View.GONE : View.VISIBLE);
        if (curMode == 0) {//待机
            tvMode.setText(R.string.standby);
            resetCProgress();
        } else if (curMode == 1) {
            tvModeDetail.setText(R.string.mode_ulgd_1);
        } else if (curMode == 2) {
            tvModeDetail.setText(R.string.mode_ulgd_2);
        } else if (curMode == 3) {//normal
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.mode_ulgd_3);
        } else if (curMode == 4) {//Cold
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.mode_ulgd_3);
        } else if (curMode == 5 || curMode == 6 || curMode == 7) {
            tvMode.setText(R.string.mode_ulgd_4);
            tvModeDetail.setText("");
        }
    }

    /**
     * Step 0 hides the label. Steps 1 to 7 choose the matching image. Any other value still shows
     * its number but keeps the previous image.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (step == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_ulgd);
        } else if (step == 1) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_1_ulgd);
        } else if (step == 2) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_2_ulgd);
        } else if (step == 3) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_3_ulgd);
        } else if (step == 4) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_4_ulgd);
        } else if (step == 5) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_5_ulgd);
        } else if (step == 6) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_6_ulgd);
        } else if (step == 7) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_7_ulgd);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_ulgd;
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
    public void onClickRight() {
        startActivity(new Intent(BatteryStatusULGDActivity.this, DeviceSettingActivity.class));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * Each button sends a mode code: 1, 2, 3, 4 (cold), 7 (rescue) or 0 from the battery icon. The
     * screen updates only when the device answers with a "mode" event.
     */
    @OnClick({R.id.iv_mode_down, R.id.iv_battery, R.id.tv_mode_one, R.id.tv_mode_two, R.id.tv_mode_three, R.id.tv_mode_rescue, R.id.lay_charging_up, R.id.tv_mode_normal, R.id.tv_mode_cold})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mode_one:
                BleManager.getInstance().setBatteryMode((byte) 1);
                break;
            case R.id.tv_mode_two:
                BleManager.getInstance().setBatteryMode((byte) 2);
                break;
            case R.id.tv_mode_three:
                // Selection covers both modes 3 and 4, so in cold mode this button sends nothing.
                // The normal button is what switches back to mode 3.
                if (tvModeThree.isSelected()) { //不能重复设置
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 3);
                break;
            case R.id.tv_mode_normal:
                BleManager.getInstance().setBatteryMode((byte) 3);
                break;
            case R.id.tv_mode_cold:
                BleManager.getInstance().setBatteryMode((byte) 4);
                break;
            case R.id.tv_mode_rescue:
                BleManager.getInstance().setBatteryMode((byte) 7);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.iv_battery:
                // In standby the battery icon opens the mode panel. In any other mode it sends 0
                // to stop charging.
                if (curMode == 0) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0);
                }
                break;
        }
        // The base class handling runs after the mode command has been sent.
        super.onViewClicked(view);
    }

    private void initUI() {
    }


    /**
     * The title refreshes on every resume, using the stored name and model for the connected MAC.
     * It keeps its previous text when no MAC is connected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String mac = BleManager.getInstance().getConnectMac();
        if (mac != null) {
            tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(mac));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen drops the BLE connection.
        BleManager.getInstance().disconnect(true);
    }

    /**
     * Logs at error level so these messages stand out in logcat.
     */
    private void logShow(String str) {
        Log.e(TAG, str);
    }
}
