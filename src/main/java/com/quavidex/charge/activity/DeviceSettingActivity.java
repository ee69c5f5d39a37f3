/*
 * Screen for renaming the connected device and changing its 6-digit password. The new password is
 * not stored right away: Save sends the old and new passwords to the device through BleManager.
 * The local record is only updated when the device answers with a "password_check" event;
 * "password_error" shows a failure toast. On success a custom toast shows for 1.5 seconds, then
 * the screen finishes.
 */
package com.quavidex.charge.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etDeviceName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Stays empty when no password is stored for the device, in which case the request sent by
     * Save starts with "_".
     */
    private String oldPassword = "";
    /**
     * Captured once in initData. Both Save and the password_check handler use this value, even if
     * the connection changes later.
     */
    private String connectMac;
    private boolean disableClick = false;
    private static final String TAG = DeviceSettingActivity.class.getSimpleName();

    @Override
    protected int getContentView() {
        return R.layout.activity_device_setting;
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
        initUI();
    }

    private void initUI() {
        // The name is looked up by getDeviceAddress, while the password uses getConnectMac in
        // initData.
        etDeviceName.setText(DaoSessionManager.getInstance().queryName(BleManager.getInstance().getDeviceAddress()));
        etDeviceName.clearFocus();
        etPassword.requestFocus();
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
                tvSave.setAlpha(TextUtils.isEmpty(s) || TextUtils.isEmpty(etPassword.getText().toString()) ? 0.5f : 1f);
                tvSave.setEnabled(!(TextUtils.isEmpty(s) || TextUtils.isEmpty(etPassword.getText().toString())));
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                tvSave.setAlpha(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceName.getText().toString()) ? 0.5f : 1f);
                tvSave.setEnabled(!(TextUtils.isEmpty(s) || TextUtils.isEmpty(etDeviceName.getText().toString())));
            }
        });
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        tvTitle.setText(R.string.device_settings);
    }

    private void initData() {
        connectMac = BleManager.getInstance().getConnectMac();
        String pwd = DaoSessionManager.getInstance().queryPassword(connectMac);
        if (!TextUtils.isEmpty(pwd)) {
            oldPassword = pwd;
        }
        etPassword.setText(oldPassword);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        // The base class handles the event first, unlike the other screens, which call super at
        // the end.
        super.onEvent(event);
        switch (event.message) {
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK");
                // Stores whatever the password field holds when the device's confirmation arrives,
                // not a copy taken at Save time.
                DaoSessionManager.getInstance().updatePassword(connectMac, etPassword.getText().toString());
                showToast();
                break;
            case "password_error":
                Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClickRight() {
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked() {
        // The one-second lock starts before validation, so even a rejected tap blocks Save for a
        // second.
        if (disableClick) {
            return;
        }
        disableClick = true;
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            disableClick = false;
        });
        if (connectMac == null) {
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.password_can_not_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked. For example, "12345" shows the six-digit message, while any
        // six characters pass.
        if (etPassword.getText().toString().length() != 6) {
            Toast.makeText(this, getResources().getString(R.string.password_is_six_digits), Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is written locally before the device confirms the password, so it is kept even
        // if the device answers password_error.
        DaoSessionManager.getInstance().updateName(connectMac, etDeviceName.getText().toString());
        // The request is old and new password joined by an underscore. For example, old "111111"
        // and new "222222" gives "111111_222222", and no stored password gives "_222222".
        String password = oldPassword + "_" + etPassword.getText().toString();
        BleManager.getInstance().checkChangePassword(password);
    }

    private void showToast() {
        Toast toast = new Toast(getApplicationContext());
        View view = LayoutInflater.from(this).inflate(R.layout.toast_device_settings_succ, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The timer result is moved to the main thread because it cancels the toast and finishes
        // the activity.
        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            toast.cancel();
            finish();
        });
    }

    private void logShow(String s) {
        Log.e(TAG, s);
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }
}
