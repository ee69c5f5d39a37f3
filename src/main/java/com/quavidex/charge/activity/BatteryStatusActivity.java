/*
 * Shows the live state of a connected battery charger and lets the user switch its charge mode
 * over Bluetooth. Once the device connects, the stored password is sent. When the check passes,
 * battery and error status are requested. Replies arrive as named EventBusMessage events in
 * onEvent, which updates two shared fields, batteryStatus and curMode, and then redraws through
 * formatIvMode, formatMode and formatStep. Both fields gate later voltage, percentage and current
 * updates. Taps on the mode buttons send mode codes 0 to 8 through BleManager, and the screen
 * changes only when the device's answer comes back as an event.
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

public class BatteryStatusActivity extends BaseActivity {
    private static final String TAG = BatteryStatusActivity.class.getSimpleName();
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    /**
     * Spacer that getScreenSize shows only on screens taller than 2000 pixels and removes from the
     * layout otherwise.
     */
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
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

    /**
     * Last value from the connect status event; 0 puts the screen in standby.
     *
     * @default 0x00
     */
    private byte batteryStatus = (byte) 0x00;
    /**
     * Mode code last reported by the device, or -1 before any mode event. It is forced to 0 while
     * batteryStatus is 0. Codes 1 and 2 belong to tvModeOne, 5 and 6 to tvModeTwo, 3 and 4 to
     * tvModeThree, 7 to lithium and 8 to recover. Odd codes 1, 3 and 5 are the normal variant and
     * even codes 2, 4 and 6 the cold variant.
     */
    private int curMode = -1;

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound by the base setup before initTitle and getScreenSize touch them.
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        initData();
        getScreenSize();
    }

    private void getScreenSize() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);
        // The height is in raw pixels, so the same phone can land on either side of 2000 depending
        // on its density.
        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Waits one second, then asks the device for battery status and error status. The timer emits
     * on RxJava's computation scheduler, so only the BLE calls run here and no view is touched. It
     * runs again after every password_check event.
     */
    private void initData() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    BleManager.getInstance().getBatteryStatus();
                    BleManager.getInstance().getErrorStatus();
                });
    }

    private void initUI() {
    }

    /**
     * ivLeft and ivRight come from the base title bar; their taps end in onClickLeft and
     * onClickRight.
     */
    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
    }

    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        // Each case handles one reply or notification from BleManager. message.value is cast to
        // byte or byte[] by case, so a payload of another type throws ClassCastException here.
        switch (message.message) {
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                // Without a MAC there is no stored password to send, so the screen closes.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                // Half a second after connecting, the password saved for this MAC is read from the
                // database, and its bytes are sent for checking.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            String password = DaoSessionManager.getInstance().queryPassword(connectMac);
                            BleManager.getInstance().checkPassword(password.getBytes());
                        });
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;

            case "password_error"://密码输入错误
                finish();
                break;

            case "voltage"://电压
                // Ignored in standby and before the first mode event. The raw integer is divided
                // by 10, so 125 becomes 12.5 and shows as "12.5". The voltage then decides which
                // mode buttons can be tapped.
                if (batteryStatus == 0 || curMode == -1) return;
                float voltage = FormatUtils.littleEndianToInt((byte[]) message.value) / 10f;
                tvVoltage.setText(String.format("%.1f", voltage));
                formatModeEnable(voltage);
                break;

            case "percentage": //电压百分比
                // The left padding is dropped only at exactly 100. Any other value gets 20dp of
                // left padding, and the ring is set to the same number.
                if (batteryStatus == 0 || curMode == 0) return;
                byte percent = (byte) message.value;
                if (percent == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText(percent + "");
                csbProgress.setProgress(percent);
                break;
            case "enable": //电池充电状态
                byte enable = (byte) message.value;
                // Only a nonzero value changes the icon. A zero leaves whatever formatIvMode or
                // formatMode last set.
                if (enable != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "current": //电流
                if (batteryStatus == 0 || curMode == 0) return;
                // Dividing by 100 keeps two decimals, so a raw 250 shows as "2.50".
                float current = FormatUtils.littleEndianToInt((byte[]) message.value) / 100f;
                tvCurrent.setText(String.format("%.2f", current));
                break;
            case "mode": //电池模式
                // The reported mode is stored first and then overridden to 0 in standby.
                // formatMode therefore always draws the standby look while charging is inactive.
                curMode = (byte) message.value;
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatMode();
                break;
            case "errorcode": //电池错误码
                byte code = (byte) message.value;
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when an error comes and goes.
                int errorVisible = code != 0 ? View.VISIBLE : View.INVISIBLE;
                ivError.setVisibility(errorVisible);
                break;
            case "connect_status": //电池充电激活状态
                // Standby forces curMode to 0 before formatIvMode redraws. Any nonzero status
                // keeps the previous curMode until a new mode event arrives.
                batteryStatus = (byte) message.value;
                if (batteryStatus == 0) {
                    curMode = 0;
                }
                formatIvMode();
                if (batteryStatus != 0) {
                    //充电已激活,获取电池所有状态
                    Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // intervalRange emits 0, 1 and 2 at 0, 200 and 400 ms on the main
                                // thread. This spaces the mode, step and enable requests 200 ms
                                // apart instead of sending them together.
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
            case "step": //电池模式步骤
                byte step = (byte) message.value;
                // In standby the step shown is always 0, whatever value the device sent.
                formatStep(batteryStatus == 0 ? 0 : step);
                break;
            case "cancel_enable": //关闭电池充电
                // After the device reports charging switched off, the enable state is read again
                // 500 ms later, so the battery icon follows the device.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            BleManager.getInstance().getEnableBattery();
                        });
                break;
            case "cancel_mode": //关闭电池模式
                logShow("MSG_EVENT_CANCEL_MODE");
                // Likewise, the mode is read again 500 ms later, and formatMode redraws from that
                // answer.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            BleManager.getInstance().getBatteryMode();
                        });
                break;
        }
    }

    /**
     * Redraws for the current batteryStatus. In standby it shows the standby icon and text, blanks
     * the readings, disables all five mode buttons and resets the step display. It then calls
     * formatMode, which with curMode at 0 keeps that standby look. When active, it only restores
     * the detail line and picks the battery icon from curMode.
     */
    private void formatIvMode() {
        if (batteryStatus == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
            tvMode.setText(R.string.standby);

            tvModeDetail.setVisibility(View.INVISIBLE);
            if (tvVoltage != null)
                tvVoltage.setText("--");
            resetCProgress();

            tvModeOne.setEnabled(false);
            tvModeTwo.setEnabled(false);
            tvModeThree.setEnabled(false);
            tvModeLithium.setEnabled(false);
            tvModeRecover.setEnabled(false);
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);

            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
            formatMode();
        } else {
            tvModeDetail.setVisibility(View.VISIBLE);
            ivBattery.setImageResource(curMode != 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        }
    }

    /**
     * Puts "--" in the percentage and current fields and empties the progress ring. It runs on
     * standby and on mode 0.
     */
    private void resetCProgress() {
        tvVoltageProgress.setText("--");
        if (tvCurrent != null)
            tvCurrent.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Enables or disables mode buttons by voltage range, and only while charging is active. For
     * example, at 12.5 V with an active status, tvModeOne is reset, tvModeTwo and tvModeThree are
     * enabled, lithium is enabled (11.6 ≤ 12.5 < 13.8) and recover is enabled. The two curMode
     * blocks at the end run last and override the voltage result. With curMode 3 at the same
     * voltage, tvModeOne is reset again while two and three stay enabled.
     */
    private void formatModeEnable(float voltage) {
        if (voltage >= 2 && voltage < 7 && batteryStatus != 0) {
            enableMode(tvModeOne);
        } else {
            resetMode(tvModeOne);
        }
        if (voltage >= 7 && voltage < 14 && batteryStatus != 0) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }
        if (voltage >= 11.6f && voltage < 13.8f && batteryStatus != 0) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }
        if (voltage >= 2 && voltage < 14 && batteryStatus != 0) {
            enableMode(tvModeRecover);
        } else {
            resetMode(tvModeRecover);
        }

        if ((curMode == 1 || curMode == 2) && batteryStatus != 0) {
            enableMode(tvModeOne);
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
            resetMode(tvModeLithium);
        }
        if ((curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 || curMode == 7) && batteryStatus != 0) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
            resetMode(tvModeOne);
        }
    }

    /**
     * Sets enabled only when needed, so a button already enabled is left as it is.
     */
    private void enableMode(TextView textView) {
        if (!textView.isEnabled()) {
            textView.setEnabled(true);
        }
    }

    private void resetTvMode() {
        tvModeOne.setSelected(false);
        tvModeTwo.setSelected(false);
        tvModeThree.setSelected(false);
        tvModeLithium.setSelected(false);
        tvModeRecover.setSelected(false);
    }

    /**
     * Clears every mode button's selection, then selects and enables the single button for
     * curMode. Codes 0, -1 and anything above 8 leave none selected. The normal and cold toggles
     * show for every code except 0, 7 and 8. Which one is selected follows the odd or even code.
     */
    private void formatModeBlock() {
        resetTvMode();
        if (curMode == 1 || curMode == 2) {
            tvModeOne.setEnabled(true);
            tvModeOne.setSelected(true);
        } else if (curMode == 5 || curMode == 6) {
            tvModeTwo.setEnabled(true);
            tvModeTwo.setSelected(true);
        } else if (curMode == 3 || curMode == 4) {
            tvModeThree.setEnabled(true);
            tvModeThree.setSelected(true);
        } else if (curMode == 7) {
            tvModeLithium.setEnabled(true);
            tvModeLithium.setSelected(true);
        } else if (curMode == 8) {
            tvModeRecover.setEnabled(true);
            tvModeRecover.setSelected(true);
        }

        tvModeNormal.setVisibility(curMode != 0 && curMode!=7 && curMode!=8 ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(curMode != 0 && curMode!=7 && curMode!=8 ? View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected(curMode == 1 || curMode == 3 || curMode == 5);
        tvModeCold.setSelected(curMode == 2 || curMode == 4 || curMode == 6);

        if (batteryStatus == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            // While active, the mode picture shows only for codes 3 to 6. It shows a car for 3 and
            // 4 and a motorcycle for 5 and 6; other codes hide it entirely.
            ivMode.setVisibility(curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 ? View.VISIBLE : View.GONE);
        }
        if (curMode == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else if (curMode == 3 || curMode == 4) {
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        } else if (curMode == 5 || curMode == 6) {
            ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);
        }
    }

    /**
     * Disables a button only if it is not selected. The button for the running mode therefore
     * stays usable even when the voltage is out of its range.
     */
    private void resetMode(TextView textView) {
        if (!textView.isSelected()) {
            textView.setEnabled(false);
        }
    }

    /**
     * formatModeBlock runs first so the button selection is settled before the texts and icons.
     * Code 0 ends with standby text and blanked readings. Codes 7 and 8 replace the mode title and
     * empty the detail line. Codes 1 to 6 keep the normal or cold title and get their own detail
     * string.
     */
    private void formatMode() {
        formatModeBlock();
        if (curMode == 1 || curMode == 3 || curMode == 5) {
            tvMode.setText(R.string.normal);
        } else if (curMode == 2 || curMode == 4 || curMode == 6) {
            tvMode.setText(R.string.cold_agm);
        }

        tvModeDetail.setVisibility(curMode == 0 ? View.INVISIBLE : View.VISIBLE);
        ivBattery.setImageResource(curMode != 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        if (curMode == 0) {
            tvMode.setText(R.string.standby);
            resetCProgress();
        } else if (curMode == 1) {
            tvModeDetail.setText(R.string.mode_1);
        } else if (curMode == 2) {
            tvModeDetail.setText(R.string.mode_2);
        } else if (curMode == 3) {
            tvModeDetail.setText(R.string.mode_3);
        } else if (curMode == 4) {
            tvModeDetail.setText(R.string.mode_4);
        } else if (curMode == 5) {
            tvModeDetail.setText(R.string.mode_5);
        } else if (curMode == 6) {
            tvModeDetail.setText(R.string.mode_6);
        } else if (curMode == 7) {
            tvMode.setText(R.string.lithium );
            tvModeDetail.setText("");
        } else if (curMode == 8) {
            tvMode.setText(R.string.recover );
            tvModeDetail.setText("");
        }
    }

    /**
     * Step numbers 0 to 8 each have an image. Any other value still prints its number in the text,
     * but leaves the previous image in place.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (step == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
        } else if (step == 1) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_1);
        } else if (step == 2) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_2);
        } else if (step == 3) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_3);
        } else if (step == 4) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_4);
        } else if (step == 5) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_5);
        } else if (step == 6) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_6);
        } else if (step == 7) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_7);
        } else if (step == 8) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_8);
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

    @OnClick({R.id.iv_battery, R.id.iv_mode_down, R.id.lay_charging_up,
            R.id.tv_mode_recover, R.id.tv_mode_lithium, R.id.tv_mode_normal, R.id.tv_mode_cold, R.id.tv_mode_one, R.id.tv_mode_two, R.id.tv_mode_three})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_battery:
                // In mode 0 the battery icon opens the mode panel. In any other mode it sends mode
                // 0, which stops the running mode.
                if (curMode == 0) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0x00);
                }
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_mode_normal:
                // Only one of the three group buttons can be selected after formatModeBlock, so at
                // most one command goes out. It is the odd, normal code of that group: 1, 5 or 3.
                // When lithium or recover is selected, nothing is sent.
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x01);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x05);
                }
                if (tvModeThree.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x03);
                }

                break;
            case R.id.tv_mode_cold:
                // Same as the normal toggle, but it sends the even, cold code of the selected
                // group: 2, 6 or 4.
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x02);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x06);
                }
                if (tvModeThree.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 0x04);
                }
                break;

            case R.id.tv_mode_one:
                // Tapping the mode already running returns at once, so no command is sent and
                // super.onViewClicked is skipped for that tap. A new choice always starts in the
                // normal variant.
                if (tvModeOne.isSelected()) return;
                BleManager.getInstance().setBatteryMode((byte) 0x01);
                break;
            case R.id.tv_mode_two:
                if (tvModeTwo.isSelected()) return;
                BleManager.getInstance().setBatteryMode((byte) 0x05);
                break;
            case R.id.tv_mode_three:
                if (tvModeThree.isSelected()) return;
                BleManager.getInstance().setBatteryMode((byte) 0x03);
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) 0x08);
                break;
            case R.id.tv_mode_lithium:
                BleManager.getInstance().setBatteryMode((byte) 0x07);
                break;
        }
        // Reached by every branch except the three early returns above.
        super.onViewClicked(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is rebuilt on every resume from the saved name and model for the connected
        // MAC. When no MAC is set, the title is left as it was.
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen ends the Bluetooth connection, so the device has to connect again
        // before any screen can talk to it.
        BleManager.getInstance().disconnect(true);
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
