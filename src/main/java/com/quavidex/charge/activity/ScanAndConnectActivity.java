/*
 * Scans for a BLE device that matches the model passed in the intent and connects to the first
 * suitable one. On success it goes to a password check or to PasswordActivity; on failure it
 * returns to AddDeviceActivity. onCreate starts a BleManager scan and a 5 second timeout, and scan
 * and connection results then arrive as event-bus messages that onEvent handles by name. The
 * scanOver flag, connectingMac and reConnectCount are shared by the scan callback, the connect
 * timeout and the disconnect retry. The model stored per MAC in DaoSessionManager is read to skip
 * devices and is written once a connection shows which kind the device is.
 */
package com.quavidex.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.ToastDialog;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ScanAndConnectActivity extends BaseActivity {
	private static final String TAG = ScanAndConnectActivity.class.getSimpleName();
	/**
	 * Request code used when opening the system location settings screen.
	 */
	private static final int REQUEST_CODE_LOCATION_SETTINGS = 0;
	@BindView(R.id.iv_loading)
	ImageView ivLoading;

	/**
	 * Model name from the "model" extra. It becomes the title and is matched with contains()
	 * against stored or reported models, so it must not be null.
	 */
	private String deviceModel;
	/**
	 * The 5 second scan timeout; it is disposed once a device is picked or the activity is
	 * destroyed.
	 */
	private Disposable subscribe;
	/**
	 * Counts reconnect attempts made after disconnects.
	 */
	private int reConnectCount = 0;
	/**
	 * MAC of the device being connected. It is cleared on success or failure, so later disconnects
	 * stop retrying.
	 */
	private String connectingMac;
	/**
	 * Set once a device is chosen; it blocks the scan timeout and all later scan results.
	 */
	private boolean scanOver;

	@Override
	protected int getContentView() {
		return R.layout.activity_scan_and_connect;
	}

	@Override
	protected boolean hideBaseTitle() {
		return false;
	}

	/**
	 * Back in the title bar also ends any connection or attempt in progress.
	 */
	@Override
	public void onClickLeft() {
		finish();
		BleManager.getInstance().disconnect(true);
	}

	@Override
	public void onClickRight() {
	}

	@Override
	protected boolean showDisConnectDialog() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceModel = getIntent().getStringExtra("model");
		initTitle();
		initUI();
		BleManager.getInstance().startScan();
		// If no device has been picked after 5 seconds, the filter passes the tick because
		// scanOver is still false. The scan then stops and a dialog reports the failure, going to
		// AddDeviceActivity when dismissed.
		subscribe = Observable.timer(5L, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(aLong -> !scanOver)
				.subscribe(aLong -> {
					BleManager.getInstance().stopScan(true);
					ToastDialog toastDialog = new ToastDialog();
					Bundle bundle = new Bundle();
					bundle.putString("title", getString(R.string.tip));
					bundle.putString("detail", getString(R.string.search_fail));
					toastDialog.setArguments(bundle);
					toastDialog.setDismissListener(() -> {
						startActivity(new Intent(ScanAndConnectActivity.this, AddDeviceActivity.class));
						finish();
					});
					toastDialog.show(getSupportFragmentManager(), "");
				});
	}

	private void initUI() {
		Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
		ivLoading.startAnimation(operatingAnim);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Checked only on Android 6.0 and up. onStart runs again after the settings screen closes,
		// so the dialog returns until location is on.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
			if (!isLocationEnable(ScanAndConnectActivity.this)) {
				showOpenGPSTipDialog();
			}
		}
	}

	/**
	 * 判断手机的【位置服务】中是否已打开【定位服务】
	 */
	public static final boolean isLocationEnable(Context context) {
		// Location counts as on when either the network or the GPS provider is enabled.
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		//通过网络定位判断是否开启定位
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		//通过GPS定位判断是否开启定位
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return network || gps;
	}

	private void showOpenGPSTipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.help);
		builder.setMessage(R.string.string_location_help_text);
		builder.setNegativeButton(R.string.exit, (dialog, which) -> finish());
		builder.setPositiveButton(R.string.open, (dialog, which) -> setLocationService());
		// Not cancelable, so the user must choose exit or open settings.
		builder.setCancelable(false);
		builder.show();
	}
	private void setLocationService() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent,REQUEST_CODE_LOCATION_SETTINGS);
	}

	private void initTitle() {
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(R.mipmap.ic_back);

		ivRight.setVisibility(View.GONE);
		tvTitle.setText(deviceModel);

	}

	@Override
	public void onEvent(EventBusMessage event) {
		switch (event.message) {
			case "scan_device": {
				logShow("MSG_EVENT_SCAN_DEVICE");
				if (scanOver) {
					return;
				}
				DeviceBean deviceScanBean = (DeviceBean) event.value;
				int queryModel = DaoSessionManager.getInstance().queryModel(deviceScanBean.getMac());
				logShow("deviceScanBean: " + deviceScanBean.getMac() + "; " + queryModel);
				// skip devices already marked as the other device type
				if (deviceModel.contains("337") && queryModel == -2) {
					return;
				} else if (!deviceModel.contains("337") && queryModel == -3) {
					return;
				}
				// A device qualifies when its stored model is -1 or when formatModel of that value
				// appears in deviceModel.
				if (queryModel == -1 || deviceModel.contains(BleManager.getInstance().formatModel(queryModel))) {
					String password = DaoSessionManager.getInstance().queryPassword(deviceScanBean.getMac());
					// A device that already has a saved password is skipped here.
					if (!TextUtils.isEmpty(password)) {
						return;
					}
					if (subscribe != null) {
						subscribe.dispose();
					}
					// The timeout is disposed and scanOver is set before connecting, so neither
					// the 5 second timer nor later scan results can interrupt this connection.
					scanOver = true;
					BleManager.getInstance().stopScan(true);
					BleManager.getInstance().connect(deviceScanBean.getMac());
					connectingMac = deviceScanBean.getMac();
					// Allows 18 seconds. If BleManager still reports no connection and the
					// activity is alive, the failure dialog is shown.
					Observable.timer(18L, TimeUnit.SECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.filter(aLong -> !BleManager.getInstance().isConnected() && !isDestroy)
							.subscribe(aLong -> {
								if (isDestroy) {
									return;
								}
								showConnectFail();
							});
				}
				break;
			}
			case "device_connected": {
				logShow("MSG_EVENT_DEVICE_CONNECTED: " + isPause);
				connectingMac = null;
				// A normal connect event while deviceModel contains "337" marks this MAC as -2,
				// which makes later "337" scans skip it, and then reports a model error.
				if (deviceModel.contains("337")) {
					DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), -2);
					showModelError();
					break;
				}
				goToCheck(event);
				break;
			}
			case "device_connected_test": {
				logShow("MSG_EVENT_DEVICE_CONNECTED_TEST: " + isPause);
				connectingMac = null;
				// A test connect event always marks the MAC as -3, so scans for a model without
				// "337" skip it later. Only a "337" model goes on to the password step.
				DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), -3);
				if (!deviceModel.contains("337")) {
					showModelError();
					break;
				}
				goToCheck(event);
				break;
			}
			// Ignored while paused; otherwise it asks the device for its battery model.
			case "password_check":
				logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
				if (isPause) {
					return;
				}
				BleManager.getInstance().getBatteryModel();
				break;
			case "model": {
				// The reported model is stored for the connected MAC before the comparison, so
				// later scans use it. A mismatch with deviceModel shows the model error dialog.
				byte batteryModel = (Byte) event.value;
				Log.e(TAG, "batteryModel: " + batteryModel);
				DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), batteryModel);
				if (!deviceModel.contains(BleManager.getInstance().formatModel(batteryModel))) {
					showModelError();
				}
				break;
			}
			case "device_disconnected":
				logShow("MSG_EVENT_DEVICE_DISCONNECTED");
				// Each disconnect waits 1 second, then retries connectingMac if one is set. For
				// example, six disconnects while connecting cause six retries, and the seventh
				// shows the failure dialog even if connectingMac is already empty.
				Observable.timer(1L, TimeUnit.SECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(value -> {
							if (isDestroy) {
								return;
							}
							if (reConnectCount < 6) {
								if (!TextUtils.isEmpty(connectingMac)) {
									reConnectCount++;
									BleManager.getInstance().connect(connectingMac);
								}
							} else {
								showConnectFail();
							}
						});
				break;
			case "password_error":
				if (isPause) {
					return;
				}
				BleManager.getInstance().disconnect(true);
				dismissDialog();
				break;
		}
		// Every message reaches the base handler except those whose case returns early.
		super.onEvent(event);
	}

	private void showConnectFail() {
		// connectingMac is cleared as well, so later disconnects retry nothing; dismissing the
		// dialog returns to AddDeviceActivity.
		BleManager.getInstance().stopScan(true);
		ToastDialog toastDialog = new ToastDialog();
		Bundle toastBundle = new Bundle();
		toastBundle.putString("title", getString(R.string.tip));
		toastBundle.putString("detail", getString(R.string.connect_fail));
		toastDialog.setArguments(toastBundle);
		toastDialog.setDismissListener(() -> {
			startActivity(new Intent(ScanAndConnectActivity.this, AddDeviceActivity.class));
			finish();
		});
		connectingMac = null;
		toastDialog.show(getSupportFragmentManager(), "");
	}

	private void goToCheck(EventBusMessage event) {
		// After 300 ms, and only if not paused, the MAC in the connect event is looked up. A saved
		// password is sent to the device for checking; without one, PasswordActivity opens with
		// the same model.
		Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribe(value -> {
					if (isPause) {
						return;
					}
					String address = (String) event.value;
					String password = DaoSessionManager.getInstance().queryPassword(address);
					if (!TextUtils.isEmpty(password)) {
						BleManager.getInstance().checkPassword(password.getBytes());
					} else {
						Intent intent = new Intent(ScanAndConnectActivity.this, PasswordActivity.class);
						intent.putExtra("model", deviceModel);
						startActivity(intent);
						finish();
					}
				});
	}

	private void showModelError() {
		ToastDialog toastDialog = new ToastDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", getString(R.string.error));
		bundle.putString("detail", getString(R.string.model_error));
		toastDialog.setArguments(bundle);
		// Dismissing disconnects first, because this dialog follows a connection made by the
		// connect or model events.
		toastDialog.setDismissListener(() -> {
			BleManager.getInstance().disconnect(true);
			startActivity(new Intent(ScanAndConnectActivity.this, AddDeviceActivity.class));
			finish();
		});
		toastDialog.show(getSupportFragmentManager(), "");
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BleManager.getInstance().disconnect(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the scan timer is disposed here; the connect and retry timers check isDestroy
		// themselves.
		if (subscribe != null) {
			subscribe.dispose();
		}
		BleManager.getInstance().stopScan(true);
	}

	private void logShow(String msg) {
		Log.e(TAG, msg);
	}
}
