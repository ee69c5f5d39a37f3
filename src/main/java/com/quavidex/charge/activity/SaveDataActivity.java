/*
 * Lists saved data files for one model, newest first, lets the user share the selected file
 * through the system share sheet, and offers to reconnect to the device. The model number and MAC
 * come from the launching intent: the model names the cache subfolder that initData reads, and the
 * MAC drives reconnect attempts. After "Continue" in the warning dialog, a connect request goes
 * out and disconnect events retry while mac is still set. A connect event sends the stored
 * password, and a "password_check" reply opens the battery screen chosen by stored model and
 * firmware version. A rejected password instead deletes the device record and reloads the file
 * list when its dialog closes.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavidex.charge.ChargeApplication;
import com.quavidex.charge.R;
import com.quavidex.charge.adapter.SaveDataAdapter;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.dialog.IncorrectPasswordDialog;
import com.quavidex.charge.dialog.SaveWarningDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SaveDataActivity extends BaseActivity {

    private static final String TAG = SaveDataActivity.class.getSimpleName();

    @BindView(R.id.rv_files)
    RecyclerView rvDeviceModel;
    @BindView(R.id.export)
    TextView export;
    @BindView(R.id.quit)
    TextView quit;
    @BindView(R.id.cancel)
    TextView cancel;

    private SaveDataAdapter mAdapter;
    private int model;

    /**
     * MAC to reconnect to; while non-empty, each disconnect triggers another connect. It is
     * cleared when a connection succeeds or 12 seconds after "Continue", which ends the retries.
     */
    private String mac;
    /**
     * Twelve-second reconnect limit, disposed once the device connects.
     */
    private Disposable connectingDisposable;

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_save_data;
    }

    @Override
    public void onClickRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, which reads the folder named "0".
        model = getIntent().getIntExtra("model", 0);
        mac = getIntent().getStringExtra("mac");
        initTitle();
        initUI();
        initData();
    }

    private void initData() {
        // Export stays dimmed and disabled unless at least one file is found below.
        export.setAlpha(0.3f);
        export.setEnabled(false);
        String directory = getExternalCacheDir().getAbsolutePath();
        // Example: model 7 reads <external cache>/7. A missing folder or a null listing returns
        // early, leaving the adapter's current list as it was.
        File parentFile = new File(directory, model + "");
        if (!parentFile.exists()) return;
        File[] files = parentFile.listFiles();
        if (null == files) return;
        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        // Descending by modification time, so index 0 is the newest file.
        Collections.sort(fileList, (file1, file2) -> {
            return Long.compare(file2.lastModified(), file1.lastModified());
        });
        if (fileList.size() != 0) {
            // The newest file is preselected, so Export works without a tap on the list.
            mAdapter.setChooseFile(fileList.get(0));
            export.setAlpha(1f);
            export.setEnabled(true);
        }
        mAdapter.setFiles(fileList);
    }

    private void initUI() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rvDeviceModel.setHasFixedSize(true);
        rvDeviceModel.setLayoutManager(layout);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        rvDeviceModel.addItemDecoration(dividerItemDecoration);
        mAdapter = new SaveDataAdapter(this);
        rvDeviceModel.setAdapter(mAdapter);

        export.setOnClickListener(view -> {
            /*
             * Shared text/files
             */
            Intent intent = new Intent();
            // From Android N on, a FileProvider content URI with a read grant is shared, and older
            // versions share the raw file URI. getUriForFile needs a provider registered under
            // this package name plus ".fileprovider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mAdapter.getChooseFile());
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mAdapter.getChooseFile())); //Share files
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/vnd.ms-excel");

            // setFlags replaces every flag set so far, so the read grant is added again on the
            // next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享文件"));
        });
        // Quit goes through the application object rather than finishing only this screen.
        quit.setOnClickListener(view -> ChargeApplication.getInstance().finishActivity());

        cancel.setOnClickListener(view -> {
            SaveWarningDialogFragment saveWarningDialogFragment = new SaveWarningDialogFragment();
            saveWarningDialogFragment.show(mContext.getSupportFragmentManager(), "");
            saveWarningDialogFragment.setOnConfirmInterface(new SaveWarningDialogFragment.OnConfirmInterface() {
                @Override
                public void onContinuous() {
                    // Starts a reconnect to the intent's MAC. The timer below only clears mac, so
                    // after 12 seconds the next disconnect event stops retrying and closes the
                    // loading dialog.
                    BleManager.getInstance().connect(mac);
                    showLoadingDialog(R.string.connecting);
                    connectingDisposable = Observable.timer(12, TimeUnit.SECONDS).subscribe(aLong -> {
                        mac = null;
                    });
                }

                @Override
                public void onBack() {
                    finish();
                }
            });
        });

    }

    private void initTitle() {
        tvTitle.setText(R.string.save_data_file);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles messages posted on the event bus
     *
     * @param event message event
     */
    @Override
    public void onEvent(EventBusMessage event) {
        switch (event.message) {
            case "password_error":
                // While paused the event is ignored, and the return also skips the base onEvent
                // call at the end.
                if (isPause) return;
                // The rejected device's stored record is deleted, and initData reloads the file
                // list when the dialog closes.
                DaoSessionManager.getInstance().deleteDevice(BleManager.getInstance().getConnectMac());
                IncorrectPasswordDialog dialog = new IncorrectPasswordDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("password_tip", false);
                dialog.setArguments(bundle);
                dialog.setDismissListener(this::initData);
                dialog.show(getSupportFragmentManager(), "");
                BleManager.getInstance().disconnect(true);
                dismissDialog();
                break;
            case "device_disconnected":
                logShow("MSG_EVENT_DEVICE_DISCONNECTED");
                // One second after each disconnect, connects again while mac is set; once mac is
                // cleared, closes the loading dialog instead.
                Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                    if (!TextUtils.isEmpty(mac)) BleManager.getInstance().connect(mac);
                    else dismissDialog();
                });
                break;
            case "device_connected":
                logShow("MSG_EVENT_DEVICE_CONNECTED: " + isPause);
                // Cancels the 12-second limit and clears mac, so a later disconnect no longer
                // triggers a reconnect.
                if (null != connectingDisposable) connectingDisposable.dispose();
                mac = null;
                // After a short delay on the main thread, looks up the password stored for the
                // address carried in the event value and sends it; with none stored, no check is
                // sent.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (isPause) return;
                            String deviceAddress = (String) event.value;
                            String devicePassword = DaoSessionManager.getInstance().queryPassword(deviceAddress);
                            logShow("devicePassword stored: " + !TextUtils.isEmpty(devicePassword));
                            if (!TextUtils.isEmpty(devicePassword))
                                BleManager.getInstance().checkPassword(devicePassword.getBytes());
                        });
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                if (isPause) return;
                // Routes by stored model code and firmware version. Example: firmware "v1" (case
                // ignored) with model 4 opens BatteryStatusV1HighActivity, and any other version
                // with model 6 opens BatteryStatusHigh26Activity. A code with no branch opens
                // nothing, yet the screen still finishes.
                int queryModel = DaoSessionManager.getInstance().queryModel(BleManager.getInstance().getDeviceAddress());
                String firmVersion = DaoSessionManager.getInstance().queryFirmVersion(BleManager.getInstance().getDeviceAddress());
                if (firmVersion.equalsIgnoreCase("V1")) {
                    if (queryModel == 2 || queryModel == 4 || queryModel == 5) {
                        startActivity(new Intent(this, BatteryStatusV1HighActivity.class));
                    } else if (queryModel == 1 || queryModel == 3) {
                        startActivity(new Intent(this, BatteryStatusV1Activity.class));
                    } else if (queryModel == -3) {
                        startActivity(new Intent(this, IBTTesterActivity.class));
                    }
                } else {
                    if (queryModel == 2 || queryModel == 4 || queryModel == 5) {
                        startActivity(new Intent(this, BatteryStatusHighActivity.class));
                    } else if (queryModel == 1 || queryModel == 3) {
                        startActivity(new Intent(this, BatteryStatusActivity.class));
                    } else if (queryModel == 6) {
                        startActivity(new Intent(this, BatteryStatusHigh26Activity.class));
                    } else if (queryModel == 7) {
                        startActivity(new Intent(this, BatteryStatusULGDActivity.class));
                    } else if (queryModel == 9) {
                        startActivity(new Intent(this, BatteryStatus060Activity.class));
                    }
                }
                dismissDialog();
                finish();
                break;
        }
        // Runs after the switch, except when a paused branch has returned early.
        super.onEvent(event);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    private void logShow(String content) {
        Log.e(TAG, content);
    }
}
