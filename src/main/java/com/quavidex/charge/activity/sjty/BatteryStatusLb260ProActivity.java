/*
 * Drives a live status screen for one charger connected over Bluetooth LE: it asks BleManager for
 * readings and turns the EventBusMessage replies handled in onEvent into mode, step, voltage,
 * current, charge level, error and battery-group views. The shared fields batteryStatus, curMode,
 * curVoltage, curCurrent and mStep are written by some events and read by others, so the order in
 * which replies arrive changes what is shown. Mode buttons are enabled from the reported voltage
 * and current mode, and a tap sends a new mode code to the device through setBatteryMode. Voltage
 * and current readings are also appended to a timestamped text file in the app's external cache.
 */
package com.quavidex.charge.activity.sjty;

import android.annotation.SuppressLint;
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
import com.quavidex.charge.activity.BatteryStatusHigh26Activity;
import com.quavidex.charge.activity.DeviceSettingActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb260proBinding;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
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
import java.util.concurrent.TimeUnit;

public class BatteryStatusLb260ProActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BatteryStatusHigh26Activity";
    private ActivityBatteryStatusLb260proBinding binding;

    /**
     * Battery connection state from the "connect_status" event; zero is treated as no battery,
     * which forces standby display, blanks readings and gates the current, percentage and step
     * updates.
     */
    private byte batteryStatus = 0;

    /**
     * Current device mode code: -1 until the first "mode" event, -2 after a non-zero error code,
     * otherwise the code reported by the device or forced to 0 when no battery is connected.
     */
    private int curMode = -1;
    /**
     * Last current in amps; it stays at -1 until the first "current" event, and "voltage" events
     * write no log line while it is still negative.
     */
    private float curCurrent = -1;
    private float curVoltage;
    /**
     * Last reported charge step, kept so formatMode can decide whether the step label is shown; it
     * is reset to 0 when no battery is connected.
     */
    private byte mStep;
    ImageView ivMode;
    TextView tvModeDetail, tvModeJump, tvMode;
    TextView tvModeStep;
    CircleSeekBar csbProgress;
    ImageView ivStep, ivBattery, ivError;
    //模式列表
    TextView tvModeNormal, tvModeCold, tvModeRecover;
    View mLayoutCharging;
    TextView tvModeSwitcher;
    TextView tvModeBatt_1;
    TextView tvModeBatt_2;
    TextView tvModeBatt_3;
    TextView tvModeSilentNight;
    TextView tvMode16vAgm, tvMode12vAgm, tvModePower, tvMode12, tvMode24, tvModeLithium12v, tvModeLithium16v, tvModeJumpCharge;
    /**
     * Open log file written by onEvent; createFile replaces it and onDestroy flushes and closes
     * it.
     */
    private FileOutputStream outStream;
    /**
     * Set on the first accepted voltage reading so the three battery-group state requests are sent
     * once after the screen opens.
     */
    private boolean isFirst=true;
    TextView tvVoltageProgress;
    TextView tvVoltage;
    TextView tvCurrent;
    /**
     * Device mode codes 0 to 12; the comparisons in this class use the same numbers, some written
     * as raw literals such as 5, 7 and 9.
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

        private int mode;

        MODE(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBatteryStatusLb260proBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // initView fills the view fields that onEvent and onResume use, so it has to run before
        // any event or resume handling.
        initView();
        initTitle();//初始化标题栏
        initUI();
        initData();
    }


    /**
     * Copies views from the generated binding into fields and routes every clickable mode, panel
     * and battery view to this activity's onClick.
     */
    private void initView() {
        tvVoltage = binding.includeStatus.tvVoltage;
        tvCurrent = binding.includeStatus.tvCurrent;

        ivMode = binding.includeStatus.ivMode;
       tvModeDetail= binding.includeStatus.tvModeDetail;
        tvModeJump= binding.includeStatus.tvModeJump;
       tvMode=binding.includeStatus.tvMode;
        tvModeStep=binding.includeStatus.tvModeStep;
        csbProgress=binding.csbProgress;
        tvVoltageProgress=binding.tvVoltageProgress;
        ivStep=binding.ivStep;


        ivBattery = binding.includeCharging.ivBattery;
        ivError = binding.ivError;

        tvModeRecover = binding.layChargeMode.tvModeRecover;
        tvModeNormal = binding.layChargeMode.tvModeNormal;
        tvModeCold = binding.layChargeMode.tvModeCold;

        mLayoutCharging = binding.layoutCharging;

        tvModeSwitcher=binding.layChargeMode.tvModeSwitcher;

        tvModeBatt_1 = binding.layChargeMode.tvModeBatt1;
        tvModeBatt_2 = binding.layChargeMode.tvModeBatt2;
        tvModeBatt_3 = binding.layChargeMode.tvModeBatt3;

        tvModeSilentNight = binding.layChargeMode.tvModeSilentNight;
        tvMode16vAgm = binding.layChargeMode.tvMode16vAgm;
        tvMode12vAgm = binding.layChargeMode.tvMode12vAgm;

        tvModeLithium12v = binding.layChargeMode.tvModeLithium12v;
        tvModeLithium16v = binding.layChargeMode.tvModeLithium16v;
        tvModeJumpCharge = binding.layChargeMode.tvModeJumpCharge;
        tvModePower = binding.layChargeMode.tvModePower;

        tvMode12 = binding.layChargeMode.tvMode12;
        tvMode24 = binding.layChargeMode.tvMode24;



        binding.includeCharging.layChargingUp.setOnClickListener(this);
        binding.layChargeMode.ivModeDown.setOnClickListener(this);

        binding.layChargeMode.tvMode12.setOnClickListener(this);
        binding.layChargeMode.tvMode24.setOnClickListener(this);
        binding.layChargeMode.tvModeRecover.setOnClickListener(this);
        binding.layChargeMode.tvModeJumpCharge.setOnClickListener(this);
        binding.layChargeMode.tvModePower.setOnClickListener(this);
        binding.layChargeMode.tvModeSilentNight.setOnClickListener(this);
        binding.layChargeMode.tvMode16vAgm.setOnClickListener(this);
        binding.layChargeMode.tvMode12vAgm.setOnClickListener(this);
        binding.layChargeMode.tvModeLithium12v.setOnClickListener(this);
        binding.layChargeMode.tvModeLithium16v.setOnClickListener(this);
        binding.layChargeMode.tvModeNormal.setOnClickListener(this);
        binding.layChargeMode.tvModeCold.setOnClickListener(this);

        binding.includeCharging.ivBattery.setOnClickListener(this);

        binding.layChargeMode.tvModeSwitcher.setOnClickListener(this);

    }



    /**
     * Schedules the first battery-status and error-status requests one second later on RxJava's
     * timer scheduler, then opens a new log file; it runs again after each "password_check" event.
     */
    private void initData() {
        //延时获取电池状态和错误状态
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    BleManager.getInstance().getBatteryStatus();
                    BleManager.getInstance().getErrorStatus();
                });

        // The stored model number for the connected MAC names the log folder, so each model keeps
        // its own set of files.
        String connectMac = BleManager.getInstance().getConnectMac();
        int queryModel = DaoSessionManager.getInstance().queryModel(connectMac);
        // The file name is the current time as 14 digits, year through seconds, plus ".txt", so
        // names sort in creation order.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        String nowDateTime = df.format(System.currentTimeMillis());//获取时间
        String newFileName =  nowDateTime + ".txt";

        createFile( queryModel + "",newFileName);
    }

    /**
     * Back closes the screen, the right button opens device settings, and the title is the stored
     * name and model for the connected MAC.
     */
    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent(BatteryStatusLb260ProActivity.this, DeviceSettingActivity.class);
                startActivity(intent);
            }

            // Calls setTitleBar(false) on the base activity and returns false to the toolbar.
            @Override
            public boolean hideBaseTitle() {
                setTitleBar(false);
                return false;
            }
        });
        binding.topBar.setRight(R.mipmap.ic_device_setting, 0);
        String connectMac = BleManager.getInstance().getConnectMac();
        binding.topBar.setTitle(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
    }
    /**
     * 创建文件夹和文件
     */
    private void createFile(String model,String name) {
        // Creates the per-model log folder under the external cache, removes the oldest file when
        // six already exist, then opens a new file and writes a header line.
        File dir, file;
        // 第一步: 创建文件夹
        String path = getExternalCacheDir().getAbsolutePath();
        dir = new File(path, model);
        if (!dir.exists()) {//如果不存在才创建文件夹
            dir.mkdirs();
        }
        // 第二步: 如果文件个数达到6个就删除最旧的文件
        File[] files = dir.listFiles();
        // The pruning runs only when the count is exactly six, so one file is removed and one
        // created, leaving six; a folder already above six is not trimmed here.
        if (files != null && files.length == 6) {
            List<File> fileList = new ArrayList<>(Arrays.asList(files));
            Collections.sort(fileList, (file1, file2) -> {
                if (file1.lastModified() < file2.lastModified()) {
                    return -1;
                } else {
                    return 1;
                }
            });
            // After the ascending sort by lastModified, index 0 is the oldest file.
            fileList.get(0).delete();
        }
        // 第三步: 创建文件
        file = new File(dir, name);
        file.setLastModified(System.currentTimeMillis());
        try {
            // A second call, for example after a repeated password check, closes the earlier
            // stream before opening the new one so only one file stays open.
            if (outStream != null) {
                outStream.close();
                outStream = null;
            }
            // FileOutputStream without the append flag truncates any existing file of the same
            // name.
            outStream = new FileOutputStream(file);
            String s = "LB260 Pro" ;
            outStream.write(s.getBytes(), 0, s.getBytes().length);
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Dispatches on the event's message string; each case casts value.value to the type that
     * message carries, a byte, a byte array or a String.
     */
    @Override
    public void onEvent(EventBusMessage value) {
        super.onEvent(value);
        String message = value.message;
        // One timestamp per event, used as the first line of each log record written below.
        String nowDateTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(System.currentTimeMillis());
        switch (message) {
            case "connect_status":
                // A zero status forces standby before formatIvMode redraws the header, so a stale
                // mode is not shown without a battery.
                batteryStatus = (byte) value.value;
                if (batteryStatus == 0) curMode = 0;
                formatIvMode();
                // intervalRange emits 0, 1 and 2 at 0, 200 and 400 ms on the main thread, spacing
                // the mode, step and output-enable requests rather than sending them together.
                Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(i -> {
                            if (i == 0) {
                                BleManager.getInstance().getBatteryMode();//获取模式
                            } else if (i == 1) {
                                BleManager.getInstance().getBatteryStep();
                            } else if (i == 2) {
                                BleManager.getInstance().getEnableBattery();
                            }
                        });
                break;
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                // Without a connected MAC there is no stored password to look up, so the screen
                // closes.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                //延时发送密码验证
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(disposable -> {
                            // After a 500 ms delay the password stored for this MAC is sent as its
                            // string bytes; a "password_check" or "password_error" event follows
                            // from elsewhere.
                            String password = DaoSessionManager.getInstance().queryPassword(connectMac);
                            BleManager.getInstance().checkPassword(password.getBytes());
                        });
                break;
            case "enable"://是否启用电池输出
                // Only a non-zero value changes the icon, to the disabled charging image; a zero
                // value leaves the icon as it was.
                if ((byte) value.value != 0) {
                    ivBattery.setImageResource(R.mipmap.ic_charging_disable);
                }
                break;
            case "cancel_enable"://是否启用电池输出
                // A cancelled enable request is answered by querying the output state again after
                // 500 ms.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(disposable -> {
                            BleManager.getInstance().getEnableBattery();
                        });
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // A passed check re-requests status and errors and opens a fresh log file.
                initData();
                break;
            case "password_error":
                finish();//退出界面
                break;
            case "mode"://模式
                byte battMode = (byte) value.value;
                curMode = battMode;
                // With no battery, any reported mode except power supply is shown as standby; for
                // example a reported 3 becomes 0, while 6 stays 6.
                if (batteryStatus == 0) {
                    if (curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode()) {//未连接电池时切换到待机
                        curMode=0;
                    }
                }
                // In standby the three battery-group states are requested at 0, 100 and 200 ms,
                // each reply arriving as a "msg_event_batt_state" event.
                if(curMode==0) {
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    }, 200);
                }
                formatMode();
                break;
            case "cancel_mode"://模式
                logShow("MSG_EVENT_CANCEL_MODE");
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(disposable -> {
                            BleManager.getInstance().getBatteryMode();
                        });
                break;
            case "voltage"://电压
                // Until the first mode arrives curMode is -1 and the voltage is ignored; after an
                // error curMode is -2, which still passes this check.
                if (curMode == -1) return;//防止刚进入界面，模式没有加载好,导致显示不对
                byte[] bytes = (byte[]) value.value;
                int result = FormatUtils.littleEndianToInt(bytes);
                // The decoded integer is in tenths of a volt, so a raw 126 becomes 12.6 V.
                curVoltage = result / 10.0f;
                // With no battery the stored voltage is still updated and still drives
                // formatModeEnable, but "--" is displayed.
                if (batteryStatus == 0) {
                    tvVoltage.setText("--");
                } else {
                    tvVoltage.setText(String.format("%.1f", curVoltage));
                }
                formatModeEnable(curVoltage);
                // The first accepted voltage reading also sends the battery-group requests with
                // the same 0, 100 and 200 ms spacing used for standby.
                if(isFirst){
                    isFirst=false;
                    System.out.println("getBatt1----11111"+curMode);
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    }, 200);
                }
                // Each record is the timestamp line followed by the new voltage and the last known
                // current, both indented by two spaces.
                if (curCurrent < 0f || outStream == null) return;//还没有收到电流时不写日志
                try {
                outStream.write(nowDateTime.getBytes(), 0, nowDateTime.getBytes().length);
                outStream.write("\n".getBytes());
                String msg10 = "  Voltage: " + FormatUtils.littleEndianToInt(bytes) / 10.0f + "\n";
                msg10 += "  Current: " + curCurrent + "\n";
                outStream.write(msg10.getBytes(), 0, msg10.getBytes().length);
            } catch (IOException e) {
                e.printStackTrace();
            }
                break;
            case "current"://电流
                // No current is shown without a battery or in standby, so the "--" set by
                // resetCProgress stays.
                if (noUpdate()) return;
                bytes = (byte[]) value.value;
                result = FormatUtils.littleEndianToInt(bytes);
                // The decoded integer is in hundredths of an amp, so a raw 250 becomes 2.50 A.
                curCurrent = result / 100.0f;
                tvCurrent.setText(String.format("%.2f", curCurrent));
                // In pulsed ranges the displayed value is replaced by 0.00 shortly after being
                // shown.
                setPulseCurrent();
                // Current records carry the last known voltage, which stays 0 until the first
                // voltage event has been accepted.
                if (outStream == null) break;
                try {
                outStream.write(nowDateTime.getBytes(), 0, nowDateTime.getBytes().length);
                outStream.write("\n".getBytes());
                String msg11 = "  Voltage: " + curVoltage + "\n";
                msg11 += "  Current: " + FormatUtils.littleEndianToInt(bytes) / 100.0f + "\n";
                outStream.write(msg11.getBytes(), 0, msg11.getBytes().length);
            } catch (IOException e) {
                e.printStackTrace();
            }
                break;
            case "percentage"://剩余电量百分比
                if (noUpdate()) return;
                int percentage = (byte) value.value;
                // The level drives both the circular bar and its label; 100 gets no left padding
                // and every other value 20 dp.
                if (percentage == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }

                tvVoltageProgress.setText(percentage + "");
                csbProgress.setProgress(percentage);
                break;
            case "step"://阶段
                int step = (byte) value.value;
                mStep = (byte) step;
                // The reported step is overwritten with 0 when no battery is connected, which
                // hides the step label and shows the step-0 image.
                if (batteryStatus == 0) mStep = 0;
                formatStep(mStep);
                break;
            case "errorcode"://异常
                int errorCode = (byte) value.value;
                // A non-zero code shows the error icon and locks power-supply and switcher; a zero
                // code unlocks both but leaves curMode at -2 until the next "mode" event.
                ivError.setVisibility(errorCode != 0 ? View.VISIBLE : View.INVISIBLE);
                if (errorCode != 0) {
                    // -2 fails isMode12 and isMode24 and the explicit checks in formatModeBlock,
                    // so the normal and cold buttons hide when the mode view is next redrawn.
                    curMode = -2;//用于设置模式不可用
                    tvModePower.setEnabled(false);
                    tvModeSwitcher.setEnabled(false);
                } else {
                    tvModePower.setEnabled(true);
                    tvModeSwitcher.setEnabled(true);
                }
                break;
            case "TEST":
                // The payload is written to the log as given, without timestamp or newline.
                String format = (String) value.value;
                if (outStream == null) break;
                try {
                    outStream.write(format.getBytes(), 0, format.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "msg_event_batt_state":
                byte[] data = (byte[]) value.value;
                // Each byte becomes two hex characters, so the length of at least 8 means at least
                // four bytes, and the prefix is the first byte.
                String batt_state = StringHexUtils.Bytes2HexString(data);

                // Frames starting 2B, 2C and 2D update the first, second and third battery-group
                // buttons; any other prefix changes none of them.
                if (batt_state.startsWith("2B") && batt_state.length() >= 8){//电池组1状态信息

                    if (batt_state.length() >= 8) {
                        // Characters 4 and 5 are the third byte, the group's state value.
                        String mode_6 = batt_state.substring(4, 6);//hex
                        // States 02 and 03 and state 01 each enable the button with different
                        // backgrounds; every other value disables it and restores the default
                        // background.
                        if (mode_6.equals("02") || mode_6.equals("03")){
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode_060);
                            tvModeBatt_1.setEnabled(true);
                        }else if (mode_6.equals("01")){//有电池连接
                            tvModeBatt_1.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvModeBatt_1.setEnabled(true);
                        }else {
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode);
                            tvModeBatt_1.setEnabled(false);
                        }
                    }
                }else if (batt_state.startsWith("2C") && batt_state.length() >= 8){//电池组2 状态信息

                    String mode_6 = batt_state.substring(4, 6);//hex
                    if (mode_6.equals("02") || mode_6.equals("03")){
                        tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode_060);
                        tvModeBatt_2.setEnabled(true);
                    }else if (mode_6.equals("01")){//有电池连接
                        tvModeBatt_2.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvModeBatt_2.setEnabled(true);
                    }else {
                        tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode);
                        tvModeBatt_2.setEnabled(false);
                    }
                }else if (batt_state.startsWith("2D") && batt_state.length() >= 8){//电池组3 状态信息

                    String mode_6 = batt_state.substring(4, 6);//hex
                    if (mode_6.equals("02") || mode_6.equals("03")){
                        tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode_060);
                        tvModeBatt_3.setEnabled(true);
                    }else if (mode_6.equals("01")){//有电池连接
                        tvModeBatt_3.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvModeBatt_3.setEnabled(true);
                    }else {
                        tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode);
                        tvModeBatt_3.setEnabled(false);
                    }
                }

                // The switcher background reflects whether any of the three group buttons is
                // currently enabled, including ones set by earlier frames.
                if (tvModeBatt_1.isEnabled() || tvModeBatt_2.isEnabled() || tvModeBatt_3.isEnabled()){
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode_060);
                }else {
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode);
                }

                break;
        }

    }

    /**
     * 模式不更新数据
     *
     * @return
     */
    private boolean noUpdate() {
        // True when no battery is connected or the device is in standby; current and percentage
        // events are then ignored.
        return batteryStatus == 0 || curMode == BatteryStatusHigh26Activity.MODE.STANDBY.getMode();
    }

    /**
     * When hasPulse holds, the current label is reset to 0.00 after 450 ms on the main thread, so
     * each reading shows briefly.
     */
    private void setPulseCurrent() {
        if (!hasPulse()) return;
        Observable.timer(450, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvCurrent.setText("0.00");
                });
    }

    /**
     * Inclusive voltage windows per mode: 12 V, 12 V AGM and silent night use 2.0 to 10.5 V, 16 V
     * AGM 2.0 to 14.1 V, 24 V modes 14.0 to 21.0 V; for example 12 V normal at 8.0 V returns true
     * and at 11.0 V false.
     */
    private boolean hasPulse() {
        if (isMode12() ||
                curMode == BatteryStatusHigh26Activity.MODE.AGM_12.getMode() ||
                curMode == BatteryStatusHigh26Activity.MODE.SILENT_NIGHT.getMode()) {
            if (curVoltage >= 2.0f && curVoltage <= 10.5f) {
                return true;
            }
        }
        if (curMode == BatteryStatusHigh26Activity.MODE.AGM_16.getMode()) {
            if (curVoltage >= 2.0f && curVoltage <= 14.1f) {
                return true;
            }
        }
        if (isMode24()) {
            if (curVoltage >= 14.0f && curVoltage <= 21.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws the header and button states after a connect-status change: without a battery it
     * shows standby and clears readings, with one it shows the mode icon and sets the battery icon
     * from curMode.
     */
    private void formatIvMode() {
        if (batteryStatus == 0) {
            ivMode.setVisibility(View.GONE);
            tvMode.setText(R.string.standby);
            tvModeDetail.setVisibility(View.INVISIBLE);
            tvVoltage.setText("--");
            resetCProgress();
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
            tvModeStep.setVisibility(View.INVISIBLE);
            tvModeJump.setVisibility(View.GONE);
            // Power supply stays usable without a battery, while the charging modes are disabled
            // outright, even when selected.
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
            // A selected power-supply mode stays highlighted while every charging mode is
            // disabled.
            if (curMode == BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode()) {
                tvModePower.setSelected(true);
            }
        } else {
            ivMode.setVisibility(View.VISIBLE);

            // resetMode leaves the power button enabled if it is selected, so an active
            // power-supply mode can still be seen.
            resetMode(tvModePower);
            ivBattery.setImageResource(curMode == 0 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * 通过电压更新模式可用
     *
     * @param voltage
     */
    private void formatModeEnable(float voltage) {
        // Enables mode buttons whose voltage window contains the reading; all need a battery and a
        // mode other than power supply, and resetMode keeps a selected button enabled. At 12.6 V:
        // the 12 V group, lithium 12 V, jump charge and the 16 V pair are enabled and 24 V is not.
        if (voltage >= 2 && voltage <= 14 && curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode() && batteryStatus != 0) {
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
        // The 24 V button uses the window above 14 V up to 28 V, so 14.0 V counts as 12 V and 14.1
        // V as 24 V.
        if (voltage > 14 && voltage <= 28 && curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode() && batteryStatus != 0) {
            enableMode(tvMode24);
        } else {
            resetMode(tvMode24);
        }

        // Lithium 12 V uses 9.5 V up to, but not including, 13.8 V.
        if (voltage >= 9.5 && voltage < 13.8 && curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode() && batteryStatus != 0) {
            enableMode(tvModeLithium12v);
        } else {
            resetMode(tvModeLithium12v);
        }

        // Jump charge uses 2 V up to, but not including, 15 V.
        if (voltage >= 2 && voltage < 15 && curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode() && batteryStatus != 0) {
            enableMode(tvModeJumpCharge);
        } else {
            resetMode(tvModeJumpCharge);
        }

        // 16 V AGM and lithium 16 V share 2 V up to, but not including, 18 V.
        if (voltage >= 2 && voltage < 18 && curMode != BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode() && batteryStatus != 0) {
            enableMode(tvMode16vAgm);
            enableMode(tvModeLithium16v);
        } else {
            resetMode(tvMode16vAgm);
            resetMode(tvModeLithium16v);
        }
        // These mode overrides run after the voltage windows, so in a 12 V family mode the 12 V
        // group and 16 V pair stay enabled and 24 V is disabled whatever the voltage.
        if (isMode12() || curMode == 5 || curMode == 7 || curMode == 9/*12V模式、静夜模式、12V AGM和恢复模式*/) {
            enableMode(tvMode12);
            enableMode(tvModeSilentNight);
            enableMode(tvMode12vAgm);
            enableMode(tvMode16vAgm);
            enableMode(tvModeLithium16v);
            resetMode(tvMode24);
        }
        // In a 24 V mode the 24 V button is forced on and the 12 V group off, again overriding the
        // voltage windows.
        if (isMode24()) {
            enableMode(tvMode24);
            resetMode(tvMode12);
            resetMode(tvModeSilentNight);
            resetMode(tvMode12vAgm);
        }
    }

    /**
     * Enables a mode button if it is disabled; it never disables one.
     */
    private void enableMode(TextView tv) {
        if (!tv.isEnabled()) tv.setEnabled(true);
    }

    /**
     * Disables a mode button unless it is selected, so the active mode stays enabled whatever the
     * voltage says.
     */
    private void resetMode(TextView tv) {
        if (!tv.isSelected()) tv.setEnabled(false);
    }

    /**
     * Sets the mode icon, enables the active mode's button, sets each button's selected state from
     * curMode, and decides whether the normal/cold pair and the icon are visible.
     */
    private void formatModeBlock() {
        // The icon is cleared first so modes that set no image here, such as 7 and 9, show
        // nothing.
        ivMode.setImageBitmap(null);
        // Standby or power supply with no battery only touches the power button and, for standby,
        // the step views.
        if ((curMode == BatteryStatusHigh26Activity.MODE.STANDBY.getMode() || curMode == BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode()) && batteryStatus == 0) {
            if(curMode == BatteryStatusHigh26Activity.MODE.STANDBY.getMode()){
                ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
                tvModeStep.setVisibility(View.INVISIBLE);
                tvModeJump.setVisibility(View.GONE);
            }
            enableMode(tvModePower);
        } else {
            resetMode(tvModePower);
            // With a battery, or in any other mode, the active mode's button is enabled and its
            // icon chosen; codes outside 1 to 12 match none of the branches.
            if (isMode24()) {
                tvMode24.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_truck);
            } else if (isMode12()) {
                tvMode12.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            } else if (curMode == BatteryStatusHigh26Activity.MODE.SILENT_NIGHT.getMode()) {
                tvModeSilentNight.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            } else if (curMode == BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode()) {
                tvModePower.setEnabled(true);
            } else {
                if (curMode == 7) {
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
        }
        // Selected flags are set from curMode after enabling, so exactly the buttons for the
        // current code are selected and all others cleared.
        tvMode12.setSelected(isMode12());
        tvMode24.setSelected(isMode24());
        tvModeSilentNight.setSelected(curMode == 5);
        tvModePower.setSelected(curMode == 6);
        tvMode12vAgm.setSelected(curMode == 7);
        tvMode16vAgm.setSelected(curMode == 8);
        tvModeRecover.setSelected(curMode == 9);
        tvModeLithium12v.setSelected(curMode == 10);
        tvModeLithium16v.setSelected(curMode == 11);
        tvModeJumpCharge.setSelected(curMode == 12);

        // The normal and cold buttons appear only for the four 12 V and 24 V codes, since they
        // pick a variant of the selected voltage.
        tvModeNormal.setVisibility(hasColdOrNormalMode() && curMode != -1 && curMode != -2 ? View.VISIBLE : View.INVISIBLE);
        tvModeCold.setVisibility(hasColdOrNormalMode() && curMode != -1 && curMode != -2 ? View.VISIBLE : View.INVISIBLE);
        tvModeNormal.setSelected(curMode == 1 || curMode == 3);
        tvModeCold.setSelected(curMode == 2 || curMode == 4);

        // Standby shows the standby icon without a battery and hides the icon with one; other
        // codes show it for 1 to 5, 8 and 10 to 12.
        if (curMode == 0) {
            if (batteryStatus == 0){
                ivMode.setVisibility(View.VISIBLE);
                ivMode.setImageResource(R.mipmap.ic_standby);
            }else {
                ivMode.setVisibility(View.GONE);
            }
        } else {
            ivMode.setVisibility(hasModeLogo() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True for codes 3 and 4.
     */
    public boolean isMode12() {
        return curMode == BatteryStatusHigh26Activity.MODE.COLD_12.getMode() || curMode == BatteryStatusHigh26Activity.MODE.NORMAL_12.getMode();
    }

    /**
     * True for codes 1 and 2.
     */
    public boolean isMode24() {
        return curMode == BatteryStatusHigh26Activity.MODE.COLD_24.getMode() || curMode == BatteryStatusHigh26Activity.MODE.NORMAL_24.getMode();
    }

    private boolean hasColdOrNormalMode() {
        return isMode12() || isMode24();
    }

    /**
     * Mode codes that have an icon; 6, 7 and 9 and any code outside 1 to 12 return false.
     */
    private boolean hasModeLogo() {
        return curMode == 1 || curMode == 2 || curMode == 3 || curMode == 4 || curMode == 5 || curMode == 8 || curMode == 10 || curMode == 11 || curMode == 12;
    }

    /**
     * Full redraw after a "mode" event: buttons and icon first, then battery icon, mode text and
     * which step label is used.
     */
    private void formatMode() {
        formatModeBlock();

        // The battery icon shows the disabled image in standby and the charging image for every
        // other code, including -2.
        ivBattery.setImageResource(curMode == BatteryStatusHigh26Activity.MODE.STANDBY.getMode() ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        tvMode.setVisibility(curMode == BatteryStatusHigh26Activity.MODE.JUMP_CHARGE.getMode() ? View.GONE : View.VISIBLE);
        // Jump charge hides the mode text and shows the step through tvModeJump; other modes use
        // tvModeStep, hidden while mStep is 0.
        if (curMode == BatteryStatusHigh26Activity.MODE.JUMP_CHARGE.getMode()) {
            tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);//跳充模式下隐藏阶段
        } else {
            tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }
        // Text and detail are cleared first, so jump charge and any unmatched code show no mode
        // text.
        tvMode.setText("");
        tvModeDetail.setVisibility(View.INVISIBLE);
        // Standby also blanks current and charge level; 12 V and 24 V modes add a voltage detail
        // line.
        if (curMode == BatteryStatusHigh26Activity.MODE.STANDBY.getMode()) {
            tvMode.setText(R.string.standby);
            resetCProgress();
        } else if (curMode == BatteryStatusHigh26Activity.MODE.NORMAL_24.getMode()) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.COLD_24.getMode()) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.NORMAL_12.getMode()) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.COLD_12.getMode()) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setVisibility(View.VISIBLE);
            tvModeDetail.setText(R.string.voltage_12);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.SILENT_NIGHT.getMode()) {
            tvMode.setText(R.string.silent_night_flash);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode()) {
            tvMode.setText(R.string.mode_power_supply);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.AGM_12.getMode()) {
            tvMode.setText(R.string.agm_12v);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.AGM_16.getMode()) {
            tvMode.setText(R.string.agm_16v);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.RECOVER.getMode()) {
            tvMode.setText(R.string.recover);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.LITHIUM_12.getMode()) {
            tvMode.setText(R.string.lithium_12v);
        } else if (curMode == BatteryStatusHigh26Activity.MODE.LITHIUM_16.getMode()) {
            tvMode.setText(R.string.lithium_16v);
        }
    }

    /**
     * Shows the step in the label that suits the mode and picks the step image.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        // The same formatted step text is copied into tvModeJump, so switching into jump charge
        // shows the current step without waiting for a new step event.
        tvModeStep.setText(getString(R.string.mode_step, step));
        if(curMode==BatteryStatusHigh26Activity.MODE.JUMP_CHARGE.getMode()) {
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);//跳充模式下隐藏阶段
        }else{
            tvModeJump.setVisibility(View.GONE);
        }
        tvModeJump.setText(tvModeStep.getText());

        // Steps 0 to 10 each have an image; any other value leaves the previous image in place.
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

    /**
     * Mode taps only send a mode code to the device; the buttons are redrawn when the next "mode"
     * event arrives.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mode_12) {
            // A tap on an already selected 12 V or 24 V button sends nothing.
            if (tvMode12.isSelected()) return;
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.NORMAL_12.getMode());
        } else if (v.getId() == R.id.tv_mode_24) {
            if (tvMode24.isSelected()) return;
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.NORMAL_24.getMode());
        } else if (v.getId() == R.id.tv_mode_recover) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.RECOVER.getMode());
        } else if (v.getId() == R.id.tv_mode_jump_charge) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.JUMP_CHARGE.getMode());
        } else if (v.getId() == R.id.tv_mode_power) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.POWER_SUPPLY.getMode());
        } else if (v.getId() == R.id.tv_mode_silent_night) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.SILENT_NIGHT.getMode());
        } else if (v.getId() == R.id.tv_mode_16v_agm) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.AGM_16.getMode());
        } else if (v.getId() == R.id.tv_mode_12v_agm) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.AGM_12.getMode());
        } else if (v.getId() == R.id.tv_mode_lithium_12v) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.LITHIUM_12.getMode());
        } else if (v.getId() == R.id.tv_mode_lithium_16v) {
            BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.LITHIUM_16.getMode());
        } else if (v.getId() == R.id.tv_mode_normal) {
            // Normal and cold choose the 12 V or 24 V variant from whichever voltage button is
            // selected; with neither selected, nothing is sent.
            if (tvMode12.isSelected())
                BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.NORMAL_12.getMode());
            if (tvMode24.isSelected())
                BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.NORMAL_24.getMode());
        } else if (v.getId() == R.id.tv_mode_cold) {
            if (tvMode12.isSelected())
                BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.COLD_12.getMode());
            if (tvMode24.isSelected())
                BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.COLD_24.getMode());
        } else if (v.getId() == R.id.iv_battery) {
            // In standby the battery icon opens the mode panel; in any other mode it sends the
            // standby code.
            if(curMode==0){
                binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
            }else {
                BleManager.getInstance().setBatteryMode((byte) BatteryStatusHigh26Activity.MODE.STANDBY.getMode());
            }
        } else if (v.getId() == R.id.lay_charging_up) {
            binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_mode_down) {
            binding.layChargeMode.getRoot().setVisibility(View.GONE);
        }else if (v.getId() == R.id.tv_mode_switcher) {
            startActivity(new Intent(BatteryStatusLb260ProActivity.this,SwitcherLB260ProActivity.class));
        }
    }

    /**
     * Disconnects the device on leaving the screen, then flushes and closes the log file if one
     * was opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleManager.getInstance().disconnect(true);
        // 关闭输出流
        if (outStream == null) return;
        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void logShow(String tag) {
        Log.e(TAG, tag);
    }


    /**
     * BaseActivity hook; this screen returns false.
     */
    @Override
    public boolean isAppointActivity() {
        return false;
    }

    /**
     * BaseActivity hook; this screen returns true.
     */
    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    /**
     * Each resume hides the mode icon and disables the three battery-group buttons until new state
     * frames enable them again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ivMode.setVisibility(View.GONE);
        tvModeBatt_1.setEnabled(false);
        tvModeBatt_2.setEnabled(false);
        tvModeBatt_3.setEnabled(false);
    }

    private void initUI() {
    }

}
