/*
 * Ties each screen to the Bluetooth adapter state and to BLE connection events. onStart and onStop
 * register and unregister a receiver for adapter state changes. When Bluetooth is found off, from
 * that broadcast or in onResume, the screen dismisses its dialogs and moves to
 * DevicePermissionActivity, unless it is an appointed screen. onResume can start a reconnect to
 * the saved MAC and show ReconnectedDialog. EventBus messages, handled on the main thread, then
 * dismiss that dialog, retry the connection, or show DisconnectedDialog, which leads to
 * MyDeviceActivity; reconnectDevice is the state these paths share.
 */
package com.quavidex.charge;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.quavidex.charge.activity.DevicePermissionActivity;
import com.quavidex.charge.activity.MyDeviceActivity;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.DisconnectedDialog;
import com.quavidex.charge.dialog.ReconnectedDialog;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Set in onCreate and cleared in onDestroy; dismissDialog only acts while it is non-null.
	 */
	public BaseActivity mContext;

	/**
	 * Set in onPause and cleared in onResume; onEvent drops every message while it is true.
	 */
	protected boolean isPause;
	/**
	 * Set in onDestroy and read by the 12-second reconnect timer, so that timer does nothing after
	 * the screen is destroyed.
	 */
	protected boolean isDestroy;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothStatusBroadcast mBluetoothStatusBroadcast;
	private ProgressDialog mProgressDialog;
	private ReconnectedDialog reconnectedDialog;
	private DisconnectedDialog disconnectedDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeStateBarColor();
		mContext = this;
		// Paired with the unregister in onDestroy, so events arrive for the whole span from
		// creation to destruction.
		EventBus.getDefault().register(this);
	}

	/**
	 * 监听蓝牙开关广播
	 */
	private class BluetoothStatusBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			onActionStateChanged(intent, action);
		}
	}

	/**
	 * 注册蓝牙开关广播
	 */
	private void registerBluetoothStatusBroadcast(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		mBluetoothStatusBroadcast = new BluetoothStatusBroadcast();
		try {
			// Above SDK 33 the receiver is registered with an explicit export flag; older versions
			// use the two-argument overload. Any exception is swallowed.
			if (Build.VERSION.SDK_INT > 33) {
				context.registerReceiver(mBluetoothStatusBroadcast, filter, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(mBluetoothStatusBroadcast, filter);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 注销蓝牙开关广播
	 */
	private void unregisterBluetoothStatusReceiver(Context context) {
		// The null check and the reset let onStop run again without a second unregister.
		if (mBluetoothStatusBroadcast != null) {
			context.unregisterReceiver(mBluetoothStatusBroadcast);
			mBluetoothStatusBroadcast = null;
		}
	}

	/**
	 * 监听蓝牙状态，蓝牙关闭时处理
	 */
	private void onActionStateChanged(Intent intent, String action) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			// Only STATE_OFF leads to handling; the turning-on, turning-off and on states are
			// ignored.
			if (BluetoothAdapter.STATE_ON != state && BluetoothAdapter.STATE_OFF == state) {
				isBluetoothOff();
			}
		}
	}

	/**
	 * 是否是指定界面
	 */
	public abstract boolean isAppointActivity();

	/**
	 * 是否显示断开连接弹窗
	 */
	protected abstract boolean showDisConnectDialog();

	/**
	 * 蓝牙未开启 跳转到 DevicePermissionActivity
	 */
	private void isBluetoothOff() {
		// Appointed screens keep their dialogs and stay open when Bluetooth turns off.
		if (isAppointActivity()) return;
		reconnectedDialogDismiss();
		if (disconnectedDialog != null) {
			disconnectedDialog.dismiss();
		}
		Intent mIntent = new Intent(this, DevicePermissionActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing DevicePermissionActivity and drops the
		// activities above it; finish then closes this screen too.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(mIntent);
		finish();
	}

	/**
	 * 重连设备 Mac 记录
	 */
	private String reconnectDevice;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusMessage message) {
		if (isPause) {
			return;
		}
		switch (message.message) {
			case "device_connected":// 设备连接成功
				reconnectDevice = null;
				reconnectedDialogDismiss();
				break;
			case "device_reconnect_fail":// 设备重连失败
				if (!showDisConnectDialog()) return;
				reconnectedDialogDismiss();
				startActivity(new Intent(this, MyDeviceActivity.class));
				finish();
				break;
			case "device_disconnected":// 蓝牙连接断开 设备连接失败
				// The decision waits 500 ms and runs on the main thread, so it reads
				// reconnectDevice as it is when the timer fires.
				Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
					//断开连接,尝试重连
					if (!TextUtils.isEmpty(reconnectDevice)) {
						BleManager.getInstance().connect(reconnectDevice);
						return;
					}
					reconnectedDialogDismiss();
					if (ChargeApplication.getInstance().isTouchHomeKey()) return;
					if (!showDisConnectDialog()) return;
					// The dialog is created once and reused via show. Its dismiss listener opens
					// MyDeviceActivity, removes the fragment, clears the field and finishes.
					if (disconnectedDialog == null) {
						disconnectedDialog = new DisconnectedDialog();
						disconnectedDialog.setDismissListener(() -> {
							startActivity(new Intent(this, MyDeviceActivity.class));
							getSupportFragmentManager().beginTransaction().remove(disconnectedDialog).commitAllowingStateLoss();
							disconnectedDialog = null;
							finish();
						});
						getSupportFragmentManager().beginTransaction().add(disconnectedDialog, "").commitAllowingStateLoss();
					} else {
						getSupportFragmentManager().beginTransaction().show(disconnectedDialog).commitAllowingStateLoss();
					}
				});
				break;
			default:
				break;
		}
	}

	private void reconnectedDialogDismiss() {
		// The field is checked when the 500 ms timer fires, so a dialog added after this call but
		// before then is also removed.
		Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
			if (reconnectedDialog != null) {
				getSupportFragmentManager().beginTransaction().remove(reconnectedDialog).commitAllowingStateLoss();
				reconnectedDialog.dismissAllowingStateLoss();
				reconnectedDialog = null;
			}
		});
	}

	/**
	 * 启动 Activity
	 *
	 * @param context  运行环境
	 * @param activity 跳转的Activity
	 */
	public void startActivity(Context context, Class<?> activity) {
		Intent intent = new Intent(context, activity);
		context.startActivity(intent);
	}

	public void changeStateBarColor() {
		Window window = getWindow();
		View decorView = window.getDecorView();
		// Zero clears every system UI visibility flag on the decor view.
		decorView.setSystemUiVisibility(0);
	}

	@Override
	public void setContentView(View v) {
		super.setContentView(v);
		if (v != null) {
			// Views set through this overload get a black background.
			v.setBackgroundColor(Color.BLACK);
		}
	}

	/**
	 * Empty hook that subclasses can override.
	 */
	public void setTitleBar(boolean isForegound) { }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroy = true;
		EventBus.getDefault().unregister(this);
		ChargeApplication.getInstance().removeActivity(this);
		dismissDialog();
		mContext = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerBluetoothStatusBroadcast(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterBluetoothStatusReceiver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (!mBluetoothAdapter.isEnabled()) {
			isBluetoothOff();
		} else {
			// A reconnect starts only when the background refresh flag is off, no device is
			// connected, a saved MAC exists and the subclass allows the dialog.
			if (!SharePreferecnceUtils.isBackgroundAppRefresh()) {
				if (!BleManager.getInstance().isConnected()) {
					//啟動重連..彈框 reconnectedDialog
					String connectMac = BleManager.getInstance().getConnectMac();
					if (!TextUtils.isEmpty(connectMac) && showDisConnectDialog()) {
						reconnectDevice = connectMac;
						BleManager.getInstance().connect(connectMac);
						if (reconnectedDialog == null) {
							reconnectedDialog = new ReconnectedDialog();
							getSupportFragmentManager().beginTransaction().add(reconnectedDialog, "").commitAllowingStateLoss();
						} else {
							getSupportFragmentManager().beginTransaction().show(reconnectedDialog).commitAllowingStateLoss();
						}
						//重連中...
						Observable.timer(12, TimeUnit.SECONDS).filter(aLong -> {
									return !BleManager.getInstance().isConnected() && !isDestroy;
								}).
								subscribe(aLong -> {
									reconnectDevice = null;
								});
					}
				}

			}
		}
		// The home-key flag suppresses the disconnect dialog only until the next resume.
		if (ChargeApplication.getInstance().isTouchHomeKey()) {
			ChargeApplication.getInstance().setTouchHomeKey(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
	}

	public void showLoadingDialog(int message) {
		//防止多次显示
		dismissDialog();
		// dismissDialog has just nulled the field while mContext is set, so a new dialog is shown
		// each call.
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.show(this, "", getResources().getString(message), true);
		}
	}

	public void dismissDialog() {
		// The progress dialog is not dismissed once mContext has been cleared in onDestroy.
		if (mProgressDialog != null && mContext != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
