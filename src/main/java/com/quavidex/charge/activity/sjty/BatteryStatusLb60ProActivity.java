/*
 * Shows the live state of a BLE-connected charger and lets the user pick a charge mode. The
 * charger's replies arrive as string-keyed messages in onEvent, and each one updates the shared
 * fields curMode, curVoltage, curCurrent and batteryStatus. Redraw methods then read those fields
 * together: formatMode calls formatModeBlock, formatModeEnable gates the mode buttons by voltage,
 * and formatIvMode draws the standby layout. Requests go out through the BleManager singleton; for
 * most of them a later event carries the answer back. Voltage and current readings are also
 * appended to a timestamped text file in the external cache directory, which createFile opens and
 * onDestroy closes.
 */
package com.quavidex.charge.activity.sjty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavidex.charge.BaseActivity;
import com.quavidex.charge.R;
import com.quavidex.charge.activity.DeviceSettingActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb60proBinding;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.manager.DeviceCommand;
import com.quavidex.charge.utils.AppUtils;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.utils.StringHexUtils;
import com.quavidex.charge.weidge.CircleSeekBar;
import com.quavidex.view.TopToolbar;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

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

public class BatteryStatusLb60ProActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by logShow.
     */
    private static final String TAG = BatteryStatusLb60ProActivity.class.getSimpleName();
    /**
     * Last charging step from a "step" event; formatStep receives the same value directly.
     */
    private byte mStep;
    /**
     * 0 means no battery, as set by "connect_status" or by a voltage outside 2–16 V; otherwise 1.
     * It gates the "percentage" handler and switches formatIvMode to the standby layout.
     */
    private byte batteryStatus = 0;
    private ActivityBatteryStatusLb60proBinding binding;
    /**
     * View references, all assigned in initView; every event handler dereferences them, so
     * initView must run before events are handled.
     */
    ImageView ivMode;
    ImageView ivBattery;
    TextView tvVoltage;
    TextView tvCurrent;
    TextView tvModeDetail;
    TextView tvModeJump;
    TextView tvMode;
    TextView tvModeStep;
    ImageView ivStep;
    CircleSeekBar csbProgress;
    TextView tvVoltageProgress;
    ImageView ivError;

    TextView tvModePower, tvModeRecover, tvModeNormal, tvModeCold;
    TextView tvModeOne, tvModeTwo, tvModeThree, tvModeLithium, tvSwitcher;
    TextView tvBatt1, tvBatt2, tvBatt3;
    /**
     * -1 means no mode received yet, and "voltage" events are ignored in that state. A non-zero
     * error code sets it to -2, which makes formatMode return early. 0 is standby and 1..9 are the
     * charge modes mapped in formatMode. The next "mode" or "connect_status" event overwrites it.
     */
    private int curMode = -1;
    /**
     * -1 until the first reading arrives; a log entry is written only once both values are
     * non-negative.
     */
    private float curVoltage = -1, curCurrent = -1;
    /**
     * Log file currently being written; replaced by each createFile call and closed in onDestroy.
     */
    private FileOutputStream outStream;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBatteryStatusLb60proBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 处理边到边显示
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        // initUI uses the tvBatt fields, so it must follow initView.
        initView();
        initTitle();
        initUI();
        initData();
    }

    private void initView() {
        tvVoltage = binding.includeStatus.tvVoltage;
        tvCurrent = binding.includeStatus.tvCurrent;
        ivMode = binding.includeStatus.ivMode;
        tvModeDetail = binding.includeStatus.tvModeDetail;
        tvModeJump = binding.includeStatus.tvModeJump;
        tvMode = binding.includeStatus.tvMode;
        tvModeStep = binding.includeStatus.tvModeStep;
        csbProgress = binding.csbProgress;
        tvVoltageProgress = binding.tvVoltageProgress;
        ivStep = binding.ivStep;
        ivBattery = binding.includeCharging.ivBattery;
        ivError = binding.ivError;

        tvModeLithium = binding.layChargeMode.tvModeLithium;
        tvModeRecover = binding.layChargeMode.tvModeRecover;
        tvModeNormal = binding.layChargeMode.tvModeNormal;
        tvModeCold = binding.layChargeMode.tvModeCold;
        tvSwitcher = binding.layChargeMode.tvModeSwitcher;
        tvBatt1 = binding.layChargeMode.tvModeBatt1;
        tvBatt2 = binding.layChargeMode.tvModeBatt2;
        tvBatt3 = binding.layChargeMode.tvModeBatt3;
        tvModePower = binding.layChargeMode.tvModePower;
        tvModeThree = binding.layChargeMode.tvModeThree;
        tvModeTwo = binding.layChargeMode.tvModeTwo;
        tvModeOne = binding.layChargeMode.tvModeOne;

        // Every listener registered here is this activity, and onClick dispatches on the view id.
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

    /**
     * Re-run on each "password_check" event, so every successful password check sends fresh status
     * requests and starts a new log file.
     */
    private void initData() {
        List<UUID> cmdList = new ArrayList<>();
        cmdList.add(DeviceCommand.CHARGER_CURRENT_V3);
        cmdList.add(DeviceCommand.CHARGER_VOLTAGE_V3);
        cmdList.add(DeviceCommand.CHARGER_CAPACITY_V3); //电量

        Observable<UUID> cmdObservable = Observable.fromIterable(cmdList);
        Observable<Long> intervalObservable = Observable.interval(100, TimeUnit.MILLISECONDS);
        // Fires once after 1500 ms on RxJava's computation scheduler, so both BleManager calls run
        // off the main thread; their replies come back as "connect_status" and "errorcode" events.
        Observable<Long> timerObservable = Observable.timer(1500, TimeUnit.MILLISECONDS);
        timerObservable.subscribe(aLong -> {
            BleManager.getInstance().getBatteryStatus();
            BleManager.getInstance().getErrorStatus();
        });

        String mac = BleManager.getInstance().getConnectMac();
        // The model number becomes the log directory name, so each model keeps its own set of
        // files.
        int model = DaoSessionManager.getInstance().queryModel(mac);
        // The fourteen-digit timestamp pattern makes the file name unique to the second; a second
        // call within the same second reopens and truncates the same file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(System.currentTimeMillis());
        createFile(model + "", date + ".txt");
    }

    /**
     * The battery slot buttons stay disabled until a "msg_event_batt_state" event reports that
     * slot's state.
     */
    private void initUI() {
        tvBatt1.setEnabled(false);
        tvBatt2.setEnabled(false);
        tvBatt3.setEnabled(false);
    }


    /**
     * The left button closes the screen and the right one opens device settings; hideBaseTitle
     * turns off the base class title bar and returns false.
     */
    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent(BatteryStatusLb60ProActivity.this, DeviceSettingActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean hideBaseTitle() {
                setTitleBar(false);
                return false;
            }
        });
        binding.topBar.setRight(R.mipmap.ic_device_setting, 0);
    }

    /**
     * Keeps a small rolling set of log files per directory. When the directory holds exactly six
     * files, the oldest one is deleted before the new file is opened, so the count returns to six.
     * The header line is written right after the file is opened.
     */
    private void createFile(String dirName, String fileName) {
        String rootPath = getExternalCacheDir().getAbsolutePath();
        File dir = new File(rootPath, dirName);
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null && files.length == 6) {
            List<File> arr = new ArrayList<>(Arrays.asList(files));
            // Sorts by ascending modification time, so index 0 holds the oldest file.
            Collections.sort(arr, (o1, o2) -> o1.lastModified() < o2.lastModified() ? -1 : 1);
            File minFile = arr.get(0);
            minFile.delete();
        }
        File f = new File(dir, fileName);
        f.setLastModified(System.currentTimeMillis());
        try {
            // Closes any previous stream first, so calling initData again does not leave the
            // earlier file open.
            if (outStream != null) outStream.close();
            outStream = new FileOutputStream(f);
            //第一行写入型号
            String s = "LB60 Pro";
            outStream.write(s.getBytes(), 0, s.getBytes().length);
            s = "\n";
            outStream.write(s.getBytes(), 0, s.getBytes().length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        byte[] val;
        String event = message.message;
        String strValue;
        // Each event builds its own log timestamp, so a log entry carries the time of the reading
        // that completed the pair.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = format.format(System.currentTimeMillis());
        byte value;
        switch (event) {
            // With no connected MAC the screen closes. Otherwise the stored password is sent 500
            // ms later, and the reply arrives as "password_check" or "password_error".
            case "device_connected":
                String mac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(mac)) {
                    logShow("connectMac is null");
                    finish();
                    break;
                }
                Observable<Long> timer = Observable.timer(500, TimeUnit.MILLISECONDS);
                timer.subscribe(aLong -> {
                    String psw = DaoSessionManager.getInstance().queryPassword(mac);
                    BleManager.getInstance().checkPassword(psw.getBytes());
                });
                break;
            // Appends the raw string to the log file unchanged, with no timestamp.
            case "TEST":
                strValue = (String) message.value;
                try {
                    if (outStream != null) outStream.write(strValue.getBytes(), 0, strValue.getBytes().length);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                break;
            // A successful check re-runs initData, which requests status again and rotates the log
            // file.
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                initData();
                break;
            case "password_error":
                finish();
                break;
            // The raw value is a little-endian integer in hundredths: 250 becomes 2.50. While
            // curMode is 0 or below (standby, unknown or error) the label shows "--", but
            // curCurrent is still updated.
            case "current":
                val = (byte[]) message.value;
                float current = FormatUtils.littleEndianToInt(val) / 100f;
                if (curMode <= 0) tvCurrent.setText("--");
                else tvCurrent.setText(String.format("%.2f", current));
                curCurrent = current;
                // Uses return rather than break; nothing follows the switch, so the effect is the
                // same.
                if (curVoltage < 0 || outStream == null) return;
                try {
                    outStream.write(date.getBytes(), 0, date.getBytes().length);
                    String s = "\n";
                    outStream.write(s.getBytes());
                    strValue = "  " + "Voltage: " + curVoltage + "\n";
                    strValue += "  " + "Current: " + (FormatUtils.littleEndianToInt(val) / 100f) + "\n";
                    outStream.write(strValue.getBytes(), 0, strValue.getBytes().length);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                break;
            // Raw value in tenths of a volt: 126 becomes 12.6 V. Readings are dropped until a mode
            // is known, because the button enabling below depends on curMode.
            case "voltage":
                val = (byte[]) message.value;
                if (curMode == -1) return;
                // isFirst is only ever cleared, so the three slot queries run once per activity
                // instance, on the first voltage that arrives after a mode is known.
                if (isFirst) {
                    isFirst = false;
                    System.out.println("getBatt1----11111" + curMode);

                    BleManager.getInstance().getBatt1();
                    // The 100 ms and 200 ms delays space the three slot requests apart. The
                    // no-argument Handler binds to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    }, 200);
                }
                curVoltage = (float) FormatUtils.littleEndianToInt(val) / 10;
                tvVoltage.setText(String.format("%.1f", curVoltage));
                // Example: 12.6 V is inside 2–16, so the battery counts as present and
                // batteryStatus becomes 1; 0.5 V gives 0.
                if (curVoltage < 2 || curVoltage > 16) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                    batteryStatus = 0;
                } else {
                    ivBattery.setImageResource(R.mipmap.ic_charging);
                    batteryStatus = 1;
                }
                // formatModeEnable sets the voltage-based button states first; formatMode then
                // applies its mode-specific rules for the power button on top of them.
                formatModeEnable();
                formatMode();
                if (curCurrent < 0 || outStream == null) return;
                try {
                    outStream.write(date.getBytes(), 0, date.getBytes().length);
                    String s = "\n";
                    outStream.write(s.getBytes());
                    strValue = "  " + "Voltage: " + ((float) FormatUtils.littleEndianToInt(val) / 10) + "\n";
                    strValue += "  " + "Current: " + curCurrent + "\n";
                    outStream.write(strValue.getBytes(), 0, strValue.getBytes().length);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                break;
            // The error icon appears only for code 1, but any non-zero code sets curMode to -2 and
            // disables the power and switcher buttons. formatMode stays inert until a later "mode"
            // or "connect_status" event replaces curMode.
            case "errorcode":
                value = (Byte) message.value;
                ivError.setVisibility((value == 1) ? View.VISIBLE : View.INVISIBLE);
                if (value != 0) {
                    curMode = -2;
                    tvModePower.setEnabled(false);
                    tvSwitcher.setEnabled(false);
                } else {
                    tvModePower.setEnabled(true);
                    tvSwitcher.setEnabled(true);
                }
                break;
            // Skipped with no battery or in standby, so the ring keeps the reset value that
            // resetCProgress set.
            case "percentage": // percentage
                if (batteryStatus == 0) break;
                if (curMode == 0) break;
                value = (Byte) message.value;
                // "100" has three digits and gets no left padding; shorter values are indented by
                // 20 dp so the number stays visually centred.
                if (value == 100) tvVoltageProgress.setPadding(0, 0, 0, 0);
                else tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                tvVoltageProgress.setText(value + "");
                csbProgress.setProgress((int) value);
                break;
            // Entering standby (0) re-queries all three battery slots, using the same 0/100/200 ms
            // spacing as the first voltage reading.
            case "mode": // status
                curMode = ((Byte) message.value).byteValue();
                Log.e("jiang", "curMode: " + curMode);
                Log.e("jiang", "batteryStatus: " + batteryStatus);
                if (curMode == 0) {

                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    }, 200);

                }
                formatMode();
                break;
            // Both branches re-read a value from the charger 500 ms later, on the computation
            // scheduler.
            case "cancel_enable":
                Observable<Long> observable = Observable.timer(500, TimeUnit.MILLISECONDS);
                observable.subscribe(aLong -> BleManager.getInstance().getEnableBattery());
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                Observable<Long> observable1 = Observable.timer(500, TimeUnit.MILLISECONDS);
                observable1.subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            // The step is stored and then drawn; formatStep reads curMode, so the result depends
            // on the last mode received.
            case "step": // step
                value = (Byte) message.value;
                mStep = value;
                formatStep((int) value);
                break;
            // No battery (0) forces standby. intervalRange(0, 3, 0, 200) emits 0, 1 and 2 at 0,
            // 200 and 400 ms on the main thread, requesting mode, step and enable state in that
            // order.
            case "connect_status": // battery status
                batteryStatus = (Byte) message.value;
                if (batteryStatus == 0) curMode = 0;
                formatIvMode();
                // The replies to these three requests arrive later as separate events.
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
            // The bytes are rendered as hex text. The first byte (characters 0–1) selects slot 1,
            // 2 or 3, and the third byte (characters 4–5) picks the look. Example: bytes 2B 00 02
            // 00 give "2B000200", and substring(4, 6) is "02", so slot 1 gets selector_mode_060
            // and is enabled. "01" gets bg_fd1600_4 and is enabled; any other value disables the
            // slot.
            case "msg_event_batt_state":
                byte[] bf = (byte[]) message.value;
                String state = StringHexUtils.Bytes2HexString(bf);
                if (state.startsWith("2B") && state.length() >= 8) {    //电池1
                    if (state.length() >= 8) {
                        String batteryState = state.substring(4, 6);
                        if (batteryState.equals("02") || batteryState.equals("03")) {
                            tvBatt1.setBackgroundResource(R.drawable.selector_mode_060);
                            tvBatt1.setEnabled(true);
                        } else if (batteryState.equals("01")) {
                            tvBatt1.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvBatt1.setEnabled(true);
                        } else {
                            tvBatt1.setBackgroundResource(R.drawable.selector_mode);
                            tvBatt1.setEnabled(false);
                        }
                    }
                }
                // Same mapping as slot 1, applied to tvBatt2.
                if (state.startsWith("2C") && state.length() >= 8) {    //电池2
                    String batteryState = state.substring(4, 6);
                    if (batteryState.equals("02") || batteryState.equals("03")) {
                        tvBatt2.setBackgroundResource(R.drawable.selector_mode_060);
                        tvBatt2.setEnabled(true);
                    } else if (batteryState.equals("01")) {
                        tvBatt2.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvBatt2.setEnabled(true);
                    } else {
                        tvBatt2.setBackgroundResource(R.drawable.selector_mode);
                        tvBatt2.setEnabled(false);
                    }
                }
                // Same mapping, applied to tvBatt3.
                if (state.startsWith("2D") && state.length() >= 8) {    //电池3
                    String batteryState = state.substring(4, 6);
                    if (batteryState.equals("02") || batteryState.equals("03")) {
                        tvBatt3.setBackgroundResource(R.drawable.selector_mode_060);
                        tvBatt3.setEnabled(true);
                    } else if (batteryState.equals("01")) {
                        tvBatt3.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvBatt3.setEnabled(true);
                    } else {
                        tvBatt3.setBackgroundResource(R.drawable.selector_mode);
                        tvBatt3.setEnabled(false);
                    }
                }
                // Uses the enabled flags left by this and earlier events, so a slot reported
                // earlier still counts.
                if (tvBatt1.isEnabled() || tvBatt2.isEnabled() || tvBatt3.isEnabled()) {
                    tvSwitcher.setBackgroundResource(R.drawable.selector_mode_060);
                } else {
                    tvSwitcher.setBackgroundResource(R.drawable.selector_mode);
                }
                break;
        }

    }

    /**
     * 重置进度数据
     */
    private void resetCProgress() {

        // Voltage is not cleared here; formatIvMode clears it separately before calling this.
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Without a battery, this draws the standby screen: it clears the readings, disables every
     * charge-mode button except power, and marks power selected. With a battery, power is disabled
     * unless it is already selected, and the charging icon follows curMode.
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
            ivBattery.setImageResource(curMode != 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        }
    }

    /**
     * Set only at construction and cleared by the first qualifying "voltage" event.
     */
    private boolean isFirst = true;

    /**
     * 充电开关显示格式化
     */
    private void formatModeEnable() {
        Log.e("jiang", "batteryStatus: " + batteryStatus);
        if (curVoltage >= 3.7 &&
                curVoltage < 7) enableMode(tvModeOne);
        else resetMode(tvModeOne);


        if (curVoltage >= 7 &&
                curVoltage <= 14) {
            enableMode(tvModeTwo);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeTwo);
            resetMode(tvModeThree);
        }

        if (curVoltage >= 9.5 &&
                curVoltage < 13.8)
            enableMode(tvModeLithium);
        else resetMode(tvModeLithium);


        if (curVoltage >= 3.7 &&
                curVoltage < 14)
            enableMode(tvModeRecover);
        else resetMode(tvModeRecover);

        // Power is enabled only when no battery is present; otherwise resetMode keeps it enabled
        // only if it is selected.
        if (batteryStatus == 0)
            enableMode(tvModePower);
        else resetMode(tvModePower);

    }

    private void enableMode(TextView tv) {
        // Only enables, never disables, so a button enabled by another rule stays enabled.
        if (!tv.isEnabled()) tv.setEnabled(true);
    }

    private void resetMode(TextView tv) {
        // A selected button is left untouched, so the active mode's button stays usable even
        // outside its voltage window.
        if (!tv.isSelected()) tv.setEnabled(false);
    }

    /**
     * 状态区液晶显示
     */
    private void formatModeBlock() {
        Log.e("jiang", "curMode: formatModeBlock  " + curMode);
        if (curMode == 0 && batteryStatus == 0) {
            ivStep.setImageResource(R.mipmap.ic_mode_step_0);
            tvModeStep.setVisibility(View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
        } else if (curMode == 1 || curMode == 2) {
            ivMode.setVisibility(View.GONE);
        } else if (curMode == 3 || curMode == 4) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        } else if (curMode == 5 || curMode == 6) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);
        } else if (curMode == 7) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        } else if (curMode == 8) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        } else if (curMode == 9) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_mode_car);
        }

        tvModeOne.setSelected(curMode == 1 || curMode == 2);
        tvModeTwo.setSelected(curMode == 5 || curMode == 6);
        tvModeThree.setSelected(curMode == 3 || curMode == 4);
        tvModeLithium.setSelected(curMode == 8);
        tvModePower.setSelected(curMode == 9);
        tvModeRecover.setSelected(curMode == 7);

        tvModeNormal.setVisibility(curMode >= 1 && curMode <= 6 ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(curMode >= 1 && curMode <= 6 ? View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected(curMode == 1 || curMode == 3 || curMode == 5);
        tvModeCold.setSelected(curMode == 2 || curMode == 4 || curMode == 6);

        // This final statement decides ivMode's visibility, overriding the branches above: the
        // standby icon appears only when both values are 0, and the mode icon only for modes 3
        // through 6.
        if (batteryStatus == 0 && curMode == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        } else
            ivMode.setVisibility(curMode == 3 || curMode == 4 || curMode == 5 || curMode == 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * 模式显示格式化
     */
    private void formatMode() {
        // After an error code, no redraw happens until a new mode replaces -2.
        if (curMode == -2) return;
        if (curMode == -1) {
            tvModePower.setEnabled(true);
        } else if (curMode == 0) {
            tvModePower.setEnabled(false);
        }
        // The exact comparison with 0 catches the state before any voltage, or a reported zero.
        // Standby with a positive voltage keeps power disabled; mode 9 keeps it enabled and
        // selected.
        if (curVoltage == 0 && curMode == 0) {
            tvModePower.setEnabled(true);
            tvModePower.setSelected(false);
        } else if (curVoltage > 0 && curMode == 0) {
            tvModePower.setEnabled(false);
            tvModePower.setSelected(false);
        } else if (curMode == 9) {
            tvModePower.setEnabled(true);
            tvModePower.setSelected(true);
        }
        formatModeBlock();
        // Any mode above 0 shows the charging icon; standby, unknown and error show the disabled
        // one.
        ivBattery.setImageResource(curMode > 0 ? R.mipmap.ic_charging : R.mipmap.ic_charging_disable);
        // The detail line is shown only for modes 1–6, the ones given a voltage/current text
        // below.
        tvModeDetail.setVisibility((curMode == 1 ||
                curMode == 2 ||
                curMode == 3 ||
                curMode == 4 ||
                curMode == 5 ||
                curMode == 6) ? View.VISIBLE : View.INVISIBLE);
        // In standby the readings are cleared. Modes 7–9 set only the title and leave the hidden
        // detail text as it was.
        if (curMode == 0) {
            tvMode.setText(R.string.standby);
            resetCProgress();
        } else if (curMode == 1) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.vol_6_6A);
        } else if (curMode == 2) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.vol_6_6A);
        } else if (curMode == 3) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.vol_12_6);
        } else if (curMode == 4) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.vol_12_6);
        } else if (curMode == 5) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.vol_12_0_9);
        } else if (curMode == 6) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.vol_12_0_9);
        } else if (curMode == 7) {
            tvMode.setText(R.string.recover);
        } else if (curMode == 8) {
            tvMode.setText(R.string.lithium);
        } else if (curMode == 9) {
            tvMode.setText(R.string.mode_power_supply);
        }
    }

    /**
     * 阶段显示格式化
     *
     * @param step 阶段数值
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if (curMode == 9) {
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else tvModeJump.setVisibility(View.GONE);
        // Copies the already formatted step text, so both labels always read the same.
        tvModeJump.setText(tvModeStep.getText());
        if (step == 0) ivStep.setImageResource(R.mipmap.ic_mode_step_0);
        else if (step == 1) ivStep.setImageResource(R.mipmap.ic_mode_step_1);
        else if (step == 2) ivStep.setImageResource(R.mipmap.ic_mode_step_2);
        else if (step == 3) ivStep.setImageResource(R.mipmap.ic_mode_step_3);
        else if (step == 4) ivStep.setImageResource(R.mipmap.ic_mode_step_4);
        else if (step == 5) ivStep.setImageResource(R.mipmap.ic_mode_step_5);
        else if (step == 6) ivStep.setImageResource(R.mipmap.ic_mode_step_6);
        else if (step == 7) ivStep.setImageResource(R.mipmap.ic_mode_step_7);
        else if (step == 8) ivStep.setImageResource(R.mipmap.ic_mode_step_8);
    }

    @Override
    public void onClick(View v) {
        // Each button sends a mode code to the charger; the screen changes only when the charger
        // reports the new mode back through a "mode" event. Buttons one and two ignore a repeat
        // click on the active mode, while three, lithium and recover resend it.
        if (v.getId() == R.id.tv_mode_one) {
            if (tvModeOne.isSelected()) return;
            BleManager.getInstance().setBatteryMode((byte) 0x01);
        } else if (v.getId() == R.id.tv_mode_two) {
            if (tvModeTwo.isSelected()) return;
            BleManager.getInstance().setBatteryMode((byte) 0x05);
        } else if (v.getId() == R.id.tv_mode_three) {
            BleManager.getInstance().setBatteryMode((byte) 0x03);
        } else if (v.getId() == R.id.tv_mode_lithium) {
            BleManager.getInstance().setBatteryMode((byte) 0x08);
        } else if (v.getId() == R.id.tv_mode_recover) {
            BleManager.getInstance().setBatteryMode((byte) 0x07);
        } else if (v.getId() == R.id.tv_mode_normal) {
            // Normal and cold pick the variant of the selected voltage family: one uses 1/2, two
            // uses 5/6 and three uses 3/4. If none is selected, nothing is sent.
            if (tvModeOne.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x01);
            if (tvModeTwo.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x05);
            if (tvModeThree.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x03);
        } else if (v.getId() == R.id.tv_mode_cold) {
            if (tvModeOne.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x02);
            if (tvModeTwo.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x06);
            if (tvModeThree.isSelected()) BleManager.getInstance().setBatteryMode((byte) 0x04);
        } else if (v.getId() == R.id.tv_mode_power) {
            BleManager.getInstance().setBatteryMode((byte) 0x09);
        } else if (v.getId() == R.id.iv_battery || v.getId() == R.id.lay_charging_up) {
            if (v.getId() == R.id.iv_battery) {

                if (curMode == 0) {     //充电桩未工作
                    binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
                } else {
                    BleManager.getInstance().setBatteryMode((byte) 0x00);
                }
            }
            binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.iv_mode_down) {
            binding.layChargeMode.getRoot().setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_mode_switcher) {
            startActivity(new Intent(this, SwitcherLB60ProActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mac = BleManager.getInstance().getConnectMac();
        if (mac != null)
            binding.topBar.setTitle(DaoSessionManager.getInstance().getDeviceNameAndModel(mac));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleManager.getInstance().disconnect(true);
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
    public boolean isAppointActivity() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    /**
     * Logs at error level under TAG, so these messages show in logcat with default filters.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
