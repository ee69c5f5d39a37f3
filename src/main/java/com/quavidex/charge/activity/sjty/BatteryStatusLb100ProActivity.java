/*
 * Drives a live status screen for a connected charger. String-keyed EventBus messages arriving in
 * onEvent update shared state (connection status, mode, step, voltage, current), and the format
 * methods redraw the mode, step and voltage views from that state. On device_connected the stored
 * password is sent; password_check then runs initData, which queries status and error and opens a
 * per-session log file, and connect_status in turn queries mode, step and enable. Mode buttons are
 * enabled from the measured voltage, and clicks send mode codes through BleManager.
 * Voltage/current pairs are appended with timestamps to the log until onDestroy closes it.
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
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavidex.charge.BaseActivity;
import com.quavidex.charge.R;
import com.quavidex.charge.activity.DeviceSettingActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb100proBinding;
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

public class BatteryStatusLb100ProActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BatteryStatusLb100ProActivity";
    private ActivityBatteryStatusLb100proBinding binding;
    /**
     * Model number stored for the connected MAC, set in onResume; the value 5 selects the
     * half-screen height for the mode panel.
     */
    private int deviceModel;

    ImageView ivMode;
    TextView tvMode;
    TextView tvModeDetail;
    TextView tvModeJump;
    TextView tvModeStep;
    TextView tvVoltage;
    TextView tvCurrent;
    ImageView ivStep;
    ImageView ivBattery;
    ImageView ivError;
    CircleSeekBar csbProgress;
    TextView tvVoltageProgress;

    TextView tvMode12v10;
    TextView tvMode12_1_5;
    TextView tvMode24_5;
    TextView tvModeLithium;
    TextView tvMode12vAgm;
    TextView tvModeRecover;
    TextView tvModeNormal;
    TextView tvModeCold;
    View viewEmpty;
    View mLayoutCharging;
    TextView tvModePowerJump;
    TextView tvModeSwitcher;
    TextView tvModeBatt_1;
    TextView tvModeBatt_2;
    TextView tvModeBatt_3;

    /**
     * Connection status from the connect_status event. The value 0x00 forces mode and step to 0
     * and makes percentage and current events return early.
     */
    private byte batteryStatus = 0x00;
    /**
     * Charging step from the step event; steps 1 and 2 start the blinking current display driven
     * by handler.
     */
    private byte mStep;
    /**
     * Mode code, as formatMode labels it: -1 until a mode is received (voltage events are ignored
     * meanwhile), -2 after a non-zero error code, 0 standby, 7 power supply. Codes 1 to 6 are the
     * normal/cold variants of 24V, 12V 10A and 12V 1.5A, 8 is lithium, 9 is 12V AGM and 10 is
     * recover.
     */
    private int curMode = -1;
    /**
     * Volts from the last voltage event, -1 until one arrives; a current event writes no log
     * record while this is negative.
     */
    private float curVoltage = -1;
    /**
     * Cleared by the first voltage event handled after a mode is known, so the three batt-state
     * queries are sent from there only once.
     */
    private boolean isFirst = true;
    /**
     * Amps from the last current event, -1 until one arrives, so the voltage event skips logging
     * until then.
     */
    private float curCurrent = -1;
    /**
     * Screen height in pixels, set by getScreenSize in onCreate and read by setChargeModeHeight.
     */
    private int height;

    /**
     * Alternates the current text once a second. Message 1001 shows a placeholder ("--" in
     * standby, else "0.00") and schedules 1002, which shows curCurrent and schedules 1001 again.
     * This two-second loop runs until the step event or onDestroy removes both messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1001: {
                    if (curMode == 0) {
                        tvCurrent.setText("--");
                    } else {
                        tvCurrent.setText("0.00");
                    }
                    handler.sendEmptyMessageDelayed(1002, 1000);
                }
                break;
                case 1002: {
                    // String.format without a locale uses the default locale, so the decimal
                    // separator can be a comma.
                    tvCurrent.setText(String.format("%.2f", curCurrent));
                    handler.sendEmptyMessageDelayed(1001, 1000);
                }
                break;
            }
        }
    };
    /**
     * Log file stream for this session; createFile replaces it and onDestroy flushes and closes
     * it.
     */
    private FileOutputStream outStream;

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    public boolean isAppointActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBatteryStatusLb100proBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so content sits inside the status and navigation
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // initView must run first because the later steps, and every event handler, use the view
        // fields it assigns; getScreenSize sets height before onResume reads it.
        initView();
        initTitle();
        initUI();
        initData();
        getScreenSize();

    }

    /**
     * Copies views from the binding's included layouts into fields, and routes every mode button,
     * the panel open/close controls and the battery icon to onClick.
     */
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


        tvMode12v10 = binding.layChargeMode.tvMode12v10;
        tvMode12_1_5 = binding.layChargeMode.tvMode12v15;
        tvMode24_5 = binding.layChargeMode.tvMode24v5;
        tvModeLithium = binding.layChargeMode.tvModeLithium;
        tvMode12vAgm = binding.layChargeMode.tvMode12vAgm;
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

        binding.includeCharging.layChargingUp.setOnClickListener(this);
        binding.layChargeMode.ivModeDown.setOnClickListener(this);
        binding.layChargeMode.tvMode12v10.setOnClickListener(this);
        binding.layChargeMode.tvMode12v15.setOnClickListener(this);
        binding.layChargeMode.tvMode24v5.setOnClickListener(this);
        binding.layChargeMode.tvModeRecover.setOnClickListener(this);
        binding.layChargeMode.tvModeLithium.setOnClickListener(this);
        binding.layChargeMode.tvMode12vAgm.setOnClickListener(this);
        binding.layChargeMode.tvModePowerJump.setOnClickListener(this);
        binding.layChargeMode.tvModeNormal.setOnClickListener(this);
        binding.layChargeMode.tvModeCold.setOnClickListener(this);
        binding.layChargeMode.tvModeSwitcher.setOnClickListener(this);

        binding.includeCharging.ivBattery.setOnClickListener(this);

    }

    private void getScreenSize() {
        WindowManager wm1 = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        height  = dm.heightPixels;
        Log.d(TAG, "Method 1: height::" + height + "  width::" + width);
        // Screens taller than 2000 px show the spacer viewEmpty; shorter ones remove it from
        // layout.
        if (height > 2000) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the charge mode panel after the next layout pass. For model 5 the height is half the
     * screen less 80 dp: on a 2400 px screen where Dp2Px(80) gives 240, that is 2400 / 2 - 240 =
     * 960 px. Otherwise the panel runs from the top of the charging layout on screen to the bottom
     * of the screen.
     */
    private void setChargeModeHeight(boolean isModeFive) {

        int heigth = AppUtils.Dp2Px(55 + 25);
        float chargeH = (height / 2f - heigth);
        mLayoutCharging.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs for this one layout pass only; onResume
                // registers a fresh listener each time it runs.
                mLayoutCharging.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] location = new int[2];
                // Screen position is only valid after layout, which is why this work waits for the
                // global layout callback.
                mLayoutCharging.getLocationOnScreen(location);
                float y = location[1];

                ViewGroup.LayoutParams layoutParams = binding.layChargeMode.getRoot().getLayoutParams();
                // The cast truncates; e.g. height 2400 with the charging layout's top at y = 900
                // gives 1500 px.
                layoutParams.height = isModeFive ? (int) (chargeH) : (int) (height - y);
                binding.layChargeMode.getRoot().setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Waits one second, then requests battery status and error status. Observable.timer emits on
     * RxJava's computation scheduler, so these calls run off the main thread. It then opens a new
     * log file named by the current time, in a folder named by the model number stored for the
     * connected MAC.
     */
    private void initData() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(second -> {
                    BleManager.getInstance().getBatteryStatus();
                    BleManager.getInstance().getErrorStatus();
                });

        String connectMac = BleManager.getInstance().getConnectMac();
        // Local variable, separate from the deviceModel field set in onResume.
        int deviceModel = DaoSessionManager.getInstance().queryModel(connectMac);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = formatter.format(System.currentTimeMillis());
        createFile(deviceModel + "", format + ".txt");
    }

    /**
     * Wires the toolbar: left closes the screen, and right (the settings icon) opens
     * DeviceSettingActivity; hideBaseTitle turns off the base activity's title bar.
     */
    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent(BatteryStatusLb100ProActivity.this, DeviceSettingActivity.class);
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
     * Creates the folder under the external cache dir if needed and opens fileName in it for
     * writing. Any earlier stream is closed first, because initData can run again on a later
     * password_check.
     */
    private void createFile(String dirName, String fileName) {
        String abPath = getExternalCacheDir().getAbsolutePath();
        File file = new File(abPath, dirName);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 删除最早的文件
        File[] files = file.listFiles();
        // Pruning happens only when the folder holds exactly six entries. They are sorted by
        // lastModified ascending and the first one is deleted, so the new file brings the count
        // back to six.
        if (files != null && files.length == 6) {
            List<File> fs = new ArrayList<>(Arrays.asList(files));
            Collections.sort(fs, (o1, o2) -> {
                if (o1.lastModified() < o2.lastModified()) {
                    return -1;
                }
                return 1;
            });
            fs.get(0).delete();
        }

        File destFile = new File(file, fileName);

        destFile.setLastModified(System.currentTimeMillis());
        try {
            if (outStream != null) {
                outStream.close();
            }
            outStream = new FileOutputStream(destFile);
            String model =  "LB100 Pro";
            // Header line naming the model; timestamped records follow it.
            outStream.write(model.getBytes(), 0, model.getBytes().length);
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);
        } catch (IOException e) {
        }
    }

    /**
     * Dispatches on the message key. The value is cast to a byte, byte[] or String depending on
     * the key, with no type check. The timestamp is formatted up front for the log records.
     */
    @Override
    public void onEvent(EventBusMessage msgObj) {
        super.onEvent(msgObj);
        String msg = msgObj.message;
        Object value = msgObj.value;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String timeStamp = formatter.format(System.currentTimeMillis());

        switch (msg) {
            case "percentage":
                // No percentage is shown while status is 0x00 or in standby.
                if (batteryStatus == 0x00 || curMode == 0) {
                    return;
                }
                byte progress = (byte) value;
                // At 100 the three digits need the full width, so the 20 dp left padding used for
                // shorter values is dropped.
                if (progress == 100) {
                    tvVoltageProgress.setPadding(0, 0, 0, 0);
                } else {
                    tvVoltageProgress.setPadding(AppUtils.Dp2Px(20), 0, 0, 0);
                }
                tvVoltageProgress.setText(progress + "");
                csbProgress.setProgress(progress);
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // Password accepted: start the status queries and open a new log file.
                initData();
                break;
            case "password_error":
                finish();
                break;
            case "current":
                if (batteryStatus == 0x00 || curMode == 0) {
                    return;
                }
                // Raw current is a little-endian integer in hundredths of an amp, e.g. 1250
                // becomes 12.50.
                byte[] current = (byte[]) value;
                int curcur = FormatUtils.littleEndianToInt(current);
                curCurrent = curcur / 100.0f;
                // during steps 1 and 2 the handler alternates the current display
                if (mStep != 0x01 && mStep != 0x02) {
                    if (curMode == 0) {
                        tvCurrent.setText("--");
                    } else {
                        tvCurrent.setText(String.format("%.2f", curCurrent));
                    }
                }

                // Logs only once a voltage has been received. Each record is a timestamp, a
                // newline, then Voltage and Current lines.
                if (curVoltage < 0 || outStream == null) {
                    return;
                }
                try {
                    outStream.write(timeStamp.getBytes(), 0, timeStamp.getBytes().length);
                    String s1 = "  Voltage: " + curVoltage + "\n";
                    String s2 = "  Current: " + (FormatUtils.littleEndianToInt(current) / 100.0f) + "\n";
                    String all = s1 + s2;
                    outStream.write("\n".getBytes());
                    outStream.write(all.getBytes(), 0, all.getBytes().length);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "voltage":
                System.out.println("MSG_EVENT_VOLTAGE----11111" + curMode);


                if (curMode == -1) {
                    // 首次进入页面时，校验密码执行初始化，判断连接正常后，再获取数据；
                    return;
                }
                // On the first voltage after a mode is known, the three batt-state queries go out
                // 0, 100 and 200 ms apart via main-thread Handlers.
                if (isFirst) {
                    isFirst = false;
                    System.out.println("getBatt1----11111" + curMode);
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                              BleManager.getInstance().getBatt3();
                        }
                    }, 200);

                }
                // Raw voltage is in tenths of a volt, e.g. 128 becomes 12.8; this value decides
                // which mode buttons are enabled.
                curVoltage = FormatUtils.littleEndianToInt((byte[]) value) / 10.0f;
                tvVoltage.setText(String.format("%.1f", curVoltage));
                formatModeEnable(curVoltage);
                // Logging waits until a current has been received; the record has the same shape
                // as in the current branch.
                if (curCurrent < 0 || outStream == null) {
                    return;
                }
                try {
                    outStream.write(timeStamp.getBytes(), 0, timeStamp.getBytes().length);
                    outStream.write("\n".getBytes());
                    String s1 = "  Voltage: " + FormatUtils.littleEndianToInt((byte[]) value) / 10.0f + "\n";
                    String s2 = "  Current: " + curCurrent + "\n";
                    String all = s1 + s2;
                    outStream.write(all.getBytes(), 0, all.getBytes().length);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case "mode":
                curMode = (byte) value;
                System.out.println("MSG_EVENT_MODE---------" + curMode);

                // Entering standby re-queries the three batt states, 100 ms apart.
                if (curMode == 0) {
                    BleManager.getInstance().getBatt1();
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            BleManager.getInstance().getBatt2();
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            BleManager.getInstance().getBatt3();
                        }
                    }, 200);
                }

                // With status 0x00, any mode other than 7 is shown as standby.
                if ((batteryStatus == 0x00)) {
                    if (curMode != 7) {
                        curMode = 0;
                    }
                }

                formatMode();
                break;
            case "step":
                mStep = (byte) value;
                // With status 0x00 the step is treated as 0.
                if (batteryStatus == 0x00) {
                    mStep = 0;
                }
                if (mStep == 0x01 || mStep == 0x02) {
                    // Both messages are removed before one is posted so only a single blink loop
                    // runs; the first placeholder appears one second later.
                    handler.removeMessages(1001);
                    handler.removeMessages(1002);
                    handler.sendEmptyMessageDelayed(1001, 1000);
                } else {
                    // Any other step stops the blink and leaves whatever text the last message set
                    // until the next current event.
                    handler.removeMessages(1001);
                    handler.removeMessages(1002);
                }

                formatStep(mStep);
                break;
            case "errorcode":
                // A zero code hides the error icon and enables the power-jump and switcher
                // buttons. Any other code shows the icon, disables both buttons and sets curMode
                // to -2.
                byte errorCode = (byte) value;
                ivError.setVisibility(errorCode == 0x00 ? View.INVISIBLE : View.VISIBLE);

                System.out.println("MSG_EVENT_MODE-----errorCode----" + errorCode);
                if (errorCode != 0) {
                    curMode = -2;
                    tvModePowerJump.setEnabled(false);
                    tvModeSwitcher.setEnabled(false);
                }else {
                    tvModePowerJump.setEnabled(true);
                    tvModeSwitcher.setEnabled(true);
                }


                break;
            case "TEST":
                // The TEST payload is written to the log as is, with no timestamp.
                String msgg = (String) value;

                try {
                    if (outStream != null) outStream.write(msgg.getBytes(), 0, msgg.getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "connect_status":
                batteryStatus = (byte) value;
                System.out.println("MSG_EVENT_CONNECT_STATUS  " + batteryStatus);
                // Status 0x00 forces standby before formatIvMode redraws.
                if (batteryStatus == 0x00) {
                    curMode = 0;
                }
                formatIvMode();
                // Emits 0, 1 and 2 at 0, 200 and 400 ms on the main thread, requesting mode, step
                // and enable in that order.
                Flowable.intervalRange(0, 3, 0, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(second -> {
                            if (second == 0) {
                                BleManager.getInstance().getBatteryMode();
                            } else if (second == 1) {
                                BleManager.getInstance().getBatteryStep();
                            } else if (second == 2) {
                                BleManager.getInstance().getEnableBattery();
                            }
                        });
                break;
            case "cancel_mode":
                logShow("MSG_EVENT_CANCEL_MODE");
                // After a mode cancel, the mode is read again after 500 ms.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(second -> {
                            BleManager.getInstance().getBatteryMode();
                        });
                break;
            case "cancel_enable":
                // After an enable cancel, enable is read again after 500 ms.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(second -> {
                            BleManager.getInstance().getEnableBattery();
                        });
                break;
            case "enable":
                byte enable = (byte) value;
                break;
            case "device_connected":  // 连接成功后，获取数据
                // Without a connected MAC there is nothing to query, so the screen closes.
                String mac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(mac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                // 进入查询页面前，先校验密码
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(second -> {
                            // Sends the password stored for this MAC as platform-default bytes,
                            // from RxJava's computation scheduler.
                            String password = DaoSessionManager.getInstance().queryPassword(mac);
                            BleManager.getInstance().checkPassword(password.getBytes());
                        });
                break;
            case "msg_event_batt_state":
                // The payload is read as hex text, two characters per byte. The first byte (2B, 2C
                // or 2D) picks battery button 1, 2 or 3, and characters 4-5 hold the third byte,
                // the state; at least four bytes are required. E.g. bytes 2B 00 02 01 give
                // "2B000201" and state "02", so battery 1 gets selector_mode_060 and is enabled.
                String battHex = StringHexUtils.Bytes2HexString((byte[]) value);
                if (battHex.startsWith("2B")) {
                    if (battHex.length() >= 8) {
                        String battState = battHex.substring(4, 6);
                        // States 02/03 and state 01 both enable the button, each with its own
                        // background; any other state disables it.
                        if (battState.equals("02") || battState.equals("03")) {
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode_060);
                            tvModeBatt_1.setEnabled(true);
                        } else if (battState.equals("01")) {
                            tvModeBatt_1.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvModeBatt_1.setEnabled(true);
                        } else  {
                            tvModeBatt_1.setBackgroundResource(R.drawable.selector_mode);
                            tvModeBatt_1.setEnabled(false);
                        }
                    }
                } else if (battHex.startsWith("2C")) {
                    if (battHex.length() >= 8) {
                        String battState = battHex.substring(4, 6);
                        if (battState.equals("02") || battState.equals("03")) {
                            tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode_060);
                            tvModeBatt_2.setEnabled(true);
                        } else if (battState.equals("01")) {
                            tvModeBatt_2.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvModeBatt_2.setEnabled(true);
                        } else  {
                            tvModeBatt_2.setBackgroundResource(R.drawable.selector_mode);
                            tvModeBatt_2.setEnabled(false);
                        }
                    }
                } else if (battHex.startsWith("2D")) {
                    if (battHex.length() >= 8) {
                        String battState = battHex.substring(4, 6);
                        if (battState.equals("02") || battState.equals("03")) {
                            tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode_060);
                            tvModeBatt_3.setEnabled(true);
                        } else if (battState.equals("01")) {
                            tvModeBatt_3.setBackgroundResource(R.drawable.bg_fd1600_4);
                            tvModeBatt_3.setEnabled(true);
                        } else  {
                            tvModeBatt_3.setBackgroundResource(R.drawable.selector_mode);
                            tvModeBatt_3.setEnabled(false);
                        }
                    }
                }
                // The switcher takes the active background when any of the three battery buttons
                // is enabled.
                if (tvModeBatt_1.isEnabled() || tvModeBatt_2.isEnabled() || tvModeBatt_3.isEnabled()) {
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode_060);
                } else {
                    tvModeSwitcher.setBackgroundResource(R.drawable.selector_mode);

                }
                break;
        }
    }

    /**
     * Runs on connect_status. In standby it shows the standby icon and text and clears voltage,
     * current and progress. It also shows step 0, hides the step labels, and disables and
     * deselects the 12V, 24V and recover buttons. Otherwise it only sets the charging icon and
     * shows the mode icon.
     */
    private void formatIvMode() {
        if (curMode == 0) {
            ivMode.setVisibility(View.VISIBLE);
            ivMode.setImageResource(R.mipmap.ic_standby);
            tvMode.setText(R.string.standby);
            tvModeDetail.setText("");
            tvVoltage.setText("--");
            resetCProgress();
            ivBattery.setImageResource(R.mipmap.ic_charging_disable);
            ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
            tvModeStep.setVisibility(View.INVISIBLE);

            tvModeJump.setVisibility(View.GONE);

            tvMode12v10.setEnabled(false);
            tvMode12_1_5.setEnabled(false);
            tvMode24_5.setEnabled(false);
            tvModeRecover.setEnabled(false);
            tvMode12v10.setSelected(false);
            tvMode12_1_5.setSelected(false);
            tvMode24_5.setSelected(false);
            tvModeLithium.setSelected(false);
            tvModeRecover.setSelected(false);

            if (curMode == 0x07) {
                tvModePowerJump.setSelected(true);
            }

        } else {
            ivBattery.setImageResource(curMode == 0 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);
            ivMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts placeholders in the current and percentage text and empties the progress ring.
     */
    private void resetCProgress() {
        tvCurrent.setText("--");
        tvVoltageProgress.setText("--");
        csbProgress.setProgress(0);
    }

    /**
     * Enables mode buttons from the measured voltage v. In standby, power jump is allowed only at
     * 0 V. The 12V modes need 3.7 <= v < 14 and the 24V mode needs 14 <= v <= 28, both only with
     * status not 0x00 and mode not 7; lithium needs 9.5 <= v <= 13.8. E.g. at 12.8 V in mode 3
     * with status set, the 12V, AGM, recover and lithium buttons are enabled, and the 24V one is
     * disabled unless selected.
     */
    private void formatModeEnable(float v) {

        System.out.println("formatModeEnable::" + v + "---" + curMode + "---" + batteryStatus);

        // power of jump
        if (v == 0 && curMode == 0) {
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(false);
        } else if (v > 0 && curMode == 0) {
            tvModePowerJump.setEnabled(false);
            tvModePowerJump.setSelected(false);
        } else if (curMode == 0x07) {
            tvModePowerJump.setEnabled(true);
        }

        if (curMode > 0) {
            ivBattery.setImageResource(R.mipmap.ic_charging);
        }
        if (v >= 3.7f && v < 14f && curMode != 0x07 && batteryStatus != 0x00) {
            enableMode(tvMode12v10);
            enableMode(tvMode12_1_5);
            enableMode(tvModeRecover);
            enableMode(tvMode12vAgm);
        } else {
            resetMode(tvMode12v10);
            resetMode(tvMode12_1_5);
            resetMode(tvModeRecover);
            resetMode(tvMode12vAgm);
        }
        if (v >= 9.5f && v <= 13.8f) {
            enableMode(tvModeLithium);
        } else {
            resetMode(tvModeLithium);
        }
        if (v >= 14f && v <= 28f && curMode != 0x07 && batteryStatus != 0x00) {
            enableMode(tvMode24_5);
        } else {
            resetMode(tvMode24_5);
        }
    }

    /**
     * Enables the button only if it is not already enabled.
     */
    private void enableMode(TextView tvView) {
        if (!tvView.isEnabled()) {
            tvView.setEnabled(true);
        }
    }

    /**
     * Disables the button unless it is selected, so the running mode's button stays usable when
     * the voltage leaves its range.
     */
    private void resetMode(TextView tvView) {
        if (!tvView.isSelected()) {
            tvView.setEnabled(false);
        }
    }

    /**
     * Redraws the mode icon and buttons from curMode. Modes 1-2 show the truck icon and enable
     * 24V, 3-4 the car icon and both 12V buttons, and 5-6 the motorcycle icon and the 12V 1.5A
     * button; 8, 9 and 10 enable lithium, AGM and recover. The icon is hidden for every other
     * mode, except standby with status 0x00.
     */
    private void formatModeBlock() {
        System.out.println("formatModeBlock::" + curVoltage + "---" + curMode + "---" + batteryStatus);

        if (curMode == 0 && batteryStatus == 0x00) {
            if (curMode == 0) {
                ivStep.setImageResource(R.mipmap.ic_mode_step_0_higt);
                tvModeStep.setVisibility(View.INVISIBLE);
                tvModeJump.setVisibility(View.GONE);
            }
            ivMode.setVisibility(View.VISIBLE);

        } else {

            if (batteryStatus == 0x00 && curMode == 0) {
                ivMode.setVisibility(View.GONE);
                ivMode.setImageResource(R.mipmap.ic_standby);
            } else {
                ivMode.setVisibility(curMode == 1 || curMode == 2
                        || curMode == 3 || curMode == 4
                        || curMode == 5 || curMode == 6 ? View.VISIBLE : View.GONE);
            }

            if (curMode == 1 || curMode == 2) {
                tvMode24_5.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_truck);

            } else if (curMode == 3 || curMode == 4) {
                tvMode12v10.setEnabled(true);
                tvMode12_1_5.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_car);

            } else if (curMode == 5 || curMode == 6) {
                tvMode12_1_5.setEnabled(true);
                ivMode.setImageResource(R.mipmap.ic_mode_motorcycle);

            } else if (curMode == 8) {
                tvModeLithium.setEnabled(true);
            } else if (curMode == 9) {
                tvMode12vAgm.setEnabled(true);
            } else if (curMode == 10) {
                tvModeRecover.setEnabled(true);
            }
        }

        // Selection mirrors curMode. The normal toggle is selected for the odd codes 1, 3 and 5,
        // and cold for the even codes 2, 4 and 6, matching the codes onClick sends.
        tvMode12v10.setSelected(curMode == 3 || curMode == 4);
        tvMode24_5.setSelected(curMode == 1 || curMode == 2);
        System.out.println("tvMode12_1_5 " + (curMode == 5 || curMode == 6));
        tvMode12_1_5.setSelected(curMode == 5 || curMode == 6);
        tvModeLithium.setSelected(curMode == 8);
        tvMode12vAgm.setSelected(curMode == 9);
        tvModeRecover.setSelected(curMode == 10);

        tvModeNormal.setSelected(curMode == 1
                || curMode == 3 || curMode == 5
        );
        tvModeCold.setSelected(curMode == 2 || curMode == 4 || curMode == 6);

        // Normal and cold toggles appear only for modes 1 to 6, which have both variants;
        // INVISIBLE keeps their space in the layout.
        tvModeNormal.setVisibility(curMode == 1 || curMode == 2
                || curMode == 3 || curMode == 4
                || curMode == 5 || curMode == 6 ? View.VISIBLE : View.INVISIBLE);

        tvModeCold.setVisibility(curMode == 1 || curMode == 2
                || curMode == 3 || curMode == 4
                || curMode == 5 || curMode == 6 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Applies a newly received mode; -2 only disables power jump and returns. Other modes set the
     * power-jump state, redraw the buttons through formatModeBlock, and then set the battery icon,
     * step labels and mode texts.
     */
    private void formatMode() {
        if (curMode == -2) {
            tvModePowerJump.setEnabled(false);
            return;
        }

        // Modes -1 and 0 enable power jump first. In standby the voltage check below can disable
        // it again, leaving it enabled only at 0 V, while mode 7 enables and selects it.
        if (curMode == -1) {
            tvModePowerJump.setEnabled(true);
        } else if (curMode == 0) {
            tvModePowerJump.setEnabled(true);

        }


        // power of jump
        if (curVoltage == 0 && curMode == 0) {
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(false);
        } else if (curVoltage > 0 && curMode == 0) {
            tvModePowerJump.setEnabled(false);
            tvModePowerJump.setSelected(false);
        } else if (curMode == 0x07) {
            tvModePowerJump.setEnabled(true);
            tvModePowerJump.setSelected(true);
        }

        formatModeBlock();
        ivBattery.setImageResource(curMode == 0 ? R.mipmap.ic_charging_disable : R.mipmap.ic_charging);

        // With no running mode, a non-zero step is shown in the jump label; with one, it is shown
        // in the step label.
        if (curMode == 0 || curMode == -1 || curMode == -2) {
            tvModeJump.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeStep.setVisibility(mStep == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeJump.setVisibility(View.GONE);
        }


        // Mode texts, e.g. mode 4 shows the cold_agm string with detail 12V 10A; standby also
        // clears the readings.
        if (curMode == 0) {
            tvMode.setText(R.string.standby);
            tvModeDetail.setText("");
            resetCProgress();
        } else if (curMode == 1) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == 2) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText(R.string.voltage_24);
        } else if (curMode == 3) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText("12V 10A");
        } else if (curMode == 4) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText("12V 10A");
        } else if (curMode == 5) {
            tvMode.setText(R.string.normal);
            tvModeDetail.setText("12V 1.5A");
        } else if (curMode == 6) {
            tvMode.setText(R.string.cold_agm);
            tvModeDetail.setText("12V 1.5A");
        } else if (curMode == 7) {
            tvMode.setText(R.string.mode_power_supply);
            tvModeDetail.setText("");
        } else if (curMode == 8) {
            tvMode.setText(R.string.lithium);
            tvModeDetail.setText("");
        } else if (curMode == 9) {
            tvMode.setText(R.string.agm_12v);
            tvModeDetail.setText("");
        } else if (curMode == 10) {
            tvMode.setText(R.string.recover);
            tvModeDetail.setText("");
        }

    }

    /**
     * Shows step n in the step label, or in the jump label when the mode is 9, and sets the step
     * icon for steps 0 to 10; any other value leaves the icon unchanged.
     */
    private void formatStep(int step) {
        tvModeStep.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
        tvModeStep.setText(getString(R.string.mode_step, step));


        if (curMode == 9) {   // show agm
            tvModeJump.setVisibility(step == 0 ? View.INVISIBLE : View.VISIBLE);
            tvModeStep.setVisibility(View.INVISIBLE);
        } else {
            tvModeJump.setVisibility(View.GONE);
        }

        // The jump label always gets the step label's text, so it is correct whichever label is
        // visible.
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

    private void initUI() {
    }


    /**
     * Mode buttons send codes through setBatteryMode: 12V 10A is 3, 12V 1.5A 5, 24V 1, lithium 8,
     * AGM 9, recover 10, power jump 7. Only the two 12V buttons do nothing when already selected.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_mode_12v_10) {// 12V 10A
            if (tvMode12v10.isSelected()) {
                return;
            }
            BleManager.getInstance().setBatteryMode((byte) 3);
        } else if (view.getId() == R.id.tv_mode_12v_1_5) {// 12v 1.5A
            if (tvMode12_1_5.isSelected()) {
                return;
            }
            BleManager.getInstance().setBatteryMode((byte) 5);
        } else if (view.getId() == R.id.tv_mode_24v_5) {
            BleManager.getInstance().setBatteryMode((byte) 1);

        } else if (view.getId() == R.id.tv_mode_recover) { // Recover
            BleManager.getInstance().setBatteryMode((byte) 10);

        } else if (view.getId() == R.id.tv_mode_lithium) { // lithium
            BleManager.getInstance().setBatteryMode((byte) 8);
        } else if (view.getId() == R.id.tv_mode_12v_agm) { // 12v agm
            BleManager.getInstance().setBatteryMode((byte) 9);
        } else if (view.getId() == R.id.tv_mode_power) { // power
            BleManager.getInstance().setBatteryMode((byte) 5);
        } else if (view.getId() == R.id.tv_mode_power_jump) {
            BleManager.getInstance().setBatteryMode((byte) 7);
        } else if (view.getId() == R.id.tv_mode_normal) { // normal
            // Normal and cold resend the selected family's variant: normal sends 3, 5 or 1 and
            // cold sends 4, 6 or 2 for 12V 10A, 12V 1.5A and 24V.
            if (tvMode12v10.isSelected()) { // 12v 10A
                BleManager.getInstance().setBatteryMode((byte) 3);
            }
            if (tvMode12_1_5.isSelected()) { // 12v 1.5A
                BleManager.getInstance().setBatteryMode((byte) 5);
            }
            if (tvMode24_5.isSelected()) { // 24V 5A
                BleManager.getInstance().setBatteryMode((byte) 1);
            }
        } else if (view.getId() == R.id.tv_mode_cold) { // cold
            if (tvMode12v10.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 4);
            }
            if (tvMode12_1_5.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 6);
            }
            if (tvMode24_5.isSelected()) {
                BleManager.getInstance().setBatteryMode((byte) 2);
            }
        } else if (view.getId() == R.id.iv_battery) {
            // In standby the battery icon opens the mode panel; otherwise it sends mode 0.
            if (curMode == 0) {
                binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
            } else {
                BleManager.getInstance().setBatteryMode((byte) 0);
            }
        } else if (view.getId() == R.id.lay_charging_up) {
            // The panel is only shown or hidden here; its height comes from setChargeModeHeight.
            binding.layChargeMode.getRoot().setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_mode_down) {
            binding.layChargeMode.getRoot().setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_mode_switcher) {
            Intent intent = new Intent(this, SwitcherLB100ProActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Refreshes the model and title for the connected MAC and resizes the mode panel. While no
     * mode has been received, it also disables the three battery buttons and enables power jump.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac != null) {
            // Stored in the field so setChargeModeHeight below sees it; without a MAC the previous
            // value is kept.
            deviceModel = DaoSessionManager.getInstance().queryModel(connectMac);
            binding.topBar.setTitle(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
        }

        // 改变显示高度
        setChargeModeHeight(deviceModel == 5);


        if (curMode == -1) {

            tvModeBatt_1.setEnabled(false);
            tvModeBatt_2.setEnabled(false);
            tvModeBatt_3.setEnabled(false);

            tvModePowerJump.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the blink loop so no queued message touches views after destruction, then
        // disconnects BLE and flushes and closes the log.
        handler.removeCallbacksAndMessages(null);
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

    /**
     * Writes to logcat at error level under TAG.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
