/*
 * Shows live charging state for eight channels of a connected Bluetooth device, six in portrait
 * views and two in landscape views, and logs the voltages from each update to a text file.
 * onCreate wires the views, creates the view model and then requests battery status and capacity.
 * The view model's statusUpdatePosLd then pushes arrays of changed channel positions, which the
 * observer reads back through getStatusInfo to refresh views and append log lines. Event-bus
 * messages drive reconnection: a connect triggers a delayed password send, password_check reruns
 * the data requests, and password_error closes the screen. Tapping a channel opens its settings
 * screen with the models cached from the last updates.
 */
package com.quavidex.uc80pro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.activity.DeviceSettingActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.uc80pro.bean.Uc80proInfo;
import com.quavidex.uc80pro.viewmodel.Uc80proVm;
import com.quavidex.uc80pro.widget.ChargeLandscape;
import com.quavidex.uc80pro.widget.ChargePortrait;
import com.quavidex.uc80pro.widget.ChargeViewUpdateInterface;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Uc80proActivity extends BaseFullLandscapeActivity {
    private static final String TAG = "Uc80proActivity";
    @BindView(R.id.charge1)
    ChargePortrait charge1;
    @BindView(R.id.charge2)
    ChargePortrait charge2;
    @BindView(R.id.charge3)
    ChargePortrait charge3;
    @BindView(R.id.charge4)
    ChargePortrait charge4;
    @BindView(R.id.charge5)
    ChargePortrait charge5;
    @BindView(R.id.charge6)
    ChargePortrait charge6;
    @BindView(R.id.charge_7)
    ChargeLandscape charge7;
    @BindView(R.id.charge_8)
    ChargeLandscape charge8;
    /**
     * Model code sent with the settings intent; onResume loads the stored model for the connected
     * device, and onViewClicked sets it to 11 before sending.
     */
    private int deviceModel = 11;
    /**
     * Last model reported for each channel, indexed 0 to 7 like chargeViews; the status observer
     * fills it and the whole array goes to the settings screen.
     */
    private int[] uc80Models = new int[8];
    /**
     * Indices 0 to 5 hold the portrait views charge1 to charge6, and 6 and 7 hold the landscape
     * views, matching the positions the view model reports.
     */
    private ChargeViewUpdateInterface[] chargeViews = new ChargeViewUpdateInterface[8];
    Uc80proVm uc80proVm;

    /**
     * Stream of the current log file: createFile replaces it, the status observer appends to it
     * and onDestroy closes it.
     */
    private FileOutputStream outStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        // initVm must run before initData, which calls uc80proVm.onDeviceConnect, and initUI must
        // run before any status update, since the observer indexes chargeViews.
        initVm();
        initData();
    }

    private void initData() {
        // Emits 0 after 100 ms and 1 after 200 ms, so the status request and the capacity request
        // go out 100 ms apart rather than together; the callbacks run on RxJava's computation
        // scheduler.
        Observable.intervalRange(0, 2, 100, 100, TimeUnit.MILLISECONDS)
                .subscribe(l -> {
                    if (l == 0) {
                        BleManager.getInstance().getBatteryStatus();
                    } else if (l == 1) {
                        BleManager.getInstance().getCapacity();
                    }
                });
        BleManager.getInstance().getConnectMac();
        // The timestamp has second resolution, so a second call within the same second produces
        // the same name and createFile overwrites that file.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); //设置日期格式
        String time = df.format(System.currentTimeMillis());
        // Logs go in the subfolder named 11 of the external cache directory; because
        // password_check calls initData again, each passed check starts a new log file.
        createFile(11 + "", time + ".txt");
        uc80proVm.onDeviceConnect();
    }

    private void initUI() {
        chargeViews[0] = charge1;
        chargeViews[1] = charge2;
        chargeViews[2] = charge3;
        chargeViews[3] = charge4;
        chargeViews[4] = charge5;
        chargeViews[5] = charge6;
        chargeViews[6] = charge7;
        chargeViews[7] = charge8;

        // Colours mirror around the middle: channels 1 and 6, 2 and 5, and 3 and 4 share a colour,
        // and both landscape channels use the second colour.
        charge1.setColor(getResources().getColor(R.color.uc80pro_charge_color_1));
        charge2.setColor(getResources().getColor(R.color.uc80pro_charge_color_2));
        charge3.setColor(getResources().getColor(R.color.uc80pro_charge_color_3));
        charge4.setColor(getResources().getColor(R.color.uc80pro_charge_color_3));
        charge5.setColor(getResources().getColor(R.color.uc80pro_charge_color_2));
        charge6.setColor(getResources().getColor(R.color.uc80pro_charge_color_1));
        charge7.setColor(getResources().getColor(R.color.uc80pro_charge_color_2));
        charge8.setColor(getResources().getColor(R.color.uc80pro_charge_color_2));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
    }

    private void initVm() {
        // create builds a fresh view model directly instead of fetching one scoped to this
        // activity through a ViewModelProvider, so it is not kept across configuration changes.
        uc80proVm = new ViewModelProvider.AndroidViewModelFactory(getApplication())
                .create(Uc80proVm.class);
        // Each emission lists only the 0-based positions that changed; for each one the model is
        // cached, the percent bar is set, and the text lines are built in portrait or landscape
        // form depending on whether the position is below 6.
        uc80proVm.statusUpdatePosLd.observe(this, positions -> {
            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                Uc80proInfo uc80proInfo = uc80proVm.getStatusInfo(pos);
                uc80Models[pos] = uc80proInfo.getModel();
                chargeViews[pos].setPercent(uc80proInfo.getPercent());
                if (pos < 6) {
                    chargeViews[pos].setText(getChargeTextPortrait(uc80proInfo));
                } else {
                    chargeViews[pos].setText(getChargeTextLand(uc80proInfo));
                }
            }
            // Views are updated even when no log file could be opened; only the logging below is
            // skipped.
            if (outStream == null) {
                return;
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); //设置日期格式
            String time = df.format(System.currentTimeMillis());
            try {
                // Each update block in the log is a blank line, a timestamp line, then one voltage
                // line per changed position.
                outStream.write("\n".getBytes());
                outStream.write(time.getBytes(), 0, time.getBytes().length);
                outStream.write("\n".getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                Uc80proInfo info = uc80proVm.getStatusInfo(pos);
                try {
                    // Positions are written 0-based, so an update for positions {0, 6} writes
                    // lines starting Ch0 and Ch6, while the click handler numbers the same
                    // channels 1 and 7.
                    outStream.write(("Ch" + pos + " Voltage: " + info.getChargingVolt() + "\n").getBytes()
                            , 0, ("Ch" + pos + " Voltage: " + info.getChargingVolt() + "\n").getBytes().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_battery_status_uc80pro;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.uc80pro));
    }

    private void createFile(String path, String name) {
        // Files live in the app's external cache storage under the given subfolder, which mkdirs
        // creates together with any missing parents on first use.
        String filePath = getExternalCacheDir().getAbsolutePath();
        File file = new File(filePath, path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File files[] = file.listFiles();
        // The oldest file is deleted only when the folder holds exactly six files, so once six are
        // present each new file takes the place of the oldest.
        if (files != null && files.length == 6) {
            List<File> fileList = new ArrayList<>(Arrays.asList(files));
            // 排序
            Collections.sort(fileList, (o1, o2) -> {
                if (o1.lastModified() < o2.lastModified()) {
                    return -1;
                } else {
                    return 1;
                } // 按时间递增
            });
            fileList.get(0).delete();
        }
        file = new File(file, name);
        file.setLastModified(System.currentTimeMillis());
        try {
            // Closing the previous stream first means a rerun of initData does not leave the
            // earlier log file open.
            if (outStream != null) {
                outStream.close();
                outStream = null;
            }
            // FileOutputStream without append mode truncates an existing file of the same name.
            outStream = new FileOutputStream(file);
            // 写入字节数据
            outStream.write("UC80 Pro".getBytes(), 0, "UC80 Pro".getBytes().length);
            outStream.write("\n".getBytes(), 0, "\n".getBytes().length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(EventBusMessage messageEvent) {
        // The base class handles the message first; the cases below only add this screen's
        // reactions.
        super.onEvent(messageEvent);
        String msg = messageEvent.message;
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); //设置日期格式
        String time = df.format(System.currentTimeMillis());
        switch (msg) {
            case "device_connected":
                // The view model is notified before the MAC check, so it hears of the connection
                // even if the screen then closes.
                uc80proVm.onDeviceConnect();
                String connectMac = BleManager.getInstance().getConnectMac();
                // Without a connected MAC there is no stored password to look up, so the screen
                // closes.
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    finish();
                    return;
                }
                // While isPause is set, the password is not sent.
                if (isPause) {
                    return;
                }
                // Waits 500 ms, then looks up the password stored for this MAC and sends its bytes
                // to the device.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(l ->
                                {
                                    String pwd = DaoSessionManager.getInstance().queryPassword(connectMac);
                                    BleManager.getInstance().checkPassword(pwd.getBytes());
                                }
                        );

                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // Repeats the status and capacity requests and opens a new log file.
                initData();
                break;

            case "password_error":
                finish();
                break;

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

    @OnClick({R.id.charge1, R.id.charge2, R.id.charge3, R.id.charge4, R.id.charge5, R.id.charge6,
            R.id.charge_7, R.id.charge_8})
    @Override
    public void onViewClicked(View view) {
        // Stays -1 for any other view, in which case no settings screen opens.
        int index = -1;
        switch (view.getId()) {
            case R.id.charge1:
                // Indices are 1-based: charge1 gives 1 and charge_8 gives 8, so the tapped
                // channel's cached model is uc80Models[index - 1].
                index = 1;
                break;
            case R.id.charge2:
                index = 2;
                break;
            case R.id.charge3:
                index = 3;
                break;
            case R.id.charge4:
                index = 4;
                break;
            case R.id.charge5:
                index = 5;
                break;
            case R.id.charge6:
                index = 6;
                break;
            case R.id.charge_7:
                index = 7;
                break;
            case R.id.charge_8:
                index = 8;
                break;

        }
        if (index > 0) {
            deviceModel = 11;
            Intent intent = new Intent(this, Uc80proSettingActivity.class);
            intent.putExtra("EXTRA_INDEX", index);
            // The whole model array is sent, not just the tapped channel's entry.
            intent.putExtra("EXTRA_UC80_MODEL", uc80Models);
            intent.putExtra("model", deviceModel);
            startActivity(intent);
        }
        // The base class handler runs for every click, whether or not a settings screen was
        // opened.
        super.onViewClicked(view);
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String connectMac = BleManager.getInstance().getConnectMac();
        // Reloads model and title each time the screen comes back, for example from the settings
        // screens, but only while a MAC is known.
        if (connectMac != null) {
            deviceModel = DaoSessionManager.getInstance().queryModel(connectMac);
            tvTitle.setText(DaoSessionManager.getInstance().getDeviceNameAndModel(connectMac));
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving this screen disconnects the device; the log is flushed and closed before the
        // base class tears down.
        BleManager.getInstance().disconnect(true);
        try {
            if (outStream != null) {
                outStream.flush();
                outStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Nine lines for portrait views: status, model name, charge type, voltage, current, capacity,
     * percent, time and temperature. Charging time is taken in seconds and split into hours and
     * minutes, so 5430 gives 1 and 30.
     */
    private String[] getChargeTextPortrait(Uc80proInfo uc80proInfo) {
        return new String[]{uc80proInfo.getStatusStr(), uc80proInfo.getModelName()
                , uc80proInfo.getChargeType(), getString(R.string.uc80pro_target_volt_value, uc80proInfo.getChargingVolt())
                , getString(R.string.uc80pro_charging_current_value, uc80proInfo.getChargingCurrent())
                , getString(R.string.uc80pro_field_capacity_value, uc80proInfo.getChargingCapacity())
                , getString(R.string.uc90pro_charging_percent, uc80proInfo.getPercent())
                , getString(R.string.uc80pro_cut_time_value, uc80proInfo.getChargingTime() / 3600, (uc80proInfo.getChargingTime() / 60) % 60)
                , getString(R.string.uc80pro_cut_temp_value, uc80proInfo.getTemperature())
        };
    }

    /**
     * Seven lines for the landscape views, in a different order and without status and
     * temperature; time is split into hours and minutes the same way.
     */
    private String[] getChargeTextLand(Uc80proInfo uc80proInfo) {
        return new String[]{uc80proInfo.getModelName(), uc80proInfo.getChargeType()
                , getString(R.string.uc80pro_field_capacity_value, uc80proInfo.getChargingCapacity())
                , getString(R.string.uc80pro_cut_time_value, uc80proInfo.getChargingTime() / 3600, (uc80proInfo.getChargingTime() / 60) % 60)
                , getString(R.string.uc80pro_target_volt_value, uc80proInfo.getChargingVolt())
                , getString(R.string.uc80pro_charging_current_value, uc80proInfo.getChargingCurrent())
                , getString(R.string.uc90pro_charging_percent, uc80proInfo.getPercent())
        };
    }

    private void logShow(String str) {
        // Writes at error level under this class's tag.
        Log.e(TAG, str);
    }
}
