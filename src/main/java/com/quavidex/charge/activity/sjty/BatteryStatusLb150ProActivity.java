/*
 * Shows the live state of a Bluetooth charger and lets the user pick a charge mode. onEvent
 * receives named EventBusMessages such as connect_status, mode, step, voltage, current,
 * percentage, errorcode and msg_event_batt_state. Each one updates the shared fields
 * batteryStatus, curMode, mStep, curVoltage and curCurrent, and formatIvMode, formatMode,
 * formatModeEnable or formatStep then redraws the buttons and labels from those fields. onClick
 * sends mode changes through BleManager. Voltage and current readings are also appended to a text
 * log that initData opens and onDestroy closes.
 */
package com.quavidex.charge.activity.sjty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavidex.charge.BaseActivity;
import com.quavidex.charge.R;
import com.quavidex.charge.activity.DeviceSettingActivity;
import com.quavidex.charge.activity.SwitcherLB150ProActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb150proBinding;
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

/**
 * Implements View.OnClickListener so that one onClick handles every mode button, the battery icon
 * and the panel toggles registered in initView.
 */
public class BatteryStatusLb150ProActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BatteryStatusLb150ProActivity";
    /**
     * 蓝牙设备断开状态
     */
    private final static byte BATTERY_STATUS_DISCONNECT = 0;

    /**
     * Set only by the connect_status event. While it is 0, percentage and current events are
     * ignored and formatModeEnable leaves the voltage-gated mode buttons disabled unless they are
     * selected.
     */
    private byte batteryStatus = BATTERY_STATUS_DISCONNECT; // 蓝牙连接状态
    /**
     * Forced to 0 when a step arrives while disconnected. Steps 1 and 2 start the current-blinking
     * handler, and formatStep maps steps 0 to 10 to step images.
     */
    private byte mStep; // 阶梯  步骤
    /**
     * Holds -1 until the first mode event and -2 after a nonzero error code, which makes
     * formatMode return at once. 0 is standby, and positive values are the mode numbers that
     * onClick sends.
     */
    private int curMode =-1; // 当前充电模式
    /**
     * Volts from the voltage event. It stays -1 until the first reading, so the current handler
     * writes no log line before then.
     */
    private float curVoltage = -1;
    /**
     * Cleared by the first handled voltage event, so the three battery state requests in that
     * branch go out once per activity instance.
     */
    private boolean isFirst = true;

    private ImageView ivMode, ivStep, ivBattery, ivError;// 充电图标
    private TextView tvModeStep, tvModeDetail, tvModeJump; // 步骤，简述，跳跃模式
    private TextView tvCurrent, tvVoltage, tvMode;
    private CircleSeekBar csbProgress;
    private TextView tvVoltageProgress;

    // 模式选择
    private TextView tvModeOne, tvModeTwo, tvModeThree;
    private TextView tvModeSwitcher;
    // 模式选择
    private TextView tvModeBatt_1, tvModeBatt_2, tvModeBatt_3;
    private TextView  tvModePower, tvModeLithium, tvModeRecover, tvModeJumpCharge;
    private TextView tvModeNormal, tvModeCold;
    //跳跃启动模块位移
    private TextView tvModePowerJump;
    private LinearLayout layModeJump;
    private View lineJump, linePower;

    private View viewEmpty;
    private View mLayoutCharging;

    private ActivityBatteryStatusLb150proBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBatteryStatusLb150proBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Order matters here. initView must fill the view fields before anything touches them, and
        // getScreenSize must set height before onResume calls setChargeModeHeight.
        initView();
        initTitle();
        initUI();
        initData();

        getScreenSize();
    }

    private void initView() {
        // Copies views from the included status, charging and mode layouts into fields. It then
        // registers this activity as the click listener for every view that onClick handles.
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
        viewEmpty = binding.viewEmpty;
        mLayoutCharging = binding.layoutCharging;
        tvModePowerJump = binding.layChargeMode.tvModePowerJump;
        tvModeSwitcher = binding.layChargeMode.tvModeSwitcher;

        tvModeBatt_1 = binding.layChargeMode.tvModeBatt1;
        tvModeBatt_2 = binding.layChargeMode.tvModeBatt2;
        tvModeBatt_3 = binding.layChargeMode.tvModeBatt3;

        layModeJump = binding.layChargeMode.layModeJump;
        lineJump = binding.layChargeMode.lineJump;
        linePower = binding.layChargeMode.linePower;


        tvModeJumpCharge = binding.layChargeMode.tvModeJumpCharge;
        tvModePower = binding.layChargeMode.tvModePower;
        tvModeThree = binding.layChargeMode.tvModeThree;
        tvModeTwo = binding.layChargeMode.tvModeTwo;
        tvModeOne = binding.layChargeMode.tvModeOne;
        binding.includeCharging.layChargingUp.setOnClickListener(this);
        binding.layChargeMode.ivModeDown.setOnClickListener(this);
        binding.layChargeMode.tvModeOne.setOnClickListener(this);
        binding.layChargeMode.tvModeTwo.setOnClickListener(this);
        binding.layChargeMode.tvModeThree.setOnClickListener(this);
        binding.layChargeMode.tvModeLithium.setOnClickListener(this);
        binding.layChargeMode.tvModePower.setOnClickListener(this);
        binding.layChargeMode.tvModePowerJump.setOnClickListener(this);
        binding.layChargeMode.tvModeRecover.setOnClickListener(this);
        binding.layChargeMode.tvModeJumpCharge.setOnClickListener(this);
        binding.layChargeMode.tvModeNormal.setOnClickListener(this);
        binding.layChargeMode.tvModeCold.setOnClickListener(this);
        binding.includeCharging.ivBattery.setOnClickListener(this);
        binding.layChargeMode.tvModeSwitcher.setOnClickListener(this);
    }

    @Override
    public boolean isAppointActivity() {
        return false;
    }

    private int height;

    /**
     * Stores the display height in pixels for setChargeModeHeight. On displays taller than 2000 px
     * the spacer viewEmpty is shown; otherwise it is removed from the layout.
     */
    private void getScreenSize() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        height = dm.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);

        if(height > 2000){
            viewEmpty.setVisibility(View.VISIBLE);
        }else{
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the mode panel after the next layout pass, once the on-screen position of
     * mLayoutCharging is known. For deviceModel 5 it uses half the screen minus 80dp; with height
     * 2400 and 80dp converting to 240 px, f is 960. Otherwise the panel fills from the top of
     * mLayoutCharging to the screen bottom, so a view starting at y 1500 gives 900.
     */
    private void setChargeModeHeight(boolean isModeFive){
        int height2 = AppUtils.Dp2Px(80);
        float f = height/2f - height2;
        mLayoutCharging.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is set once per
                // registration.
                mLayoutCharging.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] point = new int[2];
                mLayoutCharging.getLocationOnScreen(point);

                ViewGroup.LayoutParams layoutParams = binding.layChargeMode.getRoot().getLayoutParams();
                layoutParams.height = isModeFive ? (int) f : ((int) (height - point[1]));
                binding.layChargeMode.getRoot().setLayoutParams(layoutParams);
            }
        });
    }

    private void initUI() {
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    /**
     * Requests battery and error status one second after it is called. It then opens a log named
     * by the current yyyyMMddHHmmss time plus .txt, in a folder named by the stored model of the
     * connected address. password_check calls it again, so each check starts a new file.
     */
    private void initData() {
        // 进入页面后自动获取蓝牙设备电池状态和错误状态
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            BleManager.getInstance().getBatteryStatus();
            BleManager.getInstance().getErrorStatus();
        });
        String macAddress = BleManager.getInstance().getConnectMac();
        int deviceModel = DaoSessionManager.getInstance().queryModel(macAddress);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        createFile(deviceModel + "", time + ".txt");
    }

    private void initTitle() {
        // The left button closes the screen and the right one opens DeviceSettingActivity.
        // hideBaseTitle hides the base class title bar and returns false.
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent(BatteryStatusLb150ProActivity.this, DeviceSettingActivity.class);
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
     * The open log stream, shared by createFile, the voltage, current and TEST events, and
     * onDestroy. It is null until createFile opens it.
     */
    private FileOutputStream outStream;

    /**
     * Ensures the folder exists and prunes it. It then replaces outStream with a stream over the
     * new file and writes a header line.
     */
    private void createFile(String dirName, String time) {
        String path = this.getExternalCacheDir().getAbsolutePath();
        File appDir = new File(path, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // 最多保留 6 个日志文件，满了就删除最旧的
        File[] files = appDir.listFiles();
        // Pruning runs only when the folder holds exactly six entries. They are sorted oldest
        // first by modification time and the first is deleted, leaving five before the new file is
        // added.
        if (files != null && files.length == 6) {
            List<File> f = new ArrayList<>(Arrays.asList(files));
            Collections.sort(f, (o1, o2) -> o1.lastModified() < o2.lastModified() ? -1 : 1);
            f.get(0).delete();
        }

        File file = new File(appDir, time);
        file.setLastModified(System.currentTimeMillis());
        try {
            // Closes the stream from any earlier call, so that reopening on password_check does
            // not leave the previous file open.
            if (outStream != null) {
                outStream.close();
            }
            // Opening a stream truncates any file of the same name. Names have one-second
            // resolution.
            outStream = new FileOutputStream(file);
            outStream.write("LB150 Pro".getBytes(), 0, "LB150 Pro".getBytes().length);
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(EventBusMessage messageEvent) {
        super.onEvent(messageEvent);
        String message = messageEvent.message;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        switch (message) {
            case "password_error":
                finish();
                break;
            case "device_connected":
                // Without a connected address the screen closes. Otherwise, 500 ms later, the
                // password stored for that address is sent to the device for checking.
                String macAddress = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(macAddress)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    DaoSessionManager instance = DaoSessionManager.getInstance();
                    String pwd = instance.queryPassword(macAddress);
                    BleManager.getInstance().checkPassword(pwd.getBytes());
                });
                break;
            case "enable":
                byte enable = (byte) messageEvent.value;
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: "+isPause);
                initData();
                break;
            case "cancel_enable":
                // Requests the enable state again 500 ms after the cancel.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getEnableBattery());
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                // Requests the mode again 500 ms after the cancel.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().getBatteryMode());
                break;
            case "percentage":
                // Ignored while disconnected or in mode 0. At 100 the left padding is removed; any
                // other value gets 20dp, so 57 is shifted right and 100 is not.
                if (batteryStatus == BATTERY_STATUS_DISCONNECT || curMode == 0)return;
                byte percentage = (byte) messageEvent.value;
                if (percentage == 100){
                    tvVoltageProgress.setPadding(0,0,0,0);
                }else{
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20),0,0,0);
                }

                tvVoltageProgress.setText(percentage + "");
                csbProgress.setProgress(percentage);
                break;
            case "connect_status":
                // A status of 0 also sets curMode to 0 so formatIvMode shows standby. The interval
                // then emits 0, 1 and 2 at 0, 200 and 400 ms on the main thread, sending the mode,
                // step and enable requests in that order.
                batteryStatus = (byte) messageEvent.value;
                if (batteryStatus == 0){
                    curMode = 0;
                }
                formatIvMode();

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
            case "step":
                // A step reported while disconnected is treated as 0.
                mStep = (byte) messageEvent.value;
                if (batteryStatus == BATTERY_STATUS_DISCONNECT) {
                    mStep = 0;
                }
                // Clearing both message codes before posting 1001 keeps a single alternating chain
                // running even when step events repeat. Any other step stops the chain and leaves
                // tvCurrent to the current event.
                if (mStep == 1 || mStep == 2) {
                    handler.removeMessages(1001);
                    handler.removeMessages(1002);
                    handler.sendEmptyMessageDelayed(1001, 1000);
                } else {
                    handler.removeMessages(1001);
                    handler.removeMessages(1002);
                }
                formatStep(mStep);
                break;
            case "mode":
                // In mode 0 the three battery state requests go out 0, 100 and 200 ms apart. While
                // disconnected, any mode except 5 is forced to 0 before formatMode redraws.
                curMode = (byte) messageEvent.value;

                System.out.println("MSG_EVENT_MODE---------"+curMode);
                if(curMode == 0){
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    },100);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    },200);
                }
                if (batteryStatus == BATTERY_STATUS_DISCONNECT && curMode != 5) {
                    curMode = 0;
                }
                formatMode();
                break;
            case "errorcode":
                // A nonzero code shows the error icon, sets curMode to -2 so formatMode skips
                // redrawing, and disables the power jump and switcher buttons. A code of 0 hides
                // the icon and re-enables both.
                byte errorCode = (byte) messageEvent.value;
                ivError.setVisibility(errorCode == 0 ? View.INVISIBLE : View.VISIBLE);
                System.out.println("MSG_EVENT_MODE-----errorCode----"+errorCode);
                if (errorCode != 0){
                    curMode = -2;
                    tvModePowerJump.setEnabled(false);
                    tvModeSwitcher.setEnabled(false);
                }else{
                    tvModePowerJump.setEnabled(true);
                    tvModeSwitcher.setEnabled(true);
                }
                break;
            case "voltage":
                System.out.println("MSG_EVENT_VOLTAGE----11111"+curMode);
                // Readings are ignored until a mode has been received. The battery state requests
                // below go out on the first handled reading only.
                if(curMode == -1)return;
                if (isFirst) {
                    isFirst = false;
                    System.out.println("getBatt1----11111"+curMode);
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    },100);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    },200);
                }
                // The value is parsed as an integer in tenths of a volt, so 125 gives 12.5, shown
                // with one decimal.
                curVoltage = FormatUtils.littleEndianToInt((byte[]) messageEvent.value) / 10f;
                tvVoltage.setText( String.format("%.1f",curVoltage));
                formatModeEnable(curVoltage);
                // A log entry needs a current reading (curCurrent starts at -1) and an open
                // stream. The entry is the timestamp line followed by indented Voltage and Current
                // lines.
                if (curCurrent < 0 || outStream == null)break;
                try {
                    outStream.write(time.getBytes(), 0, time.getBytes().length);
                    outStream.write("\n".getBytes());
                    String value1 = "  Voltage: " + FormatUtils.littleEndianToInt((byte[]) messageEvent.value) / 10f + "\n";
                    String value2 = value1 + "  Current: " + curCurrent + "\n";
                    outStream.write(value2.getBytes(), 0, value2.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "current":
                // Ignored while disconnected or in mode 0. The value is in hundredths of an amp,
                // so 350 gives 3.50.
                if (batteryStatus == BATTERY_STATUS_DISCONNECT || curMode == 0)return;
                float f = FormatUtils.littleEndianToInt((byte[]) messageEvent.value) / 100f;
                // During steps 1 and 2 the blinking handler owns tvCurrent, so only curCurrent is
                // updated here.
                if (mStep != 1 && mStep != 2) {
                    if (curMode == 0){
                        tvCurrent.setText("--");
                    }else{
                        tvCurrent.setText(String.format("%.2f", f));
                    }
                }
                curCurrent = f;
                // curVoltage starts at -1, so no log line is written until the first voltage
                // reading has arrived.
                if (curVoltage < 0 || outStream == null)break;
                try {
                    outStream.write(time.getBytes(), 0, time.getBytes().length);
                    outStream.write("\n".getBytes());
                    String value1 = "  Voltage: " + curVoltage + "\n";
                    String value2 = value1 + "  Current: " + FormatUtils.littleEndianToInt((byte[]) messageEvent.value) / 100f + "\n";
                    outStream.write(value2.getBytes(), 0, value2.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "TEST":
                // Writes the given text to the log as it is, with no timestamp or newline added.
                String content = (String) messageEvent.value;
                try {
                    if (outStream != null) {
                        outStream.write(content.getBytes(), 0, content.getBytes().length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case "msg_event_batt_state":
                // The bytes become a hex string. Its prefix selects one of the three battery
                // buttons, and characters 4 to 6, the third byte, pick its state. 02 or 03 enable
                // the button with selector_mode_060, 01 enables it with bg_fd1600_4, and anything
                // else disables it with selector_mode. Strings shorter than 8 characters change no
                // button.
                String stateHex = StringHexUtils.Bytes2HexString((byte[]) messageEvent.value);
                if(stateHex.startsWith("2B") && stateHex.length()>=8){//电池1
                    if(stateHex.length()>=8){
                        String state_1 = stateHex.substring(4,6);
                        if (state_1.equals("02") || state_1.equals("03")){
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode_060);
                            tvModeBatt_1.setEnabled(true);
                        }else if (state_1.equals("01")){
                            tvModeBatt_1.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvModeBatt_1.setEnabled(true);
                        }else{
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode);
                            tvModeBatt_1.setEnabled(false);
                        }
                    }
                }else if(stateHex.startsWith("2C") && stateHex.length()>=8){//电池2
                    String state_2 = stateHex.substring(4,6);
                    if (state_2.equals("02") || state_2.equals("03")){
                        tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode_060);
                        tvModeBatt_2.setEnabled(true);
                    }else if (state_2.equals("01")){
                        tvModeBatt_2.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvModeBatt_2.setEnabled(true);
                    }else{
                        tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode);
                        tvModeBatt_2.setEnabled(false);
                    }
                }else if(stateHex.startsWith("2D") && stateHex.length()>=8){//电池3
                    String state_3 = stateHex.substring(4,6);
                    if (state_3.equals("02") || state_3.equals("03")){
                        tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode_060);
                        tvModeBatt_3.setEnabled(true);
                    }else if (state_3.equals("01")){
                        tvModeBatt_3.setBackgroundResource(R.drawable.bg_fd1600_4);
                        tvModeBatt_3.setEnabled(true);
                    }else{
                        tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode);
                        tvModeBatt_3.setEnabled(false);
                    }
                }
                // When all three battery buttons are disabled, the switcher gets the selector_mode
                // background; otherwise it gets selector_mode_060. Its enabled state is set by the
                // errorcode event.
                if(!tvModeBatt_1.isEnabled()&&!tvModeBatt_2.isEnabled()&&!tvModeBatt_3.isEnabled()){
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode);
                }else{
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode_060);
                }
                break;
        }
    }

    /**
     * Redraws after a change in batteryStatus. On 0 it shows standby, clears voltage, current and
     * progress, enables the power button for the device model and disables the other modes. If
     * mode 5 was active, its power button stays selected. Otherwise the power button is disabled
     * unless it is selected.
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

            if(deviceModel == 5){
                enableMode(tvModePowerJump);
            }else{
                enableMode(tvModePower);
            }

            tvModeOne.setEnabled(false);
            tvModeTwo.setEnabled(false);
            tvModeThree.setEnabled(false);
            tvModeRecover.setEnabled(false);
            tvModeJumpCharge.setEnabled(false);
            if(curMode == 5){
                if(deviceModel == 5){
                    tvModePowerJump.setSelected(true);
                }else{
                    tvModePower.setSelected(true);
                }
            }
        } else {
            if(deviceModel == 5){
                resetMode(tvModePowerJump);
            }else{
                resetMode(tvModePower);
            }
            ivBattery.setImageResource(curMode == BATTERY_STATUS_DISCONNECT ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        }
    }

    /**
     * Used by formatIvMode and formatMode to show -- for current and percentage and to empty the
     * progress ring.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Enables mode buttons by voltage range while connected and not in mode 5. At 12.5 V, One,
     * Three and Recover (2 to below 14), JumpCharge (2 to below 15) and Lithium (9.5 to below
     * 13.8) are enabled, while Two (14 to 28) is reset. At 24.0 V only Two is enabled.
     */
    private void formatModeEnable(float voltage) {
        System.out.println("formatModeEnable::"+voltage +"---"+curMode+"---"+batteryStatus);
        // In mode 0, power jump follows the reading: it is enabled at exactly 0 V and disabled
        // above. Mode 5 keeps it enabled and selected.
        if (voltage == 0 && curMode == 0) {
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(false);
        }else if(voltage > 0 && curMode == 0){
            tvModePowerJump.setEnabled(false);
            tvModePowerJump.setSelected(false);
        }else if(curMode == 5){
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(true);
        }

        if(curMode > 0){
            ivBattery.setImageResource(R.mipmap.ic_charging);
        }

        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
        } else {
            resetMode(tvModeOne);
            resetMode(tvModeThree);
        }
        if (voltage >= 14 && voltage <= 28 && curMode != 5 && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeTwo);
        } else {
            resetMode(tvModeTwo);
        }

        if (voltage >= 9.5f && voltage < 13.8f && curMode != 5 && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }

        if (voltage >= 2 && voltage < 14 && curMode != 5 && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeRecover);
        } else {
            resetMode(tvModeRecover);
        }

        if (voltage >= 2 && voltage < 15 && curMode != 5 && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeJumpCharge);
        } else {
            resetMode(tvModeJumpCharge);
        }
        // The active mode then overrides the voltage ranges. Modes 3, 4, 6, 7 and 8 keep One and
        // Three usable with Two off; modes 1 and 2 do the reverse and also turn off Lithium.
        if ((curMode == 3 || curMode == 4 || curMode == 6|| curMode == 7|| curMode == 8) && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeOne);
            enableMode(tvModeThree);
            resetMode(tvModeTwo);
        }
        if ((curMode == 1 || curMode == 2)  && batteryStatus != BATTERY_STATUS_DISCONNECT) {
            enableMode(tvModeTwo);
            resetMode(tvModeOne);
            resetMode(tvModeThree);
            resetMode(tvModeLithium);
        }
    }

    /**
     * Only enables and never disables, so it cannot undo a state set elsewhere.
     */
    private void enableMode(TextView tvMode) {
        if (!tvMode.isEnabled()) {
            tvMode.setEnabled(true);
        }
    }

    /**
     * Leaves a selected button enabled, so the active mode stays clickable while the others are
     * greyed out.
     */
    private void resetMode(TextView tvMode) {
        if (!tvMode.isSelected()) {
            tvMode.setEnabled(false);
        }
    }

    /**
     * Since && binds tighter than ||, the first branch runs when connected, or when disconnected
     * in a mode other than 0 and 5. The else branch covers a disconnected device in mode 0 or 5,
     * where only the power button is offered.
     */
    private void formatModeBlock() {
        if (curMode != BATTERY_STATUS_DISCONNECT && curMode != 5 || batteryStatus != BATTERY_STATUS_DISCONNECT) {
            if (deviceModel == 5) {
                resetMode(tvModePowerJump);
            } else {
                resetMode(tvModePower);
            }

            // Enables the button of the active mode's group, and sets the mode icon for groups 1
            // and 2, 3 and 4, and 9.
            if (curMode == 1 || curMode == 2){
                tvModeTwo.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_truck);
            }else if (curMode == 3 || curMode == 4){
                tvModeOne.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);
            }else if(curMode == 6){
                tvModeThree.setEnabled(true);
            }else if(curMode == 7){
                tvModeLithium.setEnabled(true);
            }else if (curMode == 8){
                tvModeRecover.setEnabled(true);
            }else if (curMode == 9){
                enableMode(tvModeJumpCharge);
                ivMode.setImageResource(R.mipmap.ic_mode_jump_charge);
            }

        } else {
            if (curMode == BATTERY_STATUS_DISCONNECT) {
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

        // Selection is recomputed from curMode on every call, so only the active mode's button is
        // marked. Normal and Cold are hidden for modes 0 and 5 to 9; Normal is selected for 1 and
        // 3, Cold for 2 and 4.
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

        tvModeNormal.setVisibility(curMode == 0 || curMode == 5 || curMode == 6 || curMode == 7 || curMode == 8 || curMode == 9 ? View.INVISIBLE : View.VISIBLE);
        tvModeCold.setVisibility(curMode == 0 || curMode == 5 || curMode == 6 || curMode == 7 || curMode == 8 || curMode == 9 ? View.INVISIBLE : View.VISIBLE);
        tvModeNormal.setSelected(curMode == 1 || curMode == 3);
        tvModeCold.setSelected(curMode == 2 || curMode == 4);

        // The standby icon needs both status and mode at 0. Otherwise the icon is visible only for
        // modes 1 to 4 and 9.
        if(batteryStatus ==0 && curMode == BATTERY_STATUS_DISCONNECT){
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
        }else{
            ivMode.setVisibility(curMode == 1 || curMode == 2 || curMode == 3 || curMode == 4 || curMode == 9 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Model of the connected device, read only in onResume. initData reads its own local copy for
     * the log folder name. Here, 5 decides which jump or power controls and button are used.
     */
    private int deviceModel;
    // 阶梯 1、2 时电流显示在 "0.00" 与实际电流之间每秒交替
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Messages 1001 and 1002 post each other one second apart. The chain runs until the
            // step event or onDestroy removes them.
            switch (msg.what) {
                case 1001:
                    if (curMode == 0){
                        tvCurrent.setText("--");
                    }else{
                        tvCurrent.setText("0.00");
                    }
                    handler.sendEmptyMessageDelayed(1002, 1000);
                    break;
                case 1002:
                    tvCurrent.setText(String.format("%.2f", curCurrent));
                    handler.sendEmptyMessageDelayed(1001, 1000);
                    break;
            }
        }
    };
    /**
     * Amps from the last current event. It is -1 until then, which blocks voltage log lines.
     */
    private float curCurrent = -1;

    /**
     * Redraws after a mode event. It returns at once in error state -2, then sets power jump
     * availability from curMode and curVoltage. Button states go to formatModeBlock, and then the
     * battery icon, mode title, detail text and step label are set.
     */
    private void formatMode() {
        if(curMode == -2)return;
        if(curMode == -1){
            tvModePowerJump.setEnabled(true);
        }else if(curMode == 0){
            tvModePowerJump.setEnabled(false);
        }

        if(curVoltage == 0 && curMode == 0){
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(false);
        }else if(curVoltage > 0 && curMode == 0){
            tvModePowerJump.setEnabled(false);
            tvModePowerJump.setSelected(false);
        }else if(curMode == 5){
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(true);
        }

        formatModeBlock();

        ivBattery.setImageResource(curMode == BATTERY_STATUS_DISCONNECT ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
        tvModeDetail.setVisibility(curMode == 1 || curMode == 2 || curMode == 3 || curMode == 4 || curMode == 6 ? View.VISIBLE : View.INVISIBLE);
        tvMode.setVisibility(curMode == 9 ? View.GONE : View.VISIBLE);

        // In mode 9 the step appears in tvModeJump instead of tvModeStep; step 0 hides it in both
        // cases.
        if (curMode == 9){
            tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        }else{
            tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }

        // Modes 1 and 3 show R.string.normal and modes 2 and 4 show cold_agm, with voltage_24
        // detail for 1 and 2 and voltage_12 for 3 and 4. Mode 9 needs no title because tvMode is
        // hidden for it.
        if (curMode == BATTERY_STATUS_DISCONNECT) {
            tvMode.setText(R.string.standby);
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
        } else if(curMode ==6){
            setModeDetailText();
        } else if(curMode ==7){
            tvMode.setText(R.string.lithium);
        }else if(curMode ==8){
            tvMode.setText(R.string.recover);
        }
    }

    private void setModeDetailText(){
        if(deviceModel == 5){
            tvMode.setText(R.string.agm_12v);
            tvModeDetail.setText("");
        }else{
            tvMode.setText(R.string.agm_12v);
            tvModeDetail.setText("");
        }
    }

    /**
     * Writes the step label and copies it to tvModeJump, which replaces tvModeStep in mode 9. The
     * step icon is left unchanged for steps outside 0 to 10.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));
        if(curMode == 9){
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        }else{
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
    protected void onDestroy() {
        super.onDestroy();
        BleManager.getInstance().disconnect(true);
        handler.removeCallbacksAndMessages(null);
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
    public void onClick(View v) {
        // Each mode button sends its mode number: One 3, Two 1, Three 6, Lithium 7, either power
        // button 5, Recover 8 and JumpCharge 9. One and Two do nothing if already selected.
        if (v.getId() == R.id.tv_mode_one) {
            if (tvModeOne.isSelected())return;
            BleManager.getInstance().setBatteryMode((byte) 3);
        }else if (v.getId() == R.id.tv_mode_two) {
            if (tvModeTwo.isSelected())return;
            BleManager.getInstance().setBatteryMode((byte) 1);
        }else if (v.getId() == R.id.tv_mode_three) {
            BleManager.getInstance().setBatteryMode((byte) 6);
        }else if (v.getId() == R.id.tv_mode_lithium) {
            BleManager.getInstance().setBatteryMode((byte) 7);
        } else if (v.getId() == R.id.tv_mode_power_jump ||v.getId() == R.id.tv_mode_power) {
            BleManager.getInstance().setBatteryMode((byte) 5);
        } else if (v.getId() == R.id.tv_mode_recover) {
            BleManager.getInstance().setBatteryMode((byte) 8);
        } else if (v.getId() == R.id.tv_mode_jump_charge) {
            BleManager.getInstance().setBatteryMode((byte) 9);
        } else if (v.getId() == R.id.tv_mode_normal) {
            // Normal and Cold choose the variant of the selected group. With One selected they
            // send 3 or 4, with Two selected 1 or 2, and nothing if neither is selected.
            if (tvModeOne.isSelected()){
                BleManager.getInstance().setBatteryMode((byte) 3);
            }
            if (tvModeTwo.isSelected()){
                BleManager.getInstance().setBatteryMode((byte) 1);
            }
        } else if (v.getId() == R.id.tv_mode_cold) {
            if (tvModeOne.isSelected()){
                BleManager.getInstance().setBatteryMode((byte) 4);
            }
            if (tvModeTwo.isSelected()){
                BleManager.getInstance().setBatteryMode((byte) 2);
            }
        } else if (v.getId() == R.id.tv_mode_switcher) {
            // Opens SwitcherLB150ProActivity.
            Intent intent = new Intent(BatteryStatusLb150ProActivity.this, SwitcherLB150ProActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_battery) {
            // The battery icon opens the mode panel in mode 0; in any other mode it sends mode 0.
            if (curMode == BATTERY_STATUS_DISCONNECT) {
                binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
            } else {
                BleManager.getInstance().setBatteryMode(BATTERY_STATUS_DISCONNECT);
            }
        } else if (v.getId() == R.id.lay_charging_up) {
            // The charging bar opens the mode panel and the down arrow closes it.
            binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_mode_down) {
            binding.layChargeMode.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the device model and title for the connected address and picks which jump or
        // power controls are shown. Without an address, deviceModel keeps its previous value.
        String macAddress = BleManager.getInstance().getConnectMac();
        if (macAddress != null) {
            DaoSessionManager instance = DaoSessionManager.getInstance();
            deviceModel = instance.queryModel(macAddress);
            binding.topBar.setTitle(instance.getDeviceNameAndModel(macAddress));

            if(deviceModel == 5){
                tvModeThree.setText(R.string.mode_12_agm);
                tvModePower.setVisibility(View.GONE);
                layModeJump.setVisibility(View.VISIBLE);
                lineJump.setVisibility(View.VISIBLE);
                linePower.setVisibility(View.GONE);
            }else{
                tvModeThree.setText(R.string.mode_12_agm);
                tvModePower.setVisibility(View.GONE);
            }
        }

        // Runs on every resume, registering a new one-shot layout listener each time.
        setChargeModeHeight(deviceModel == 5 ? true : false);
        // Before any mode is known, the battery buttons are disabled and power jump is enabled.
        if (curMode == -1){
            tvModeBatt_1.setEnabled(false);
            tvModeBatt_2.setEnabled(false);
            tvModeBatt_3.setEnabled(false);
            tvModePowerJump.setEnabled(true);
        }
    }

    private void logShow(String msg){
        // Logs at error level under TAG.
        Log.e(TAG,msg);
    }
}
