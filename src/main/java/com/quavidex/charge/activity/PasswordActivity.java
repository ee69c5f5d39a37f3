/*
 * Lets the user name a newly connected charger and enter its six-digit password, or a device ID
 * when the model text in the "model" extra contains "337", then sends that code to the device
 * through BleManager and waits for the reply on the event bus. A valid OK tap stores the name,
 * calls checkPassword and starts a five-second timeout. The timeout shows the incorrect-password
 * dialog unless a "password_check" or "password_error" event arrives first and disposes it. On
 * "password_check", models matching "337", "LB60" or "UC80 Pro" are saved at once; any other model
 * triggers a battery-model query, and its "model" reply is compared with the expected model before
 * the password is saved. Every successful path marks the device as a history device, opens
 * MyDeviceActivity and disconnects.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.IncorrectPasswordDialog;
import com.quavidex.charge.dialog.ToastDialog;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordActivity extends BaseActivity {

    private static final String TAG = PasswordActivity.class.getSimpleName();

    @BindView(R.id.lay_password)
    LinearLayout layPassword;
    @BindView(R.id.lay_device_id)
    LinearLayout layDeviceID;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_device_id)
    EditText etDeviceID;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Model text from the launching intent; substring tests on it ("337", "LB60", "UC80 Pro")
     * choose which field is shown and how a passed check is saved. onCreate reads it with no null
     * check, so the extra must be present.
     */
    private String deviceModel;
    /**
     * Five-second timeout started by each OK tap that passes validation; both reply events and
     * both exit paths dispose it, so the failure dialog does not appear after a reply.
     */
    private Disposable passwordSubscribe;
    /**
     * MAC reported by BleManager when the screen opens; null means no device is connected, and
     * onCreate then stops before wiring the watchers.
     */
    private String connectMac;
    private Disposable mSubscribe;
    /**
     * Set on each OK tap and cleared by mSubscribe's one-second timer, so further taps within that
     * second are ignored.
     */
    private boolean disableClick = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_password;
    }

    @Override
    public void onClickLeft() {
        // Leaving through the back arrow drops the BLE link and both timers, so neither the
        // click-lock reset nor the password timeout fires afterwards.
        finish();
        BleManager.getInstance().disconnect(true);
        if (mSubscribe != null) mSubscribe.dispose();
        if (passwordSubscribe != null) passwordSubscribe.dispose();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same cleanup as the back arrow, so either way out leaves no connection or pending timer.
        BleManager.getInstance().disconnect(true);
        if (mSubscribe != null) mSubscribe.dispose();
        if (passwordSubscribe != null) passwordSubscribe.dispose();
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initData();
        deviceModel = getIntent().getStringExtra("model");
        // The two layouts are exclusive: "337" models show only the device ID field, and all
        // others show only the password field.
        layPassword.setVisibility(deviceModel.contains("337") ? View.GONE : View.VISIBLE);
        layDeviceID.setVisibility(deviceModel.contains("337") ? View.VISIBLE : View.GONE);
        // Without a connected MAC the layout is still chosen, but the name is not filled in, the
        // OK button is not dimmed and no watcher below is attached.
        if (connectMac == null) {
            return;
        }
        etDeviceName.setText(deviceModel); //set device model
        etDeviceName.clearFocus(); //cancel the name focus
        etPassword.requestFocus(); //set password focus
        // OK starts dimmed and disabled; the watchers enable it only when both the name and the
        // visible code field are non-empty.
        tvOk.setAlpha(0.5f);
        tvOk.setEnabled(false);
        //listen the text change and set button status
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Example: name "Shop" with password "" gives alpha 0.5 and disabled; typing "1"
                // gives 1.0 and enabled. Length is checked only on click.
                tvOk.setAlpha(TextUtils.isEmpty(password) || TextUtils.isEmpty(etDeviceName.getText().toString()) ? 0.5f : 1.0f);
                tvOk.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(etDeviceName.getText().toString()));
            }
        });
        etDeviceID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String deviceID = s.toString();
                // Same rule as the password watcher, applied to the device ID field that "337"
                // models use.
                tvOk.setAlpha(TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(etDeviceName.getText().toString()) ? 0.5f : 1.0f);
                tvOk.setEnabled(!TextUtils.isEmpty(deviceID) && !TextUtils.isEmpty(etDeviceName.getText().toString()));
            }
        });
        // The name watcher checks the code of the field that is shown: the password, or the
        // device ID for "337".
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String deviceName = s.toString();
                String code = (deviceModel.contains("337") ? etDeviceID : etPassword).getText().toString();
                tvOk.setAlpha(TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(code) ? 0.5f : 1.0f);
                tvOk.setEnabled(!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(code));
            }
        });
    }

    /**
     * Reads the MAC address of the currently connected device
     */
    private void initData() {
        connectMac = BleManager.getInstance().getConnectMac();
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.title_device_configuration);
    }

    /**
     * Handles messages posted on the event bus
     *
     * @param event message event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        switch (event.message) {
            // Reply to getBatteryModel, which is requested only from the last branch of
            // "password_check".
            case "model":
                dismissDialog();
                // The value is narrowed to a byte, stored as the device's model, then formatted
                // back to text so it can be matched against the expected model string.
                byte model = (byte) event.value;
                DaoSessionManager.getInstance().updateModel(
                        BleManager.getInstance().getDeviceAddress(), model);
                String formatModel = BleManager.getInstance().formatModel(model);
                // A substring test: the expected model text must contain the formatted name of the
                // reported model. On a mismatch an error dialog is shown, and once it is dismissed
                // the screen returns to AddDeviceActivity and disconnects without saving the
                // password.
                if (!deviceModel.contains(formatModel)) {
                    ToastDialog errorDialog = new ToastDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.error));
                    bundle.putString("detail", getString(R.string.model_error));
                    errorDialog.setArguments(bundle);
                    errorDialog.setDismissListener(() -> {
                        startActivity(new Intent(PasswordActivity.this, AddDeviceActivity.class));
                        finish();
                        BleManager.getInstance().disconnect(true);
                    });
                    errorDialog.show(getSupportFragmentManager(), "");
                } else {
                    // Only on a match is the typed password stored with the device and the device
                    // marked as history.
                    DaoSessionManager.getInstance().updatePassword(
                            BleManager.getInstance().getDeviceAddress(), etPassword.getText().toString());
                    DaoSessionManager.getInstance().updateHistoryDevice(
                            BleManager.getInstance().getDeviceAddress(), true);
                    startActivity(new Intent(PasswordActivity.this, MyDeviceActivity.class));
                    finish();
                    BleManager.getInstance().disconnect(true);
                }
                break;
            // The device accepted the code. The timeout is cancelled first so it cannot show a
            // failure dialog after success.
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                if (passwordSubscribe != null) passwordSubscribe.dispose();
                // Branch order matters: "337" is tested before "LB60" and "UC80 Pro", so model
                // text containing several of them takes the first branch. These three store a
                // fixed model code (-3, 9 or 11) without asking the device, and "337" stores the
                // device ID as its password.
                if (deviceModel.contains("337")) {
                    dismissDialog();
                    DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), -3);
                    DaoSessionManager.getInstance().updatePassword(BleManager.getInstance().getDeviceAddress(), etDeviceID.getText().toString());
                    DaoSessionManager.getInstance().updateHistoryDevice(
                            BleManager.getInstance().getDeviceAddress(), true);
                    startActivity(new Intent(this, MyDeviceActivity.class));
                    finish();
                    BleManager.getInstance().disconnect(true);
                } else if (deviceModel.contains("LB60")) {
                    DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), 9);
                    DaoSessionManager.getInstance().updatePassword(BleManager.getInstance().getDeviceAddress(), etPassword.getText().toString());
                    DaoSessionManager.getInstance().updateHistoryDevice(
                            BleManager.getInstance().getDeviceAddress(), true);
                    startActivity(new Intent(this, MyDeviceActivity.class));
                    finish();
                    BleManager.getInstance().disconnect(true);
                } else if (deviceModel.contains("UC80 Pro")) {
                    DaoSessionManager.getInstance().updateModel(BleManager.getInstance().getDeviceAddress(), 11);
                    DaoSessionManager.getInstance().updatePassword(BleManager.getInstance().getDeviceAddress(), etPassword.getText().toString());
                    DaoSessionManager.getInstance().updateHistoryDevice(
                            BleManager.getInstance().getDeviceAddress(), true);
                    startActivity(new Intent(this, MyDeviceActivity.class));
                    finish();
                    BleManager.getInstance().disconnect(true);
                } else
                    BleManager.getInstance().getBatteryModel();
                break;
            // The device rejected the code; the user stays on this screen and can try again.
            case "password_error":
                dismissDialog();
                if (passwordSubscribe != null) passwordSubscribe.dispose();
                IncorrectPasswordDialog dialog = new IncorrectPasswordDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("password_tip", true);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog left open by branches that finish without dismissing it, and
        // drops a pending password timeout so it cannot show its dialog on the closed screen.
        dismissDialog();
        if (passwordSubscribe != null) passwordSubscribe.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        if (disableClick) {
            return;
        }
        disableClick = true;
        // Releases the click lock one second after the tap, independent of whether the password
        // check has finished.
        mSubscribe = Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            disableClick = false;
        });

        // Example: password "12345" shows the six-digit toast and sends nothing, while "123456"
        // goes on. "337" models skip the length test, so any non-empty device ID is sent.
        if (etPassword.getText().toString().length() != 6 && !deviceModel.contains("337")) {
            Toast.makeText(this, getResources().getString(R.string.password_is_six_digits), Toast.LENGTH_SHORT).show();
        } else {
            // The name is stored before the device answers, so it is kept even if the check then
            // fails.
            DaoSessionManager.getInstance().updateName(BleManager.getInstance().getDeviceAddress(), etDeviceName.getText().toString());
            if (deviceModel.contains("337")) {
                // The code is sent as the bytes of the typed text in the platform default charset.
                BleManager.getInstance().checkPassword(etDeviceID.getText().toString().getBytes());
            } else {
                BleManager.getInstance().checkPassword(etPassword.getText().toString().getBytes());
            }
            showLoadingDialog(R.string.please_wait);
            // If no reply event disposes it within five seconds, this closes the loading dialog on
            // the main thread and shows the same incorrect-password dialog that a "password_error"
            // reply shows.
            passwordSubscribe = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        dismissDialog();
                        IncorrectPasswordDialog dialog = new IncorrectPasswordDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("password_tip", true);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "");
                    });
        }
    }

    private void logShow(String content) {
        // Writes debug text at error level, tagged with the class's simple name.
        Log.e(TAG, content);
    }
}
