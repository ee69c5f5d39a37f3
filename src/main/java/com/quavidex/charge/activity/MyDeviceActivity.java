/*
 * Shows the saved history devices, marks which ones a Bluetooth scan currently sees, and keeps the
 * online ones at the top of a swipeable list. Tapping an online device starts a connection, and
 * event-bus messages then drive the password check and open a battery-status screen chosen by
 * firmware version and model number. historyDevices is the shared state: initData reloads it from
 * the database, checkOnline and the "scan_device" event set its online flags, and sortOnline
 * reorders it and hands it to the adapter. A periodic timer repeats the online check and the scan
 * while the screen is not paused.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.adapter.MyDeviceAdapter;
import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.DeleteDialogFragment;
import com.quavidex.charge.dialog.IncorrectPasswordDialog;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.uc80pro.activity.Uc80proActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyDeviceActivity extends BaseActivity {
    private static final String TAG = MyDeviceActivity.class.getSimpleName();

    @BindView(R.id.rv_device)
    SwipeRecyclerView rvDevice;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    private MyDeviceAdapter mAdapter;

    /**
     * Row positions from the list are used as indexes into this list, so it must stay in the order
     * last given to the adapter by sortOnline.
     */
    private List<DeviceBean> historyDevices = new ArrayList<>();
    /**
     * Non-null while a connection started from this screen is pending; a disconnect during that
     * time retries the same MAC, and a connected event or the 12-second timeout clears it.
     */
    private String connectingMac;
    /**
     * scanDisposable is disposed in onDestroy; connectingDisposable lets a connected event cancel
     * the 12-second timeout.
     */
    private Disposable scanDisposable, connectingDisposable;

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_device;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        startCheckOnline();
    }

    private void startCheckOnline() {
        // The first tick comes after 7 s, then one every 7 s, for up to 200000 ticks; ticks still
        // arrive while paused but do nothing then.
        scanDisposable = Flowable.intervalRange(0, 200000, 7, 7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    if (!isPause) {
                        checkOnline();
                        BleManager.getInstance().startScan();
                    }
                });
    }

    /**
     * Resets every flag, then sets online for each history device whose MAC matches a scanned one;
     * e.g. history A, B, C with only C scanned gives C online, and sortOnline then orders them C,
     * A, B.
     */
    private void checkOnline() {
        for (DeviceBean scanBean : historyDevices) {
            scanBean.setOnline(false);
        }
        for (DeviceBean scanDevice : BleManager.getInstance().getScanDevices()) {
            for (DeviceBean historyDevice : historyDevices) {
                if (scanDevice.getMac().equals(historyDevice.getMac())) {
                    historyDevice.setOnline(true);
                    break;
                }
            }
        }
        sortOnline();
    }

    /**
     * Keeps only database entries flagged as history devices, and runs checkOnline before the
     * empty view is set, so an empty list shows layEmpty and still hands the adapter an empty
     * list.
     */
    private void initData() {
        historyDevices.clear();
        List<DeviceBean> deviceBeans = DaoSessionManager.getInstance().queryDevices();
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.isHistoryDevice()) {
                historyDevices.add(deviceBean);
            }
        }
        checkOnline();
        layEmpty.setVisibility(historyDevices.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs at once with whatever BleManager has already found; the scanning dialog
        // closes after 3 s, and later ticks and "scan_device" events update the flags.
        BleManager.getInstance().startScan();
        showLoadingDialog(R.string.scanning);
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> dismissDialog());
        initData();
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevice.setHasFixedSize(true);// 提升性能：Item的高度是固定的，在Item的内容改变时RecyclerView的大小不会改变。
        rvDevice.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        rvDevice.addItemDecoration(mDividerItemDecoration);
        mAdapter = new MyDeviceAdapter(this);
        rvDevice.setSwipeMenuCreator(mSwipeMenuCreator);
        rvDevice.setOnItemMenuClickListener(mItemMenuClickListener);
        // adapterPosition indexes historyDevices directly, which relies on the adapter rows being
        // in that list's order.
        rvDevice.setOnItemClickListener((view, adapterPosition) -> {
            DeviceBean deviceBean = historyDevices.get(adapterPosition);
            // Only online devices are connected, and only one attempt at a time; further taps are
            // ignored until connectingMac is cleared.
            if (deviceBean.isOnline() && connectingMac == null) {
                connectingMac = deviceBean.getMac();
                BleManager.getInstance().connect(deviceBean.getMac());
                showLoadingDialog(R.string.connecting);
                // This timer delivers on the main thread, so connectingMac is cleared there.
                connectingDisposable = Observable.timer(12, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> connectingMac = null);
            }
        });
        rvDevice.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        startActivity(new Intent(this, AddDeviceActivity.class));
    }

    /**
     * The device is captured before the dialog opens, so a re-sort while it is shown does not
     * change which device gets deleted; nothing is removed unless the user confirms, after which
     * initData reloads the list.
     */
    OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        DeviceBean deviceBean = historyDevices.get(adapterPosition);
        DeleteDialogFragment fragment = new DeleteDialogFragment();
        fragment.show(mContext.getSupportFragmentManager(), "");
        fragment.setOnConfirmInterface(() -> {
            DaoSessionManager.getInstance().deleteDevice(deviceBean.getMac());
            initData();
        });
    };
    /**
     * Gives each row one full-height red delete item on its right side, as wide as the px70
     * dimension.
     */
    SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(MyDeviceActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(R.string.delete)
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.px70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Shows only a back icon on the left, which onClickLeft uses to close the screen; the right
     * icon is hidden, so onClickRight does nothing.
     */
    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.my_device);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
    }

    @Override
    public void onEvent(EventBusMessage message) {
        // Each handled case breaks so super.onEvent still runs, except where a paused screen
        // returns early from the password cases.
        switch (message.message) {
            case "scan_device":
                DeviceBean deviceBean = (DeviceBean) message.value;
                // A device is set online only when it was offline, so the list is re-sorted just
                // when a flag actually changes.
                boolean updateUI = false;
                for (DeviceBean historyDevice : historyDevices) {
                    if (deviceBean.getMac().equals(historyDevice.getMac())) {
                        if (!historyDevice.isOnline()) {
                            historyDevice.setOnline(true);
                            updateUI = true;
                            break;
                        }
                    }
                }
                logShow("MSG_EVENT_SCAN_DEVICE: " + deviceBean.getMac() + "; updateUI: " + updateUI);
                if (updateUI) {
                    sortOnline();
                }
                break;

            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                if (isPause) {
                    return;
                }
                // Both values are looked up by the address of the current connection.
                int deviceModel = DaoSessionManager.getInstance().queryModel(BleManager.getInstance().getDeviceAddress());
                String firmVersion = DaoSessionManager.getInstance().queryFirmVersion(BleManager.getInstance().getDeviceAddress());
                // Firmware "V1" (any case) picks the V1 screens; e.g. "v1" with model 4 opens
                // BatteryStatusV1HighActivity, while another firmware with model 4 opens
                // BatteryStatusHighActivity. A model not listed opens nothing, but the dialog is
                // still dismissed.
                if (firmVersion.equalsIgnoreCase("V1")) {
                    if (deviceModel == 1 || deviceModel == 3) {
                        startActivity(new Intent(this, BatteryStatusV1Activity.class));
                    } else if (deviceModel == 2 || deviceModel == 4 || deviceModel == 5) {    // HIGH
                        startActivity(new Intent(this, BatteryStatusV1HighActivity.class));
                    } else if (deviceModel == -3) {
                        startActivity(new Intent(this, IBTTesterActivity.class));
                    }
                } else {
                    if (deviceModel == 1 || deviceModel == 3) {
                        startActivity(new Intent(this, BatteryStatusActivity.class));
                    } else if (deviceModel == 2 || deviceModel == 4 || deviceModel == 5) {
                        startActivity(new Intent(this, BatteryStatusHighActivity.class));
                    } else if (deviceModel == 6) {
                        startActivity(new Intent(this, BatteryStatusHigh26Activity.class));
                    } else if (deviceModel == 7) {
                        startActivity(new Intent(this, BatteryStatusULGDActivity.class));
                    } else if (deviceModel == 9) {
                        startActivity(new Intent(this, BatteryStatus060Activity.class));
                    } else if (deviceModel == 11) {
                        startActivity(new Intent(this, Uc80proActivity.class));
                    }
                }
                dismissDialog();
                break;

            case "password_error":
                if (isPause) {
                    return;
                }
                // The stored device for the connected MAC is deleted, and the list is reloaded
                // only when the dialog is dismissed, so the row disappears then.
                DaoSessionManager.getInstance().deleteDevice(BleManager.getInstance().getConnectMac());
                IncorrectPasswordDialog incorrectPasswordDialog = new IncorrectPasswordDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("password_tip", false);
                incorrectPasswordDialog.setArguments(bundle);
                incorrectPasswordDialog.setDismissListener(this::initData);
                incorrectPasswordDialog.show(getSupportFragmentManager(), "");
                BleManager.getInstance().disconnect(true);
                dismissDialog();
                break;

            case "device_connected":
                logShow("MSG_EVENT_DEVICE_CONNECTED: " + isPause);
                // Cancelling the timeout and clearing connectingMac makes a later disconnect
                // dismiss the dialog instead of reconnecting.
                if (connectingDisposable != null) {
                    connectingDisposable.dispose();
                }
                connectingMac = null;
                // After 300 ms the stored password for the MAC in message.value is sent as bytes
                // from String.getBytes(); with no stored password nothing is sent and the loading
                // dialog stays up.
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            if (isPause) {
                                return;
                            }
                            String deviceMac = (String) message.value;
                            String devicePassword = DaoSessionManager.getInstance().queryPassword(deviceMac);
                            logShow("devicePassword stored: " + !TextUtils.isEmpty(devicePassword));
                            if (!TextUtils.isEmpty(devicePassword)) {
                                BleManager.getInstance().checkPassword(devicePassword.getBytes());
                            }
                        });
                break;

            // Same as "device_connected" except the loading dialog is dismissed at once.
            case "device_connected_test":
                logShow("MSG_EVENT_DEVICE_CONNECTED_TEST: " + isPause);
                if (connectingDisposable != null) {
                    connectingDisposable.dispose();
                }
                connectingMac = null;
                dismissDialog();
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            if (isPause) {
                                return;
                            }
                            String deviceMac = (String) message.value;
                            String devicePassword = DaoSessionManager.getInstance().queryPassword(deviceMac);
                            logShow("devicePassword stored: " + !TextUtils.isEmpty(devicePassword));
                            if (!TextUtils.isEmpty(devicePassword)) {
                                BleManager.getInstance().checkPassword(devicePassword.getBytes());
                            }
                        });
                break;

            case "device_disconnected":
                logShow("MSG_EVENT_DEVICE_DISCONNECTED");
                // This timer has no observeOn, so its callback runs on RxJava's computation
                // scheduler; after 1 s a still-pending connectingMac is connected again, otherwise
                // the dialog is dismissed.
                Observable.timer(1, TimeUnit.SECONDS).subscribe(n -> {
                    if (!TextUtils.isEmpty(connectingMac)) {
                        BleManager.getInstance().connect(connectingMac);
                    } else {
                        dismissDialog();
                    }
                });
                break;

        }
        super.onEvent(message);
    }

    /**
     * A stable split: online devices first, then offline, each keeping their relative order; e.g.
     * A(off), B(on), C(off), D(on) becomes B, D, A, C. The copy is needed because historyDevices
     * is cleared before it is refilled.
     */
    private void sortOnline() {
        List<DeviceBean> historyCopy = new ArrayList<>(historyDevices);
        List<DeviceBean> onlineDevices = new ArrayList<>();
        List<DeviceBean> offlineDevices = new ArrayList<>();
        for (DeviceBean bean : historyCopy) {
            if (bean.isOnline()) {
                onlineDevices.add(bean);
            } else {
                offlineDevices.add(bean);
            }
        }
        historyDevices.clear();
        historyDevices.addAll(onlineDevices);
        historyDevices.addAll(offlineDevices);
        mAdapter.setData(historyDevices);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the periodic scan timer is disposed here.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
    }

    private void logShow(String text) {
        // Logs at error level under the class name.
        Log.e(TAG, text);
    }
}
