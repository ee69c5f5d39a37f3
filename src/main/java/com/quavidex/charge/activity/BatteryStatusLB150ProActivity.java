/*
 * Shows the live status of one connected charger and writes its voltage and current readings to a
 * text log. onCreate inflates the layout, wires the title bar and click listeners, then initData
 * subscribes to notifications, schedules the first queries with timers and opens a log file. After
 * that the screen is driven by onEvent: each message updates the views and the shared fields
 * curMode, curVoltage and curCurrent. A reading is appended to the open outStream only after both
 * a voltage and a current have arrived. onDestroy disconnects and closes the stream.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavidex.charge.BaseActivity;
import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb150proBinding;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.manager.DeviceCommand;
import com.quavidex.charge.utils.AppUtils;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.view.TopToolbar;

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

public class BatteryStatusLB150ProActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BatteryStatusLB150ProActivity";
    /**
     * formatIvMode and formatModeEnable treat 0 as standby; any other value counts as a battery
     * being present.
     */
    private byte batteryStatus = 0;
    /**
     * Last mode byte from a "mode" event, or -1 before the first one arrives; 0 shows the current
     * as "--" and makes the battery icon open the mode panel instead of sending mode 0.
     */
    private int curMode = -1;
    private byte mStep;
    /**
     * Latest voltage, and below it the latest current, in display units (raw value divided by
     * ten); -1 means nothing has arrived yet, and logging waits until both are non-negative.
     */
    private float curVoltage = -1f;
    private float curCurrent = -1f;
    private ActivityBatteryStatusLb150proBinding binding;
    /**
     * Log file opened by createFile; createFile replaces it, the voltage, current and TEST events
     * append to it, and onDestroy flushes and closes it.
     */
    private FileOutputStream outStream;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBatteryStatusLb150proBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so the content stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        initTitle();
        initUI();
        initData();
    }

    /**
     * Timeline from the call: notifications for current, voltage and capacity are enabled at about
     * 100, 200 and 300 ms, because zip pairs each UUID with one interval tick. Battery and fault
     * status are queried at 1500 ms, capacity at 2500, current at 2700 and voltage at 2900, so
     * every read comes after its notification has been enabled. The method runs again on
     * "password_check", which sends the commands again and starts a new log file.
     */
    private void initData() {
        int curRepeat = 100;
        int voltageDelay = 2900;
        List<UUID> list = new ArrayList<>();
        list.add(DeviceCommand.CHARGER_CURRENT_V3);
        list.add(DeviceCommand.CHARGER_VOLTAGE_V3);
        list.add(DeviceCommand.CHARGER_CAPACITY_V3);
        Observable.zip(Observable.fromIterable(list), Observable.interval(curRepeat, TimeUnit.MILLISECONDS), (uuid, along) -> BleManager.getInstance().setNotification(uuid)).subscribe();
        Observable.timer(voltageDelay - 1400, TimeUnit.MILLISECONDS).subscribe(stepAlong -> {
            BleManager.getInstance().getBatteryStatus();
            //查询故障状态
            BleManager.getInstance().getErrorStatus();
        });
        int voltageDelay1 = 2500;
        Observable.timer(voltageDelay1, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getCapacity());//电量
        Observable.timer(voltageDelay1 + curRepeat * 2, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getCurrent());//电流
        Observable.timer(voltageDelay, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getVoltage());//电压
        String connectMac = BleManager.getInstance().getConnectMac();
        // The log folder is named after the model stored for this MAC, and the file after the
        // start time, e.g. folder "3" with file "20240101120000.txt".
        int model = DaoSessionManager.getInstance().queryModel(connectMac);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(System.currentTimeMillis());
        createFile(model + "", time + ".txt");
    }

    private void initUI() {
        setListener();
        // The three battery buttons stay disabled until a "msg_event_batt_state" event enables
        // them.
        binding.layChargeMode.tvModeBatt1.setEnabled(false);
        binding.layChargeMode.tvModeBatt2.setEnabled(false);
        binding.layChargeMode.tvModeBatt3.setEnabled(false);
    }

    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // To setting page.
                Intent intent = new Intent(BatteryStatusLB150ProActivity.this, DeviceSettingActivity.class);
                startActivity(intent);
            }

            // Hides the base class title bar through setTitleBar(false), so this screen's own
            // topBar is the only one shown.
            @Override
            public boolean hideBaseTitle() {
                setTitleBar(false);
                return false;
            }
        });
        binding.topBar.setRight(R.mipmap.ic_device_setting, 0);
    }

    /**
     * Rotation: when the folder holds exactly six files, the one with the oldest lastModified is
     * deleted before the new file is added, so the count returns to six. The new stream starts
     * with a header line; any stream left open from an earlier call is closed first, so repeated
     * calls never keep two files open.
     */
    private void createFile(String dirFolderName, String fileName) {
        //在应用程序的外部缓存目录下创建文件夹
        String path = getExternalCacheDir().getAbsolutePath();
        File dirFolder = new File(path, dirFolderName);
        // 如果文件夹不存在，则创建文件夹
        if (!dirFolder.exists()) {
            dirFolder.mkdirs();
        }
        // 控制文件个数，达到6个时删除最旧的一个
        File[] files = dirFolder.listFiles();
        if (files != null && files.length == 6) {
            //按照时间进行排序
            List<File> fileList = new ArrayList<>(Arrays.asList(files));
            // Ascending by modification time, so index 0 is the oldest file.
            Collections.sort(fileList, (file1, file2) -> file1.lastModified() < file2.lastModified() ? -1 : 1);
            // 将排序后的第一个文件删除
            File fileToDelete = fileList.get(0);
            fileToDelete.delete();
        }
        File file = new File(dirFolder, fileName);
        file.setLastModified(System.currentTimeMillis());
        try {
            if (outStream != null) {
                outStream.close();
            }
            outStream = new FileOutputStream(file);
            //写入头
            outStream.write("LB60".getBytes(), 0, "LB60".getBytes().length);
            //换行
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);
        } catch (IOException e) {
        }
    }

    /**
     * Dispatches on the message string; event.value is cast to a type that depends on the message:
     * a byte for mode, step and errorcode, byte[] for percentage, voltage and current, boolean[]
     * for the battery state, boolean for enable and String for TEST.
     */
    @Override
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        String message = event.message;
        Log.e("event", "onEvent: " + message + " :: mode ---- " + message.equals("mode"));
        // One timestamp per event, used as the header of every log record written while this event
        // is handled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = sdf.format(System.currentTimeMillis());
        switch (message) {
            case "device_connected": {
                String connectMac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                } else {
                    // Waits 500 ms, then sends the password stored for this MAC; the reply comes
                    // back as "password_check" or "password_error".
                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(along -> {
                        String curOldPw = DaoSessionManager.getInstance().queryPassword(connectMac);
                        BleManager.getInstance().checkPassword(curOldPw.getBytes());
                    });
                }
                break;
            }
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "password_error":
                finish();
                break;
            case "mode": {
                // Whatever the mode value is, formatMode only resets the panel to its standby
                // look; the value is kept for formatStep, the current display and the battery-icon
                // click.
                curMode = (byte) event.value;
                Log.e("jiang", "curMode: " + curMode);
                Log.e("jiang", "batteryStatus: " + batteryStatus);
                formatMode();
                break;
            }
            case "step": {
                mStep = (byte) event.value;
                formatStep(mStep);
                break;
            }
            case "percentage": {
                byte[] bytes = (byte[]) event.value;
                int progress = FormatUtils.littleEndianToInt(bytes);
                // At 100 the left padding is removed, because the three-digit text needs the room;
                // any other value is pushed right by 20 dp.
                if (progress == 100) {
                    binding.tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    binding.tvVoltageProgress.setPadding(AppUtils.Dp2Px(20f), 0, 0, 0);
                }
                binding.tvVoltageProgress.setText(progress + "");
                binding.csbProgress.setProgress(progress);
                break;
            }
            case "voltage": {
                byte[] bytes = (byte[]) event.value;
                // Raw reading divided by ten, e.g. a raw value of 125 becomes 12.5 and is shown as
                // "12.5".
                curVoltage = FormatUtils.littleEndianToInt(bytes) / 10.0f;
                binding.includeStatus.tvVoltage.setText(String.format("%.1f", curVoltage));
                //写入文件操作
                if (curCurrent < 0 || outStream == null) {
                    return;
                }
                try {
                    //时间
                    outStream.write(time.getBytes(), 0, time.getBytes().length);
                    //换行
                    outStream.write("\n".getBytes());
                    // Record layout: timestamp line, then indented Voltage and Current lines, each
                    // pairing the new voltage with the last current seen.
                    String a = "  Voltage: " + FormatUtils.littleEndianToInt(bytes) / 10f + "\n";
                    a += "  Current: " + curCurrent + "\n";
                    outStream.write(a.getBytes(), 0, a.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            }
            case "current": {
                byte[] bytes = (byte[]) event.value;
                // The current uses the same divide-by-ten scaling but is shown with two decimals,
                // e.g. raw 37 becomes "3.70"; in mode 0 the text is "--", but the value is still
                // stored and logged.
                float current = FormatUtils.littleEndianToInt(bytes) / 10f;
                if (curMode == 0) {
                    binding.includeStatus.tvCurrent.setText("--");
                } else {
                    binding.includeStatus.tvCurrent.setText(String.format("%.2f", current));
                }
                curCurrent = current;
                //写入文件操作
                if (curVoltage < 0 || outStream == null) {
                    return;
                }
                try {
                    //时间
                    outStream.write(time.getBytes(), 0, time.getBytes().length);
                    //换行
                    outStream.write("\n".getBytes());
                    // Mirror of the voltage case: this pairs the last stored voltage with the
                    // current just received.
                    String a = "  Voltage: " + curVoltage + "\n";
                    a += "  Current: " + FormatUtils.littleEndianToInt(bytes) / 10f + "\n";
                    outStream.write(a.getBytes(), 0, a.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "errorcode":
                byte errorCode = (byte) event.value;
                // Only an error code of 1 shows the fault icon; any other value hides it while
                // keeping its layout space.
                binding.ivError.setVisibility(errorCode == 1 ? View.VISIBLE : View.INVISIBLE);
                break;
            case "msg_event_batt_state": {
                // Expects at least six flags: indexes 0 to 2 enable the three battery buttons, and
                // 3 to 5 give each of them the highlighted background. Every background is reset
                // first, so a highlight from an earlier event is cleared when its flag turns
                // false.
                boolean[] battState = (boolean[]) event.value;
                binding.layChargeMode.tvModeBatt1.setBackgroundResource(R.drawable.selector_mode_060);
                binding.layChargeMode.tvModeBatt2.setBackgroundResource(R.drawable.selector_mode_060);
                binding.layChargeMode.tvModeBatt3.setBackgroundResource(R.drawable.selector_mode_060);
                binding.layChargeMode.tvModeBatt1.setEnabled(battState[0]);
                binding.layChargeMode.tvModeBatt2.setEnabled(battState[1]);
                binding.layChargeMode.tvModeBatt3.setEnabled(battState[2]);
                if (battState[3]) {
                    binding.layChargeMode.tvModeBatt1.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                if (battState[4]) {
                    binding.layChargeMode.tvModeBatt2.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                if (battState[5]) {
                    binding.layChargeMode.tvModeBatt3.setBackgroundResource(R.drawable.bg_fd1600_4);
                }
                break;
            }
            case "cancel_mode": {
                logShow("MSG_EVENT_CANCEL_MODE");
                // After a cancelled mode change, the actual mode is read back after 500 ms so the
                // screen follows the device.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            }
            case "cancel_enable":
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getEnableBattery());
                break;
            case "enable":
                boolean enable = (boolean) event.value;
                binding.layChargeMode.tvModeSwitcher.setEnabled(enable);
                break;
            case "TEST":
                // Writes the text as-is to the log with no timestamp or newline added.
                String str = (String) event.value;
                try {
                    if (outStream != null) outStream.write(str.getBytes(), 0, str.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    /**
     * Standby (batteryStatus 0) clears the readings and step display, leaves only the power mode
     * enabled and selected, and disables the other mode buttons. Otherwise power mode is disabled
     * unless it is selected, and the battery icon reflects whether curMode is 0.
     */
    private void formatIvMode() {
        if (batteryStatus == 0) {
            binding.includeStatus.ivMode.setVisibility(View.VISIBLE);
            binding.includeStatus.ivMode.setImageResource(R.mipmap.ic_standby);
            binding.includeStatus.tvMode.setText(R.string.standby);
            binding.includeStatus.tvModeDetail.setVisibility(View.INVISIBLE);
            binding.includeStatus.tvVoltage.setText("--");
            resetCProgress();
            binding.includeCharging.ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            binding.includeStatus.tvModeStep.setVisibility(View.INVISIBLE);
            binding.includeStatus.tvModeJump.setVisibility(View.GONE);
            enableMode(binding.layChargeMode.tvModePower);
            binding.layChargeMode.tvModeOne.setEnabled(false);
            binding.layChargeMode.tvModeTwo.setEnabled(false);
            binding.layChargeMode.tvModeThree.setEnabled(false);
            binding.layChargeMode.tvModeLithium.setEnabled(false);
            binding.layChargeMode.tvModeRecover.setEnabled(false);
            binding.layChargeMode.tvModePower.setSelected(true);
        } else {
            resetMode(binding.layChargeMode.tvModePower);
            binding.includeCharging.ivBattery.setImageResource((curMode == 0) ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    private void resetCProgress() {
        binding.includeStatus.tvCurrent.setText("--");
        binding.tvVoltageProgress.setText("--");
        binding.csbProgress.setProgress(0);
    }

    /**
     * Enables each mode button when the last voltage falls in its window; otherwise it is disabled
     * unless selected. Example: at 12.5 V, two, three, lithium and recover are enabled, but one is
     * not (3.7 to under 7). At -1 (no reading yet) every voltage-gated button is disabled unless
     * selected.
     */
    private void formatModeEnable() {
        Log.e("jiang", "batteryStatus: " + batteryStatus);
        if (curVoltage >= 3.7f && curVoltage < 7f) {
            enableMode(binding.layChargeMode.tvModeOne);
        } else {
            resetMode(binding.layChargeMode.tvModeOne);
        }
        if (curVoltage >= 7f && curVoltage <= 14f) {
            enableMode(binding.layChargeMode.tvModeTwo);
            enableMode(binding.layChargeMode.tvModeThree);
        } else {
            resetMode(binding.layChargeMode.tvModeTwo);
            resetMode(binding.layChargeMode.tvModeThree);
        }
        if (curVoltage >= 9.5f && curVoltage < 13.8f) {
            enableMode(binding.layChargeMode.tvModeLithium);
        } else {
            resetMode(binding.layChargeMode.tvModeLithium);
        }
        if (curVoltage >= 3.7f && curVoltage < 14f) {
            enableMode(binding.layChargeMode.tvModeRecover);
        } else {
            resetMode(binding.layChargeMode.tvModeRecover);
        }
        if (batteryStatus == 0) {
            enableMode(binding.layChargeMode.tvModePower);
        } else {
            resetMode(binding.layChargeMode.tvModePower);
        }
    }

    /**
     * Only ever enables; disabling is left to resetMode.
     */
    private void enableMode(TextView tvMode) {
        if (!tvMode.isEnabled()) {
            tvMode.setEnabled(true);
        }
    }

    /**
     * A selected button is left alone, so the mode currently in use never greys out; every other
     * button is disabled.
     */
    private void resetMode(TextView tvMode) {
        if (!tvMode.isSelected()) {
            tvMode.setEnabled(false);
        }

    }

    /**
     * Returns the whole panel to standby: step image and labels cleared, every mode button
     * disabled unless selected, the current shown as "--", and the normal and cold options hidden.
     */
    private void formatModeBlock() {
        Log.e("jiang", "curMode: " + curMode);
        binding.ivStep.setImageResource(R.mipmap.ic_mode_step_0);
        binding.includeStatus.tvModeStep.setVisibility(View.INVISIBLE);
        binding.includeStatus.tvModeJump.setVisibility(View.GONE);
        resetMode(binding.layChargeMode.tvModeOne);
        resetMode(binding.layChargeMode.tvModeTwo);
        resetMode(binding.layChargeMode.tvModeThree);
        resetMode(binding.layChargeMode.tvModeLithium);
        resetMode(binding.layChargeMode.tvModeRecover);
        resetMode(binding.layChargeMode.tvModeJumpCharge);
        resetMode(binding.layChargeMode.tvModePower);
        binding.includeStatus.ivMode.setVisibility(View.VISIBLE);
        binding.includeStatus.ivMode.setImageResource(R.mipmap.ic_standby);
        binding.includeStatus.tvCurrent.setText("--");
        binding.includeStatus.tvMode.setText(R.string.standby);
        binding.includeCharging.ivBattery.setImageResource(R.mipmap.ic_charging_disable);
        binding.layChargeMode.tvModeNormal.setVisibility(View.GONE);
        binding.layChargeMode.tvModeCold.setVisibility(View.GONE);
    }

    private void formatMode() {
        formatModeBlock();
    }

    /**
     * Step 0 hides the step label; any other value shows it as text from the mode_step string. In
     * mode 9 the same text appears in tvModeJump instead of tvModeStep. Steps 0 to 8 each have an
     * image; any other value keeps the previous image.
     */
    private void formatStep(int mStep) {
        binding.includeStatus.tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.includeStatus.tvModeStep.setText(getString(R.string.mode_step, mStep));
        if (curMode == 9) {
            binding.includeStatus.tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.includeStatus.tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            binding.includeStatus.tvModeJump.setVisibility(View.GONE);
        }
        // Copied from tvModeStep so that both labels hold the same step text whichever one is
        // visible.
        binding.includeStatus.tvModeJump.setText(binding.includeStatus.tvModeStep.getText());
        if (mStep == 0) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_0);
        } else if (mStep == 1) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_1);
        } else if (mStep == 2) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_2);
        } else if (mStep == 3) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_3);
        } else if (mStep == 4) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_4);
        } else if (mStep == 5) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_5);
        } else if (mStep == 6) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_6);
        } else if (mStep == 7) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_7);
        } else if (mStep == 8) {
            binding.ivStep.setImageResource(R.mipmap.ic_mode_step_8);
        }
    }

    private void setListener() {
        binding.includeCharging.layChargingUp.setOnClickListener(this);
        binding.layChargeMode.ivModeDown.setOnClickListener(this);
        binding.layChargeMode.tvModeOne.setOnClickListener(this);
        binding.layChargeMode.tvModeTwo.setOnClickListener(this);
        binding.layChargeMode.tvModeThree.setOnClickListener(this);
        binding.layChargeMode.tvModeLithium.setOnClickListener(this);
        binding.layChargeMode.tvModeRecover.setOnClickListener(this);
        binding.layChargeMode.tvModeNormal.setOnClickListener(this);
        binding.layChargeMode.tvModeCold.setOnClickListener(this);
        binding.includeCharging.ivBattery.setOnClickListener(this);
        binding.layChargeMode.tvModePower.setOnClickListener(this);
        binding.layChargeMode.tvModeSwitcher.setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Each mode button sends its own mode byte: one 1, two 3, three 5, lithium 7, recover 8,
        // power 9. Tapping one or two again while it is selected sends nothing.
        if (v.getId() == R.id.tv_mode_one) {
            // 模式1
            if (binding.layChargeMode.tvModeOne.isSelected()) {
                return;
            }
            BleManager.getInstance().setBatteryMode((byte) 1);
        } else if (v.getId() == R.id.tv_mode_two) {
            // 模式2
            if (binding.layChargeMode.tvModeTwo.isSelected()) {
                return;
            }
            BleManager.getInstance().setBatteryMode((byte) 3);
        } else if (v.getId() == R.id.tv_mode_three) {
            // 模式3
            BleManager.getInstance().setBatteryMode((byte) 5);
        } else if (v.getId() == R.id.tv_mode_lithium) {
            // 锂电
            BleManager.getInstance().setBatteryMode((byte) 7);
        } else if (v.getId() == R.id.tv_mode_recover) {
            // 修复
            BleManager.getInstance().setBatteryMode((byte) 8);
        } else if (v.getId() == R.id.tv_mode_normal) {
            // 正常模式
            if (binding.layChargeMode.tvModeOne.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 1);
            }
            if (binding.layChargeMode.tvModeTwo.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 3);
            }
            if (binding.layChargeMode.tvModeThree.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 5);
            }
        } else if (v.getId() == R.id.tv_mode_cold) {
            // 低温模式
            if (binding.layChargeMode.tvModeOne.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 2);
            }
            if (binding.layChargeMode.tvModeTwo.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 4);
            }
            if (binding.layChargeMode.tvModeThree.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 6);
            }
        } else if (v.getId() == R.id.tv_mode_power) {
            // 电源模式
            BleManager.getInstance().setBatteryMode((byte) 9);
        } else if (v.getId() == R.id.iv_battery || v.getId() == R.id.lay_charging_up) {
            // The battery icon sends mode 0 unless curMode is already 0. Both the icon and the
            // charging row then open the mode panel, so the panel is shown in every case.
            if (v.getId() == R.id.iv_battery) {
                if (curMode == 0) {
                    binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0);
                }
            }
            binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_mode_down) {
            binding.layChargeMode.getRoot().setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_mode_switcher) {
            startActivity(new Intent(this, SwitcherLB150ProActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is refreshed on every resume, so a name changed in the settings screen shows
        // up; it stays as it was when no device MAC is set.
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            binding.topBar.setTitle(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
        }
    }

    @Override
    public boolean isAppointActivity() {
        return false;
    }

    /**
     * Leaving the screen drops the connection, then flushes and closes the log so the last records
     * reach the file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //断开链接
        BleManager.getInstance().disconnect(true);
        // 关闭文件流
        try {
            if (outStream != null) {
                outStream.flush();
                outStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
