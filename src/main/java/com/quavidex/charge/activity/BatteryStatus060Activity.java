/*
 * Shows the live state of a connected charger over Bluetooth LE and logs its voltage and current
 * readings to a text file. On creation it enables current, voltage and capacity notifications,
 * then requests status, error, capacity, current and voltage on staggered timers. It also opens a
 * new timestamped log file in a per-model folder of the external cache. Replies arrive as
 * EventBusMessage events in onEvent, which store mode, voltage and current in fields and redraw
 * the mode, step and battery views from them. Mode buttons send mode codes back through
 * BleManager, and destroying the activity disconnects and closes the log.
 */
package com.quavidex.charge.activity;

import android.annotation.SuppressLint;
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
import com.quavidex.charge.manager.DeviceCommand;
import com.quavidex.charge.utils.AppUtils;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.weidge.CircleSeekBar;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseActivity, which supplies the inherited title views (ivLeft, ivRight, tvTitle) and
 * the onEvent and onViewClicked hooks overridden here.
 */
public class BatteryStatus060Activity extends BaseActivity {

    private static final String TAG = BatteryStatus060Activity.class.getSimpleName();

    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.csb_progress)
    CircleSeekBar csbProgress;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_unit_voltage)
    TextView tvUnitVoltage;
    @BindView(R.id.tv_voltage_progress)
    TextView tvVoltageProgress;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_detail)
    TextView tvModeDetail;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_unit_current)
    TextView tvUnitCurrent;
    @BindView(R.id.tv_mode_batt_1)
    TextView tvBatt1;
    @BindView(R.id.tv_mode_batt_2)
    TextView tvBatt2;
    @BindView(R.id.tv_mode_batt_3)
    TextView tvBatt3;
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
    @BindView(R.id.tv_mode_power)
    TextView tvModePower;
    @BindView(R.id.tv_mode_normal)
    TextView tvModeNormal;
    @BindView(R.id.tv_mode_cold)
    TextView tvModeCold;
    @BindView(R.id.tv_mode_step)
    TextView tvModeStep;
    @BindView(R.id.tv_mode_jump)
    TextView tvModeJump;
    @BindView(R.id.lay_mode)
    LinearLayout mLayMode;
    @BindView(R.id.lay_charge_mode)
    LinearLayout layChargeMode;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_mode_switcher)
    TextView tvSwitcher;

    /**
     * Set only from voltage readings: 1 when the voltage is from 2 to 16 inclusive, 0 (standby)
     * otherwise. formatModeEnable and formatModeBlock read it.
     */
    private byte batteryStatus = 0;//0为待机
    private int curMode = -1;//当前模式（-1为初始化模式，其他为具体模式）
    /**
     * Decoded readings divided by ten. The value -1 means no reading has arrived yet, and it keeps
     * the log from writing a record until both readings exist.
     */
    private float curVoltage = -1f;
    private float curCurrent = -1f;

    /**
     * Last step number from a step event; formatStep draws images for 0 to 8.
     */
    private byte mStep;

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_060;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    /**
     * Asks BaseActivity to show its disconnect dialog on this screen.
     */
    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();

        initUI();

        // Starts the BLE subscriptions, reads and log file. It runs again on each password_check
        // event, so every call opens a fresh log file.
        initData();

    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Notification targets, enabled in this order.
        ArrayList<UUID> uuidList = new ArrayList<>();
        uuidList.add(DeviceCommand.CHARGER_CURRENT_V3);
        uuidList.add(DeviceCommand.CHARGER_VOLTAGE_V3);
        uuidList.add(DeviceCommand.CHARGER_CAPACITY_V3);

        // zip pairs each UUID with one tick of a 100 ms interval, so setNotification runs for
        // current, voltage and capacity at about 100, 200 and 300 ms rather than all at once. The
        // stream ends after the third pair because the UUID list ends.
        Observable.zip(
                Observable.fromIterable(uuidList),
                Observable.interval(100, TimeUnit.MILLISECONDS),
                (uuid, aLong) -> {
                    return BleManager.getInstance().setNotification(uuid);
                })
                .subscribe();

        // Status and error reads wait until 1.5 s, after the three notification requests have been
        // issued.
        Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            BleManager.getInstance().getBatteryStatus();
            BleManager.getInstance().getErrorStatus();
        });

        // Capacity, current and voltage reads are spaced 200 ms apart at 2.5, 2.7 and 2.9 s, so
        // the requests go out one by one.
        Observable.timer(2500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            BleManager.getInstance().getCapacity();//容量
        });

        Observable.timer(2700, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            BleManager.getInstance().getCurrent();//电流
        });

        Observable.timer(2900, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            BleManager.getInstance().getVoltage();//电压
        });

        //创建文件
        String mac = BleManager.getInstance().getConnectMac();
        // The model number from the database names the log folder, and the local time as fourteen
        // digits plus .txt names the file inside it.
        int model = DaoSessionManager.getInstance().queryModel(mac);
        String formatTime = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        createFile(model + "", formatTime + ".txt");
    }


    private void initUI() {
        // The battery slot labels stay disabled until a msg_event_batt_state event sets them.
        tvBatt1.setEnabled(false);
        tvBatt2.setEnabled(false);
        tvBatt3.setEnabled(false);
    }

    private void initTitle() {
        // The left icon is a back arrow handled by onClickLeft; the right icon opens device
        // settings through onClickRight.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);

    }

    /**
     * Open log stream shared by createFile, onEvent and onDestroy. It stays null if opening the
     * file fails.
     */
    private FileOutputStream outStream;

    private void createFile(String model, String time) {
        // Logs live under the app's external cache directory, one subfolder per model.
        File rootDir = new File(getExternalCacheDir().getAbsolutePath());
        File modelDir = new File(rootDir, model);
        if (!modelDir.exists())
            modelDir.mkdirs();
        File[] files = modelDir.listFiles();
        // keep at most six log files per model: drop the oldest one
        if (files != null && files.length == 6) {
            // Sorting ascending by lastModified puts the oldest file at index 0, and that file is
            // deleted before the new one is created.
            List<File> sortFiles = new ArrayList<>(Arrays.asList(files));
            Collections.sort(sortFiles, (o1, o2) -> {
                if (o1.lastModified() < o2.lastModified())
                    return -1;
                return 1;
            });
            File file = sortFiles.get(0);
            file.delete();
        }
        File logFile = new File(modelDir, time);
        logFile.setLastModified(System.currentTimeMillis());
        // Closes the stream from an earlier call, so only the newest log file is written when
        // initData runs again.
        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outStream = null;
        }
        try {
            // If opening fails, outStream stays null and every later log write is skipped.
            // Otherwise a fixed header line comes first.
            outStream = new FileOutputStream(logFile);
            outStream.write("LB60".getBytes(), 0, "LB60".getBytes().length);
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onEvent(EventBusMessage message) {
        // The base handler runs first for every message; the switch then acts on the message
        // string.
        super.onEvent(message);
        final String msg = message.message;
        // Computed once per event and used as the first line of each log record.
        String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(System.currentTimeMillis());
        switch (msg) {
            case "device_connected":
                // With no connected MAC the screen closes, because the stored password is looked
                // up by MAC.
                String mac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(mac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                // After 500 ms the password saved for this MAC is sent as raw bytes. The
                // password_check case below restarts the reads, and password_error closes the
                // screen.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    String password = DaoSessionManager.getInstance().queryPassword(mac);
                    byte[] passwords = password.getBytes();
                    BleManager.getInstance().checkPassword(passwords);
                });

                break;
            case "mode":
                // Narrowed to a byte before it is stored; formatMode then redraws every mode view
                // from curMode.
                curMode = (byte) message.value;

                Log.e("mira", "curMode: " + curMode);
                Log.e("mira", "batteryStatus: " + batteryStatus);

                formatMode();
                break;
            case "errorcode":

                // The error icon shows only for code 1; any other value hides it.
                byte currentError = (byte) message.value;

                ivError.setVisibility(currentError == 1 ? View.VISIBLE : View.INVISIBLE);

                break;
            case "voltage":
                byte[] voltage = (byte[]) message.value;

                // The decoded integer is divided by ten and shown with one decimal, e.g. 126 gives
                // 12.6.
                curVoltage = (float) FormatUtils.littleEndianToInt(voltage) / 10.00f;

                tvVoltage.setText(String.format("%.1f", curVoltage));

                //设置充电动画
                if (curVoltage < 2f || curVoltage > 16f) {
                    // Readings below 2 or above 16 set standby. For example, 12.6 falls inside the
                    // range and sets status 1.
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                    batteryStatus = 0;//待机
                } else {
                    ivBattery.setImageResource(R.mipmap.ic_charging);
                    batteryStatus = 1;//充电
                }

                // Button availability depends on the new voltage and status, so both refresh
                // before logging.
                formatModeEnable();
                formatMode();

                // Returns rather than breaking: no record is written until a current reading
                // exists or while no log is open.
                if (curCurrent < 0 || outStream == null) {
                    return;
                }

                try {
                    // Each record is a timestamp line followed by indented Voltage and Current
                    // lines. Here the voltage is fresh and the current is the last stored value.
                    outStream.write(format.getBytes(), 0, format.getBytes().length);
                    outStream.write("\n".getBytes());
                    String str = "  Voltage: " + FormatUtils.littleEndianToInt(voltage) / 10f + "\n";
                    String g = curCurrent + "";
                    str += "  Current: " + g + "\n";
                    outStream.write(str.getBytes(), 0, str.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "current":
                byte[] current = (byte[]) message.value;

                // Uses the same divide-by-ten decoding as voltage but shows two decimals, e.g. 35
                // gives 3.50.
                curCurrent = (float) FormatUtils.littleEndianToInt(current) / 10.00f;

                tvCurrent.setText(String.format("%.2f", curCurrent));

                // Mirrors the voltage case: a record needs an earlier voltage reading.
                if (curVoltage < 0 || outStream == null) {
                    return;
                }

                try {
                    outStream.write(format.getBytes(), 0, format.getBytes().length);
                    outStream.write("\n".getBytes());
                    // Pairs the stored voltage with the new current.
                    String str = "  Voltage: " + curVoltage + "\n";
                    String g = FormatUtils.littleEndianToInt(current) / 10f + "";
                    str += "  Current: " + g + "\n";
                    outStream.write(str.getBytes(), 0, str.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "percentage":
                // The decoded integer is drawn both as text and as the circular progress.
                int capacity = FormatUtils.littleEndianToInt((byte[]) message.value);

                // For example, 85 is drawn with 20 dp left padding and 100 with none.
                if (capacity == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20f), 0, 0, 0);
                }
                tvVoltageProgress.setText(capacity + "");

                csbProgress.setProgress(capacity);
                break;
            case "step":
                //步骤
                mStep = (byte) message.value;
                // formatStep reads curMode, but a later mode event does not call it. A mode change
                // therefore does not redraw the step until the next step event.
                formatStep(mStep);
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // Password accepted: initData runs again, which re-subscribes, re-reads and opens
                // a new log file.
                initData();

                break;
            case "password_error":

                finish();

                break;
            case "enable":
                boolean mEnable = (boolean) message.value;
                // Enables or disables the switcher button from the event's boolean.
                tvSwitcher.setEnabled(mEnable);
                break;
            case "cancel_enable":
                // Re-reads the enable state after 500 ms.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    BleManager.getInstance().getEnableBattery();
                });

                break;
            case "cancel_mode":
                //设置电池收到的广播
                logShow("MSG_EVENT_CANCEL_MODE");

                // Re-reads the battery mode after 500 ms.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe((aLong -> {
                    BleManager.getInstance().getBatteryMode();
                }));

                break;
            case "msg_event_batt_state":
                // The array needs at least six entries. Indexes 0 to 2 enable the three slot
                // labels, and indexes 3 to 5 give the matching slot the highlighted background.
                boolean[] booleans = (boolean[]) message.value;

                // Backgrounds are reset to the selector first, so a slot that is no longer flagged
                // loses its highlight.
                tvBatt1.setBackgroundResource(R.drawable.selector_mode_060);
                tvBatt2.setBackgroundResource(R.drawable.selector_mode_060);
                tvBatt3.setBackgroundResource(R.drawable.selector_mode_060);

                tvBatt1.setEnabled(booleans[0]);
                tvBatt2.setEnabled(booleans[1]);
                tvBatt3.setEnabled(booleans[2]);

                if (booleans[3]) {
                    tvBatt1.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                if (booleans[4]) {
                    tvBatt2.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                if (booleans[5]) {
                    tvBatt3.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                break;
            case "TEST":
                // Raw text from a TEST event goes into the log as is, with no timestamp or newline
                // added.
                String s = (String) message.value;
                if (outStream != null) {
                    try {
                        outStream.write(s.getBytes(), 0, s.getBytes().length);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }

    }

    private void formatIvMode() {
        if (batteryStatus == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
            tvMode.setText(R.string.standby);
            tvModeDetail.setVisibility(View.INVISIBLE);
            tvVoltage.setText("--");

            resetCProgress();
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);

            tvModeStep.setVisibility(View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);

            enableMode(tvModePower);

            tvModeOne.setEnabled(false);
            tvModeTwo.setEnabled(false);
            tvModeThree.setEnabled(false);
            tvModeLithium.setEnabled(false);
            tvModeRecover.setEnabled(false);

            tvModePower.setSelected(true);

        } else {
            resetMode(tvModePower);

            ivBattery.setImageResource(curMode != 0 ?
                    R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        }
    }

    /**
     * Clears the current and capacity readouts and the progress ring; the voltage text is not
     * touched here.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Sets each mode button from curVoltage. For example, 12.6 enables two, three, lithium and
     * recover and disables one, while power is enabled only in standby. resetMode never disables a
     * selected button.
     */
    private void formatModeEnable() {
        Log.e("mira", "batteryStatus: " + batteryStatus);

        // Ranges overlap and mix closed and open ends: 7.0 belongs to two and three but not one,
        // and 14.0 belongs to two and three but not recover.
        if (curVoltage >= 3.7f && curVoltage < 7.0f) {
            enableMode(tvModeOne);
        } else {
            resetMode(tvModeOne);
        }

        if (curVoltage >= 7.0f && curVoltage <= 14.0f) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }

        if (curVoltage >= 11.6f && curVoltage < 13.8f) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }

        if (curVoltage >= 3.7f && curVoltage < 14.0f) {
            enableMode(tvModeRecover);
        } else {
            resetMode(tvModeRecover);
        }

        if (batteryStatus == 0) {
            enableMode(tvModePower);
        } else {
            resetMode(tvModePower);
        }
    }

    /**
     * 启用界面上的模式
     *
     * @param textView 具体模式
     */
    private void enableMode(TextView textView) {
        // Only ever turns a button on; turning one off goes through resetMode.
        if (!textView.isEnabled()) {
            textView.setEnabled(true);
        }
    }

    /**
     * 重置界面上的模式
     *
     * @param textView 具体模式
     */
    private void resetMode(TextView textView) {
        // Keeps the selected mode enabled even when its voltage range no longer matches.
        if (!textView.isSelected()) {
            textView.setEnabled(false);
        }
    }

    /**
     * Mode codes pair up: 1-2 with button one, 3-4 with two and 5-6 with three, where odd means
     * normal and even means cold. 7 is lithium, 8 recover and 9 power supply. For example, curMode
     * 4 selects two and cold, shows the normal/cold pair and the motorcycle icon.
     */
    private void formatModeBlock() {

        Log.e("mira", "curMode: " + curMode);

        // The step image resets only in full standby, meaning mode 0 with batteryStatus 0.
        if (curMode == 0 && batteryStatus == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
        } else {
            switch (curMode) {
                case 1:
                case 2:
                    break;
                case 3:
                case 4:
                    this.ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);
                    break;
                case 5:
                case 6:
                    this.ivMode.setImageResource(R.mipmap.ic_mode_car);
                    break;
                default:
                    break;
            }
        }

        tvModeOne.setSelected(curMode == 1 || curMode == 2);
        tvModeTwo.setSelected(curMode == 3 || curMode == 4);
        tvModeThree.setSelected(curMode == 5 || curMode == 6);
        tvModeLithium.setSelected(curMode == 7);
        tvModePower.setSelected(curMode == 9);
        tvModeRecover.setSelected(curMode == 8);

        // The normal/cold choice shows for every code except 0, 7, 8 and 9, including the initial
        // -1.
        tvModeNormal.setVisibility(!(curMode == 0 || curMode == 7 || curMode == 8 || curMode == 9) ?
                View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(!(curMode == 0 || curMode == 7 || curMode == 8 || curMode == 9) ?
                View.VISIBLE : View.INVISIBLE);

        tvModeNormal.setSelected(curMode == 1 || curMode == 3 || curMode == 5);
        tvModeCold.setSelected(curMode == 2 || curMode == 4 || curMode == 6);

        //设置电池模式
        if (batteryStatus == 0 && curMode == 0) {
            this.ivMode.setVisibility(View.VISIBLE);
            this.ivMode.setImageResource(R.mipmap.ic_standby);
        } else {
            // Outside standby the mode icon shows only for codes 3 to 6; codes 1, 2 and all others
            // hide it.
            this.ivMode.setVisibility(curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 ?
                    View.VISIBLE : View.GONE);
        }

    }

    /**
     * Redraws the mode views from curMode; called from the mode and voltage events.
     */
    private void formatMode() {
        formatModeBlock();

        // Overrides the voltage-based battery icon set just before in the voltage case. Any code
        // other than 0, including -1, shows the charging image.
        ivBattery.setImageResource(curMode != 0 ?
                R.mipmap.ic_charging : R.mipmap.ic_charging_disable);

        // Detail text shows only for codes 1 to 6; codes 7 to 9 set no detail text.
        tvModeDetail.setVisibility(curMode == 1 || curMode == 2 || curMode == 3
                || curMode == 4 || curMode == 5 || curMode == 6 ? View.VISIBLE : View.INVISIBLE);

        // Codes outside 0 to 9, such as the initial -1, leave the mode title unchanged.
        if (curMode == 0) {
            //待机模式
            tvMode.setText(R.string.standby);

            //恢复初始值
            resetCProgress();

        } else if (curMode == 1) {
            //6V正常模式
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.voltage_6);
        } else if (curMode == 2) {
            //6V冷启动模式
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.voltage_6);
        } else if (curMode == 3) {
            //摩托车正常模式
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.mode_5);
        } else if (curMode == 4) {
            //摩托车冷启动模式
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.mode_5);
        } else if (curMode == 5) {
            //汽车正常模式
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.vol_12_6);
        } else if (curMode == 6) {
            //汽车冷启动模式
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.vol_12_6);
        } else if (curMode == 7) {
            //锂电池模式
            tvMode.setText(R.string.lithium);
        } else if (curMode == 8) {
            //恢复模式
            tvMode.setText(R.string.recover);
        } else if (curMode == 9) {
            //直流电源模式
            tvMode.setText(R.string.mode_power_supply);
        }
    }

    /**
     * The step text is built from the mode_step string with the number filled in; step 0 hides it.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));

        // In power supply mode the step shows only in the smaller jump label, and the main step
        // text is hidden.
        if (curMode == 9) {
            //直流电源模式，需要显示模式跳转（变小字）
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeJump.setVisibility(View.GONE);
        }

        // Copied after the step text is set, so the jump label matches it.
        tvModeJump.setText(tvModeStep.getText());

        // Steps above 8, or negative bytes, keep the previous step image.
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
        // Opens device settings from the right title icon.
        startActivity(new Intent(BatteryStatus060Activity.this, DeviceSettingActivity.class));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    @OnClick({R.id.lay_charging_up, R.id.tv_mode_switcher, R.id.tv_mode_one,
            R.id.tv_mode_two, R.id.tv_mode_three, R.id.tv_mode_cold, R.id.tv_mode_normal,
            R.id.tv_mode_lithium, R.id.tv_mode_recover, R.id.tv_mode_power, R.id.iv_battery,
            R.id.iv_mode_down})
    public void onViewClicked(View view) {
        // Every branch except the early returns below falls through to super.onViewClicked at the
        // end.
        switch (view.getId()) {
            case R.id.iv_battery:
                // In standby this only opens the mode panel. Otherwise it first sends mode 0, the
                // code formatMode shows as standby, and still opens the panel.
                if (curMode == 0) {
                    //待机状态
                    layChargeMode.setVisibility(View.VISIBLE);
                    layChargeMode.setVisibility(View.VISIBLE);
                } else {
                    //充电状态
                    BleManager.getInstance().setBatteryMode((byte) 0);
                    layChargeMode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_charging_up:
                layChargeMode.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_mode_down:
                layChargeMode.setVisibility(View.GONE);
                break;
            case R.id.tv_mode_one:
                // Tapping an already selected group returns early, sending nothing and skipping
                // super.onViewClicked. Three, lithium, recover and power have no such check and
                // resend their code.
                if (tvModeOne.isSelected()) {
                    return;
                }
                // Group buttons send the normal (odd) code; cold is chosen afterwards with
                // tv_mode_cold.
                BleManager.getInstance().setBatteryMode((byte) 1);
                break;
            case R.id.tv_mode_two:
                if (tvModeTwo.isSelected()) {
                    return;
                }
                BleManager.getInstance().setBatteryMode((byte) 3);
                break;
            case R.id.tv_mode_three:
                BleManager.getInstance().setBatteryMode((byte) 5);
                break;
            case R.id.tv_mode_lithium:
                BleManager.getInstance().setBatteryMode((byte) 7);
                break;
            case R.id.tv_mode_recover:
                BleManager.getInstance().setBatteryMode((byte) 8);
                break;
            case R.id.tv_mode_power:
                BleManager.getInstance().setBatteryMode((byte) 9);
                break;
            case R.id.tv_mode_normal:
                // Sends the odd code of whichever group is selected; with no group selected
                // nothing is sent.
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 1);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 3);
                }
                if (tvModeThree.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 5);
                }
                break;
            case R.id.tv_mode_cold:
                // Sends the even code of the selected group, e.g. 4 when group two is selected.
                if (tvModeOne.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 2);
                }
                if (tvModeTwo.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 4);
                }
                if (tvModeThree.isSelected()) {
                    BleManager.getInstance().setBatteryMode((byte) 6);
                }
                break;
            case R.id.tv_mode_switcher:
                startActivity(new Intent(BatteryStatus060Activity.this, SwitcherActivity.class));
                break;
        }
        super.onViewClicked(view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title shows the stored name and model for the connected MAC; with no MAC the
        // previous title stays.
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            String deviceNameAndModel = DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac);
            tvTitle.setText(deviceNameAndModel);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaving the screen disconnects the charger, then flushes and closes the log stream.
        BleManager.getInstance().disconnect(true);

        if (outStream != null) {
            try {
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every message goes to the error level under the class-name tag.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

}
