/*
 * Entry screen that gets Bluetooth, location services and runtime permissions ready before opening
 * a device screen. The right title icon opens AddDeviceActivity and the scan icon opens
 * MyDeviceActivity; both set rightClick and then call initBle. The checks run in a fixed chain:
 * Bluetooth on, then location on, then permissions. Steps that need the user (the Bluetooth enable
 * prompt, the location settings screen) resume the chain from onActivityResult. While this screen
 * is in the foreground it disconnects any device reported as connected.
 */
package com.quavidex.charge.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class DevicePermissionActivity extends BaseActivity {

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Records which button started the chain, so the grant callback in checkPermission knows which
     * screen to open after the asynchronous steps finish.
     */
    private boolean rightClick = false;
    /**
     * Both request codes are only told apart in onActivityResult, which uses them to pick where to
     * resume the chain.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 0;
    private static final String TAG = DevicePermissionActivity.class.getSimpleName();

    @Override
    protected int getContentView() {
        return R.layout.activity_device_permission;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_device_config);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_add_device);
    }

    @Override
    public void onClickRight() {
        rightClick = true;
        initBle();
    }

    @Override
    public void onClickLeft() {
        Log.e("dev", "onClickLeft: ");
        SettingActivity.startActivity(this);
    }

    /**
     * Sends the whole task to the background instead of finishing, so this screen stays alive as
     * the root.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked() {
        rightClick = false;
        initBle();
    }

    /**
     * Last step of the chain. RxPermissions emits true only when every requested permission is
     * granted. If any is denied nothing opens, and the user must tap a button again to retry.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] permission;
        // From Android 12 (API 31) scanning and connecting need their own Bluetooth runtime
        // permissions on top of location. Older versions only need the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        rxPermissions.request(permission)
                .subscribe(granted -> {
                    if (granted) {
                        if (rightClick) {
                            startActivity(this, AddDeviceActivity.class);
                        } else {
                            startActivity(this, MyDeviceActivity.class);
                        }
                    }
                });
    }

    /**
     * First step of the chain. The default adapter is fetched again on every call. When Bluetooth
     * is already on, it goes straight to the location check.
     */
    private void initBle() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // On Android 12 and later, asking the system to enable Bluetooth requires
            // BLUETOOTH_CONNECT, so it is requested first. A grant re-enters initBle; a denial
            // ends the chain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !rxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                rxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
                        .subscribe(granted -> {
                            if (granted) {
                                initBle();
                            }
                        });
                return;
            }
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer arrives in onActivityResult under REQUEST_ENABLE_BT. Only
            // RESULT_OK continues to the location check.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            return;
        }
        isLocationEnable();
    }

    /**
     * The GPS check only runs from API 23 upward; below that it goes straight to checkPermission.
     * If location is off, the dialog ends this pass and the chain resumes after the settings
     * screen.
     */
    private void isLocationEnable() {
        // 检查当前手机是否打开 GPS
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isLocationEnable(this)) {
                showOpenGPSTipDialog();
                return;
            }
        }
        checkPermission();
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context context
     * @return true 表示开启
     */
    public static final boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Either provider is enough. For example, network on and GPS off still returns true.
        return networkProvider || gpsProvider;
    }

    private void showOpenGPSTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_location_help_text);

        // Exit only dismisses the dialog, so the chain stops until a button is tapped again.
        builder.setNegativeButton(R.string.exit,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        return;
                    }
                });
        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //转入到GPS设置界面
                setLocationService();
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to pick Exit
        // or Open.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 跳转GPS设置
     */
    private void setLocationService() {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                isLocationEnable();
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // The actual provider state is checked instead of resultCode, so the chain goes on
            // only if the user really turned location on in settings.
            if (isLocationEnable(this)) {
                checkPermission();
            }
        }
    }

    @Override
    public void onEvent(EventBusMessage event) {
        switch (event.message) {
            case "device_connected":
            case "device_connected_test":
                if (event.message.equals("device_connected_test")) {
                    logShow("MSG_EVENT_DEVICE_CONNECTED_TEST: " + isPause);
                } else {
                    logShow("MSG_EVENT_DEVICE_CONNECTED: " + isPause);
                }
                // While paused it returns early, skipping both the disconnect and super.onEvent.
                // When in the foreground, the connected device whose MAC is carried in event.value
                // is disconnected.
                if (isPause) {
                    return;
                }
                String mac = (String) event.value;
                BleManager.getInstance().disconnect(mac);
                break;
        }
        super.onEvent(event);
    }

    private void logShow(String s) {
        Log.e(TAG, s);
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }
}
