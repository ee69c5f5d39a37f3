/*
 * Base for every screen: it nests the subclass layout under a shared title bar, binds views,
 * registers with EventBus and the application registry, and handles Bluetooth loss. onResume sends
 * the user to DevicePermissionActivity when Bluetooth is off. If Bluetooth is on but BLE is not
 * connected, it reconnects to the stored MAC with a 12-second window. A disconnect event retries
 * the connection while that window's device is set, and otherwise shows a dialog leading to
 * MyDeviceActivity. Subclasses opt into this handling through showDisConnectDialog, and the
 * isPause flag from onResume and onPause gates event handling.
 */
package com.quavidex.charge.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavidex.AnalyseUtil;
import com.quavidex.charge.ChargeApplication;
import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.DisconnectedDialog;
import com.quavidex.charge.dialog.ReconnectedDialog;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.utils.TitleBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True from onPause until the next onResume. onEvent and the delayed disconnect handler ignore
     * work while it is set.
     */
    protected boolean isPause;
    /**
     * Read by the 12-second reconnect timeout, so a destroyed activity does not clear
     * reconnectDevice.
     */
    protected boolean isDestroy;

    @BindView(R.id.lay_root)
    protected LinearLayout layRoot;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.iv_left)
    protected ImageView ivLeft;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;
    @BindView(R.id.lay_base_title)
    LinearLayout layBaseTitle;

    private Unbinder mBind;
    private ProgressDialog mProgressDialog;

    /**
     * Set in onCreate and nulled in onDestroy. dismissDialog uses that null to skip dismissal
     * after destruction.
     */
    public BaseActivity mContext;
    private BluetoothStatusBroadcast mBluetoothStatusBroadcast; //蓝牙广播
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The MAC being auto-reconnected. While non-empty, each disconnect event triggers another
     * connect attempt instead of the dialog. It is cleared on connect or after 12 seconds without
     * a connection.
     */
    private String reconnectDevice;

    private DisconnectedDialog disconnectedDialog;
    private ReconnectedDialog reconnectedDialog;

    protected abstract int getContentView();

    protected abstract boolean hideBaseTitle();

    protected abstract boolean showDisConnectDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout is inflated into the base content frame before ButterKnife.bind, so
        // one bind call finds both base and subclass views.
        setContentView(R.layout.activity_base);
        mContext = this;
        EventBus.getDefault().register(this);
        FrameLayout content = findViewById(R.id.content);
        View view = View.inflate(this, getContentView(), null);
        content.addView(view);

        mBind = ButterKnife.bind(this);
        ChargeApplication.getInstance().addActivity(this, this.getClass());
        // Must follow the bind, because it touches the bound title views.
        initTitle();
    }

    private void initTitle() {
        layBaseTitle.setVisibility(hideBaseTitle() ? View.GONE : View.VISIBLE);
        if (!hideBaseTitle()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Below API 23, setTitleBar is used. Otherwise the bar is made translucent and the
            // root is padded at the top by the value createStatusView returns.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TitleBarUtil.setTitleBar(this);
            } else {
                TitleBarUtil.setTranslucentTitleBar(this, false);
                layRoot.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
            }
        }
    }

    @OnClick({R.id.fl_left, R.id.fl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                onClickLeft();
                break;
            case R.id.fl_right:
                onClickRight();
                break;
            default:
                break;
        }
    }

    public abstract void onClickLeft();

    public abstract void onClickRight();

    //在活动界面动态注册一个广播，开始监听蓝牙打开状态
    private void registerBluetoothStatusBroadcast(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mBluetoothStatusBroadcast = new BluetoothStatusBroadcast();
        // Registered against the given context in onStart and paired with the unregister in
        // onStop.
        context.registerReceiver(mBluetoothStatusBroadcast, filter);
    }

    //在活动界面注销广播，停止监听蓝牙打开状态
    private void unregisterBluetoothStatusReceiver(Context context) {
        // The null check makes a repeated unregister a no-op, instead of unregistering a receiver
        // that is no longer registered.
        if (mBluetoothStatusBroadcast != null) {
            context.unregisterReceiver(mBluetoothStatusBroadcast);
            mBluetoothStatusBroadcast = null;
        }
    }

    private class BluetoothStatusBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            onActionStateChanged(intent, action);
        }
    }

    private void onActionStateChanged(Intent intent, String action) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra yields ERROR, which falls into the default branch and is ignored.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (blueState) {
                case BluetoothAdapter.STATE_OFF:
                    isBluetoothOff();
                    break;
                default:
                    break;
            }
        }
    }

    private void isBluetoothOff() {
        // The permission, settings and privacy screens are skipped, so they never relaunch the
        // permission screen over themselves.
        if (!(mContext instanceof DevicePermissionActivity) && !(mContext instanceof SettingActivity) && !(mContext instanceof Privacyctivity)) {
            reconnectedDialogDismiss();
            if (disconnectedDialog != null) {
                disconnectedDialog.dismiss();
            }
            Intent intent = new Intent(this, DevicePermissionActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing DevicePermissionActivity and removes
            // the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        // All events are dropped while paused. The 500 ms disconnect timer checks isPause again,
        // because the screen may pause during the delay.
        if (isPause) {
            return;
        }
        switch (messageEvent.message) {
            case "device_reconnect_fail":
                // Only screens that opt in leave for MyDeviceActivity when reconnection fails.
                if (!showDisConnectDialog()) {
                    return;
                }
                reconnectedDialogDismiss();
                startActivity(new Intent(this, MyDeviceActivity.class));
                finish();
                break;
            case "device_connected":
                // A successful connection ends the reconnect window, so a later disconnect shows
                // the dialog instead of retrying.
                reconnectDevice = null;
                reconnectedDialogDismiss();
                break;
            case "device_disconnected":
                //连接异常断开 500ms重连
                io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Checked when the timer fires, not when the event arrived. Within the
                    // 12-second window, each disconnect is retried 500 ms later.
                    if (!TextUtils.isEmpty(reconnectDevice)) {
                        BleManager.getInstance().connect(reconnectDevice);
                    } else {
                        reconnectedDialogDismiss();
                        // A Home-key disconnect was deliberate, so no dialog is shown.
                        if (ChargeApplication.getInstance().isTouchHomeKey()){
                            return;
                        }
                        if (isPause || !showDisConnectDialog()) {
                            return;
                        }
                        // The null check keeps at most one disconnect dialog. The field is reset
                        // only by its dismiss listener.
                        if (disconnectedDialog == null) {
                            disconnectedDialog = new DisconnectedDialog();
                            // Dismissing the dialog returns to MyDeviceActivity and finishes this
                            // screen.
                            disconnectedDialog.setDismissListener(() -> {
                                startActivity(new Intent(BaseActivity.this, MyDeviceActivity.class));
                                disconnectedDialog = null;
                                finish();
                            });
                            disconnectedDialog.show(getSupportFragmentManager(), "");
                        }
                    }

                });
                break;
            default:
                break;
        }
    }

    private void reconnectedDialogDismiss() {
        // Dismissal is delayed 500 ms. dismissAllowingStateLoss avoids the exception that a plain
        // dismiss throws after the activity state is saved.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (reconnectedDialog != null) {
                reconnectedDialog.dismissAllowingStateLoss();
                reconnectedDialog = null;
            }
        });
    }


    /**
     * Starts cls from the given context with no extra flags.
     */
    public void startActivity(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields. A second unbind would throw in the binding class.
        mBind.unbind();
        isDestroy = true;
        EventBus.getDefault().unregister(this);
        // Removal is by runtime class, matching how onCreate registered this activity.
        ChargeApplication.getInstance().removeActivity(this);
        mContext = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is active only between onStart and onStop. Bluetooth being turned off while
        // stopped is caught by the isEnabled check in onResume.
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
        AnalyseUtil.onResume(this);
        //判断蓝牙是否正在打开
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter.isEnabled()) {
            // Reconnects only when background refresh is off and BLE is not connected.
            if (!SharePreferecnceUtils.isBackgroundAppRefresh() && !BleManager.getInstance().isConnected()) {
                String mac = BleManager.getInstance().getConnectMac();
                // Example: stored MAC non-empty and showDisConnectDialog true leads to a connect
                // call, a ReconnectedDialog and a 12-second timeout.
                if (!TextUtils.isEmpty(mac) && showDisConnectDialog()) {
                    reconnectDevice = mac;
                    BleManager.getInstance().connect(mac);
                    if (reconnectedDialog == null) {
                        reconnectedDialog = new ReconnectedDialog();
                        reconnectedDialog.show(getSupportFragmentManager(), "");
                    }
                    //12s后若无连接成功，停止重连
                    Observable.timer(12, TimeUnit.SECONDS).filter(aLong -> !BleManager.getInstance().isConnected()&&!isDestroy).subscribe(aLong -> {
                        reconnectDevice = null;
                    });
                }
            }
        } else {
            isBluetoothOff();
        }

        // Clearing the flag on return means later disconnects show the dialog again.
        if (ChargeApplication.getInstance().isTouchHomeKey()){
            ChargeApplication.getInstance().setTouchHomeKey(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyseUtil.onPause(this);
        isPause = true;
    }

    public void showLoadingDialog(int resId) {
        // The previous dialog is dismissed first, so at most one progress dialog is showing. It is
        // indeterminate and has an empty title.
        dismissDialog();
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(BaseActivity.this, "", getResources().getString(resId), true);
        }
    }

    public void dismissDialog() {
        // After onDestroy, mContext is null and the dismissal is skipped.
        if (mProgressDialog != null && mContext != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
