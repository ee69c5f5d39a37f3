/*
 * Shows the live charging state of the connected BLE charger and lets the user pick a charge mode.
 * After a one-second delay, onCreate's flow asks the device for battery and error status, and each
 * answer comes back through onEvent as an EventBusMessage keyed by its message string. A non-zero
 * connect_status starts a staggered series of further queries, and the mode and voltage answers
 * fill batteryStatus and curMode, which decide whether later readings are shown at all.
 * formatIvMode, formatMode, formatModeBlock and formatModeEnable redraw the mode buttons from
 * those two fields plus the last voltage, while clicks send setBatteryMode codes to the device.
 * The device is disconnected when the screen is destroyed.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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

/**
 * Description :电池充电状态页面
 */
public class BatteryStatusV1Activity extends BaseActivity {

    private static final String TAG = "BatteryStatusV1Activity";
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    /**
     * Last connect_status byte from the device; 0x00 is drawn as standby, and while it is zero the
     * percentage, current and voltage readings are dropped and mode and step are forced to 0.
     */
    private byte batteryStatus = 0x00;
    /**
     * Mode code 0..8 as listed in the table comment in formatModeBlock, or -1 until the first mode
     * or standby status arrives; the voltage handler uses -1 to wait for a known mode, while
     * percentage and current wait for a non-zero mode.
     */
    private int curMode = -1;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.
            tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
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
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        initData();
        // Runs after the other set-up steps because it only toggles the spacer view's visibility
        // from the display height.
        getScreenSize();
    }

    private void getScreenSize() {
        //屏幕宽度（像素）
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);
        // Only displays taller than 2000 px get the spacer, e.g. 2340 px shows it and 1920 px
        // removes it with GONE, so it takes no space.
        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Observable.timer emits on RxJava's computation scheduler, so both requests are issued
        // off the main thread one second after the call; the answers return as "connect_status"
        // and "errorcode" events. The password_check event calls this again to restart the
        // sequence.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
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
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        switch (event.message) {
            case "connect_status":
                // event.value is unboxed through a Byte cast, so this case expects a Byte and
                // throws ClassCastException for any other type.
                batteryStatus = (byte) event.value;
                // curMode is forced to 0 before formatIvMode, because its standby branch ends in
                // formatMode, which must then draw the stop state.
                if (batteryStatus == 0x00)
                    curMode = 0;
                formatIvMode();

                if (batteryStatus != 0x00) {
                    // intervalRange(0, 7, 0, 200 ms) emits 0..6 at 0, 200, …, 1200 ms, on the main
                    // thread after observeOn. Indices 0 to 5 each send one query, so the six
                    // requests go out 200 ms apart, and index 6 sends nothing.
                    Flowable.intervalRange(0, 7, 0, 200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                        if (aLong == 0)
                                            BleManager.getInstance().getBatteryMode();
                                        else if (aLong == 1)
                                            BleManager.getInstance().getBatteryStep();
                                        else if (aLong == 2)
                                            BleManager.getInstance().getEnableBattery();
                                        else if (aLong == 3)
                                            BleManager.getInstance().getVoltage();
                                        else if (aLong == 4)
                                            BleManager.getInstance().getCurrent();
                                        else if (aLong == 5)
                                            BleManager.getInstance().getCapacity();
                                    }
                            );
                }
                break;
            case "mode":
                curMode = (byte) event.value;
                // A mode reported while the charger is in standby is overridden to stop mode.
                if (batteryStatus == 0x00)
                    curMode = 0;
                formatMode();
                break;
            case "errorcode":
                byte errorCode = (byte) event.value;
                // INVISIBLE rather than GONE keeps the error icon's space in the layout.
                ivError.setVisibility(errorCode == 0 ? View.INVISIBLE : View.VISIBLE);
                break;
            case "step":
                byte batteryStep = (byte) event.value;
                // Step 0 is drawn in standby whatever the device reports.
                formatStep(batteryStatus == 0x00 ? 0 : batteryStep);
                break;
            case "percentage":
                // In standby or stop mode the reading is ignored, so the "--" placeholders left by
                // resetCProgress stay in place.
                if (batteryStatus == 0x00 || curMode == 0x00)
                    return;
                byte percentage = (byte) event.value;
                // A three-digit 100 gets no left padding, and every other value gets 20 dp, so the
                // wider text is not pushed further right.
                if (percentage == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText("" + percentage);
                csbProgress.setProgress(percentage);
                break;
            case "current":
                if (batteryStatus == 0x00 || curMode == 0x00)
                    return;
                byte[] currentBytes = (byte[]) event.value;
                // The integer from FormatUtils.littleEndianToInt is in hundredths, e.g. 1234
                // becomes 12.34 and is shown with two decimals.
                float batteryCurrent = (float) FormatUtils.littleEndianToInt(currentBytes) / 100f;
                tvCurrent.setText(String.format("%.2f", batteryCurrent));
                break;
            case "voltage":
                // Unlike percentage and current, voltage is still shown in stop mode (curMode 0)
                // and only waits until a mode has been received, so the mode buttons can be
                // re-enabled from the voltage while charging is stopped.
                if (batteryStatus == 0x00 || curMode == -1)
                    return;
                byte[] voltageBytes = (byte[]) event.value;
                // The raw integer is in tenths, e.g. 126 gives 12.6. formatModeEnable(12.6) then
                // disables button one, enables two and three for the 7–14 band, enables lithium
                // for 11.6–13.8 and enables recover for 2–14.
                float batteryVoltage = (float) FormatUtils.littleEndianToInt(voltageBytes) / 10f;
                tvVoltage.setText(String.format("%.1f", batteryVoltage));
                formatModeEnable(batteryVoltage);
                break;
            case "enable":
                byte enableStatus = (byte) event.value;
                // Only a non-zero answer changes the icon; zero leaves whatever formatIvMode or
                // formatMode last set.
                if (enableStatus != 0x00)
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                break;
            case "cancel_enable":
                // Re-reads the enable state after 500 ms; the answer arrives as an "enable" event.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> BleManager.getInstance().getEnableBattery());
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                // Re-reads the mode after 500 ms, so the buttons are redrawn from the device's
                // answer through the "mode" case.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                // Without a connected MAC there is nothing to log in to, so the screen closes.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            //登录, 校验密码
                            String pwdMode = DaoSessionManager.getInstance().queryPassword(connectMac);
                            BleManager.getInstance().checkPassword(pwdMode.getBytes());
                        });
                break;
            case "password_error":
                finish();
                break;

        }
    }


    /**
     * In standby it resets readings to "--", disables the five mode buttons and step display, then
     * calls formatMode, which relies on curMode already being 0. Otherwise it only shows the
     * detail text and picks the battery icon from curMode.
     */
    private void formatIvMode() {
        if (batteryStatus == 0x00) {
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
            ivBattery.setImageResource(curMode == 0 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    /**
     * Puts "--" in the percentage and current texts and empties the circular bar; used for standby
     * and stop mode.
     */
    private void resetCProgress() {
        tvVoltageProgress.setText("--");
        if (tvCurrent != null)
            tvCurrent.setText("--");
        csbProgress.setProgress(0);
    }


    /**
     * Each button is first enabled or disabled from the voltage band alone, with every band
     * needing a non-standby status. The mode checks at the end then override bands 1–3 and lithium
     * for the current mode family. Because resetMode skips selected buttons, the active mode stays
     * clickable; e.g. at 5.0 V in mode 3, button one is disabled, two and three are enabled,
     * lithium is off and recover is on.
     */
    private void formatModeEnable(float vol) {
        if (vol >= 2.0f && vol < 7.0f && batteryStatus != 0x00)
            enableMode(tvModeOne);
        else
            resetMode(tvModeOne);
        if (vol >= 7.0f && vol < 14.0f && batteryStatus != 0x00) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }
        if (vol >= 11.6f && vol < 13.8f && batteryStatus != 0x00)
            enableMode(tvModeLithium);
        else
            resetMode(tvModeLithium);
        if (vol >= 2.0f && vol < 14.0f && batteryStatus != 0x00)
            enableMode(tvModeRecover);
        else
            resetMode(tvModeRecover);
        // Modes 1 and 2 keep only button one among one, two, three and lithium, whatever the
        // voltage; recover is left as the band set it.
        if ((curMode == 1 || curMode == 2) && batteryStatus != 0x00) {
            enableMode(tvModeOne);
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
            resetMode(tvModeLithium);
        }
        // Modes 3–7, lithium included, keep buttons two and three and drop button one; lithium and
        // recover keep their voltage result.
        if ((curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 || curMode == 7) && batteryStatus != 0x00) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
            resetMode(tvModeOne);
        }
    }

    /**
     * Only turns a button on; turning off goes through resetMode so the selected mode is
     * protected.
     */
    private void enableMode(TextView tvMode) {
        if (!tvMode.isEnabled()) {
            tvMode.setEnabled(true);
        }
    }

    /**
     * Clears selection on the five mode buttons only; the normal/cold variant buttons are set
     * separately in formatModeBlock.
     */
    private void resetTvMode() {
        tvModeOne.setSelected(false);
        tvModeTwo.setSelected(false);
        tvModeThree.setSelected(false);
        tvModeLithium.setSelected(false);
        tvModeRecover.setSelected(false);
    }

    /**
     * Selects and enables the button for curMode's family: 1/2 map to button one, 5/6 to button
     * two, 3/4 to button three, 7 to lithium and 8 to recover. These pairs match the codes sent in
     * onViewClicked, where two sends 5 and three sends 3. Any other value, -1 included, leaves all
     * five unselected.
     */
    private void formatModeBlock() {
        resetTvMode();
//第几模式 0->停止模式 1->1type 2->2type 3->3type 4->4type 5->5type 6->6type 7->7lithium 8->8recover
        switch (curMode) {
            case 1:
            case 2:
                tvModeOne.setEnabled(true);
                tvModeOne.setSelected(true);
                break;
            case 5:
            case 6:
                tvModeTwo.setEnabled(true);
                tvModeTwo.setSelected(true);
                break;
            case 3:
            case 4:
                tvModeThree.setEnabled(true);
                tvModeThree.setSelected(true);
                break;
            case 7:
                tvModeLithium.setEnabled(true);
                tvModeLithium.setSelected(true);
                break;
            case 8:
                tvModeRecover.setEnabled(true);
                tvModeRecover.setSelected(true);
                break;
        }

        // The normal/cold pair is hidden for stop, lithium and recover and shown for every other
        // value, -1 included.
        tvModeNormal.setVisibility(curMode != 0 && curMode != 7 && curMode != 8 ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(curMode != 0 && curMode != 7 && curMode != 8 ? View.VISIBLE : View.INVISIBLE);
        // Odd codes 1, 3 and 5 are the normal variant and even codes 2, 4 and 6 the cold variant
        // of the same family.
        tvModeNormal.setSelected(curMode == 1 || curMode == 3 || curMode == 5);
        tvModeCold.setSelected(curMode == 2 || curMode == 4 || curMode == 6);

        if (batteryStatus == 0x00) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            // Outside standby the mode image appears only for codes 3–6, with 3/4 using
            // ic_mode_car and 5/6 ic_mode_motorcycle, set just below.
            ivMode.setVisibility(curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 ?
                    View.VISIBLE : View.GONE);
        }
        if (curMode == 0x00) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else if (curMode == 3 || curMode == 4) {
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        } else if (curMode == 5 || curMode == 6) {
            ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);
        }

    }

    /**
     * Leaves the selected button enabled, so voltage-based disabling never greys out the active
     * mode.
     */
    private void resetMode(TextView tvMode) {
        if (!tvMode.isSelected()) {
            tvMode.setEnabled(false);
        }
    }

    /**
     * The first switch titles the six normal/cold codes, and the second fills the detail text and
     * the titles for 0, 7 and 8. For -1 or any unlisted code neither switch matches, so the title
     * keeps its old text while the detail text becomes visible and the icon shows charging.
     */
    private void formatMode() {
        formatModeBlock();
        //第几模式
        // 0->停止模式 1->1type 2->2type 3->3type 4->4type 5->5type 6->6type 7->7lithium 8->8recover
        switch (curMode) {
            case 1:
            case 3:
            case 5:
                tvMode.setText(R.string.normal);
                break;
            case 2:
            case 4:
            case 6:
                tvMode.setText(R.string.cold_agm);
                break;

        }
        tvModeDetail.setVisibility(curMode == 0 ? View.INVISIBLE : View.VISIBLE);
        ivBattery.setImageResource(curMode == 0 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        switch (curMode) {
            case 0:
                tvMode.setText(R.string.standby);
                resetCProgress();

                break;
            case 1:
                tvModeDetail.setText(R.string.mode_1);
                break;
            case 2:
                tvModeDetail.setText(R.string.mode_2);
                break;
            case 3:
                tvModeDetail.setText(R.string.mode_3);
                break;
            case 4:
                tvModeDetail.setText(R.string.mode_4);
                break;
            case 5:
                tvModeDetail.setText(R.string.mode_5);
                break;
            case 6:
                tvModeDetail.setText(R.string.mode_6);
                break;
            case 7:
                tvMode.setText(R.string.lithium);
                tvModeDetail.setText("");
                break;
            case 8:
                tvMode.setText(R.string.recover);
                tvModeDetail.setText("");
                break;


        }
    }

    /**
     * Step 0 hides the label and shows ic_mode_step_0, and steps 1–8 pick the matching image, e.g.
     * step 3 shows R.string.mode_step formatted with 3 and ic_mode_step_3. Any other value shows
     * its number but leaves the image unchanged.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (step == 0)
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
        else if (step == 1)
            ivStep.setImageResource(R.mipmap.ic_mode_step_1);
        else if (step == 2)
            ivStep.setImageResource(R.mipmap.ic_mode_step_2);
        else if (step == 3)
            ivStep.setImageResource(R.mipmap.ic_mode_step_3);
        else if (step == 4)
            ivStep.setImageResource(R.mipmap.ic_mode_step_4);
        else if (step == 5)
            ivStep.setImageResource(R.mipmap.ic_mode_step_5);
        else if (step == 6)
            ivStep.setImageResource(R.mipmap.ic_mode_step_6);
        else if (step == 7)
            ivStep.setImageResource(R.mipmap.ic_mode_step_7);
        else if (step == 8)
            ivStep.setImageResource(R.mipmap.ic_mode_step_8);
    }

    @Override
    public void onClickRight() {
        // The right title icon opens DeviceSettingActivity on top of this screen.
        Intent intent = new Intent(this, DeviceSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * Family buttons send their base normal code (1, 5 or 3) and do nothing if already selected.
     * Lithium and recover send 7 and 8 even when already selected. The battery icon opens the mode
     * panel in stop mode and otherwise sends 0 to stop charging. super.onViewClicked runs after
     * every case.
     */
    @OnClick({R.id.iv_mode_down, R.id.tv_mode_one, R.id.tv_mode_two, R.id.tv_mode_three, R.id.tv_mode_normal,
            R.id.tv_mode_cold, R.id.tv_mode_lithium, R.id.tv_mode_recover, R.id.iv_battery,R.id.lay_charging_up})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mode_one:
                if (tvModeOne.isSelected())
                    return;
                BleManager.getInstance().setBatteryMode((byte) 0x01);
                break;
            case R.id.tv_mode_two:
                if (tvModeTwo.isSelected())
                    return;
                BleManager.getInstance().setBatteryMode((byte) 0x05);
                break;
            case R.id.tv_mode_three:
                if (tvModeThree.isSelected())
                    return;
                BleManager.getInstance().setBatteryMode((byte) 0x03);
                break;
            // Normal and cold resend the variant of whichever family button is selected (one: 1/2,
            // two: 5/6, three: 3/4); with no family selected, nothing is sent.
            case R.id.tv_mode_normal:
                if (tvModeOne.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x01);
                if (tvModeTwo.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x05);
                if (tvModeThree.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x03);
                break;
            case R.id.tv_mode_cold:
                if (tvModeOne.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x02);
                if (tvModeTwo.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x06);
                if (tvModeThree.isSelected())
                    BleManager.getInstance().setBatteryMode((byte) 0x04);
                break;
            case R.id.tv_mode_lithium:
                BleManager.getInstance().setBatteryMode((byte) 0x07);
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) 0x08);
                break;
            case R.id.iv_battery:
                if (curMode == 0) {
                    layChargeMode.setVisibility(View.VISIBLE);
                } else
                    BleManager.getInstance().setBatteryMode((byte) 0x00);
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
        }
        super.onViewClicked(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title comes from the stored name and model for the connected MAC; with a null MAC
        // the title keeps its previous text.
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            String deviceName = DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac);
            tvTitle.setText(deviceName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen also drops the BLE connection, so it is not left open after the
        // activity is gone.
        BleManager.getInstance().disconnect(true);
    }

    /**
     * Logs at error level under TAG so these event traces stand out in logcat.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
