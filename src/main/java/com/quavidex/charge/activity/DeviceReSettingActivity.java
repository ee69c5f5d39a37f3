/*
 * Device settings screen for the connected device. It shows the stored name and read-only
 * password, picks a 6, 12 or 24 volt percentage mode, saves the name, and can clear stored
 * history. Voltage buttons send the mode to the device through BleManager right away. The
 * highlighted button is synced from the device's "test_percentage_view_mode" event, and mLastView
 * holds the single selection. Save and removal both post "updata_voltage" so other screens can
 * refresh.
 */
package com.quavidex.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.RemoveHistoryDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceReSettingActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etDeviceName;
    @BindView(R.id.et_device_id)
    EditText etDeviceID;
    @BindView(R.id.save)
    TextView tvSave;
    @BindViews({R.id.voltage_6, R.id.voltage_12, R.id.voltage_24})
    TextView[] mVoltages;
    /**
     * The currently highlighted voltage button. Both a tap and the device event clear it before
     * selecting a new one, so at most one stays selected.
     */
    private View mLastView;
    /**
     * Set by Save for one second to ignore repeat taps. It is cleared by a timer that runs off the
     * main thread.
     */
    private boolean disableClick;

    @Override
    protected int getContentView() {
        return R.layout.activity_device_re_setting;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    public static void startActivity(Activity activity, float voltage) {
        Intent intent = new Intent(activity, DeviceReSettingActivity.class);
        intent.putExtra("sTitleVoltage", voltage);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        tvTitle.setText(R.string.device_settings);
        // Without a connected device it returns here, leaving both fields empty and no text
        // watchers attached, so the Save button keeps its layout state.
        String connectMac = BleManager.getInstance().getConnectMac();
        BleManager.getInstance().getPercentageMode();
        if (connectMac == null) {
            return;
        }

        String name = DaoSessionManager.getInstance().queryTestName(connectMac);
        String password = DaoSessionManager.getInstance().queryPassword(connectMac);
        etDeviceName.setText(name);
        etDeviceID.requestFocus();
        // The password field is shown but cannot be edited. Save is enabled only when both the
        // stored name and the stored password are non-empty.
        etDeviceID.setEnabled(false);
        etDeviceID.setText(password);
        tvSave.setAlpha(TextUtils.isEmpty(name) || TextUtils.isEmpty(password) ? 0.5f : 1f);
        tvSave.setEnabled(!(TextUtils.isEmpty(name) || TextUtils.isEmpty(password)));

        etDeviceID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher re-evaluates Save from both fields, dimming it to half opacity and
                // disabling it when either is empty.
                String s = editable.toString();
                tvSave.setAlpha(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceName.getText().toString()) ? 0.5f : 1f);
                tvSave.setEnabled(!(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceName.getText().toString())));
            }
        });
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                tvSave.setAlpha(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceID.getText().toString()) ? 0.5f : 1f);
                tvSave.setEnabled(!(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceID.getText().toString())));
            }
        });
    }

    @Override
    public void onEvent(EventBusMessage event) {
        switch (event.message) {
            case "test_percentage_view_mode":
                byte bTestPercentageViewMode = (byte) event.value;
                int bIndex;
                // Folds each device byte to a button index whether or not the high bit is set. For
                // example, 0x81 and 0x01 both give 1, which selects voltage_12.
                switch (bTestPercentageViewMode) {
                    case (byte) 0x00:
                    case (byte) 0x80:
                        bIndex = 0;
                        break;
                    case (byte) 0x01:
                    case (byte) 0x81:
                        bIndex = 1;
                        break;
                    case (byte) 0x02:
                    case (byte) 0x82:
                        bIndex = 2;
                        break;
                    default:
                        // Other bytes are used as the index directly. For example, 0x05 gives 5
                        // and 0x83 gives -125; both fail the bounds check below and change
                        // nothing.
                        bIndex = bTestPercentageViewMode;
                        break;
                }
                if (bIndex < 0 || bIndex >= mVoltages.length) {
                    break;
                }
                if (mLastView != null) {
                    mLastView.setSelected(false);
                }
                mLastView = mVoltages[bIndex];
                mLastView.setSelected(true);
                break;
            case "msg_event_test_history_list":
                break;
        }
        super.onEvent(event);
    }

    @Override
    public void onClickRight() {
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @OnClick({R.id.save, R.id.voltage_6, R.id.voltage_12, R.id.voltage_24, R.id.remove_histtory})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // The first switch only moves the highlight. The second acts on the tap; splitting them
        // lets voltage buttons do both.
        switch (view.getId()) {
            case R.id.voltage_6:
            case R.id.voltage_12:
            case R.id.voltage_24:
                if (mLastView != null) {
                    mLastView.setSelected(false);
                }
                view.setSelected(true);
                mLastView = view;
                break;
        }
        switch (view.getId()) {
            case R.id.voltage_6:
                // Tapping a button sends its mode byte with the high bit set (0x80, 0x81, 0x82),
                // matching the folding in onEvent.
                BleManager.getInstance().setTesterPercentageMode((byte) 0x80);
                break;
            case R.id.voltage_12:
                BleManager.getInstance().setTesterPercentageMode((byte) 0x81);
                break;
            case R.id.voltage_24:
                BleManager.getInstance().setTesterPercentageMode((byte) 0x82);
                break;
            case R.id.save:
                if (disableClick) {
                    return;
                }
                disableClick = true;
                Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                    disableClick = false;
                });
                // Only the name is saved, keyed by getDeviceAddress rather than getConnectMac. The
                // screen closes without waiting for any reply.
                DaoSessionManager.getInstance().updateName(BleManager.getInstance().getDeviceAddress(), etDeviceName.getText().toString());
                EventBus.getDefault().post(new EventBusMessage("updata_voltage"));
                finish();
                break;
            case R.id.remove_histtory:
                RemoveHistoryDialogFragment removeHistoryDialogFragment = new RemoveHistoryDialogFragment();
                removeHistoryDialogFragment.show(mContext.getSupportFragmentManager(), "");
                removeHistoryDialogFragment.setOnConfirmInterface(() -> {
                    // The MAC is read again at confirm time, so if the device disconnected while
                    // the dialog was open nothing is deleted.
                    String connectMac = BleManager.getInstance().getConnectMac();
                    if (connectMac == null) {
                        return;
                    }
                    DaoSessionManager.getInstance().deleteTestDevice(connectMac);
                    EventBus.getDefault().post(new EventBusMessage("updata_voltage"));
                    Toast.makeText(this, "Remove History Success", Toast.LENGTH_SHORT).show();
                });
                break;
        }
    }

    private int voltage(View view) {
        if (view == null) {
            return 0;
        }
        switch (view.getId()) {
            case R.id.voltage_6:
                return 6;
            case R.id.voltage_12:
                return 12;
            case R.id.voltage_24:
                return 24;
        }
        return 0;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }
}
