/*
 * Drives a charger over a single command characteristic: request methods write a command frame
 * repeatedly until the device answers, and praseDataV2 decodes notifications, posts EventBus
 * messages and stops the matching resend. Each repeating request has a boolean guard that blocks a
 * second cycle of the same request. The guard reopens when its stream completes or is disposed. A
 * reply handled in sendMessage disposes that request's Disposable, which ends the resend early
 * and, through doOnCancel, reopens the guard. Nothing is written until setAppCommandSendInterface
 * supplies a sender.
 */
package com.quavidex.charge.manager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.deviceinterface.AppCommandSendInterface;
import com.quavidex.charge.deviceinterface.DeviceInteractionInterface;
import com.quavidex.charge.utils.FormatUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceV2Interaction implements DeviceInteractionInterface {

    /**
     * When true, logShow suppresses its output; at its default of false every logShow message is
     * logged.
     */
    private static boolean DEBUG;
    private static final String TAG = DeviceV2Interaction.class.getSimpleName();

    /**
     * Each Disposable holds the running resend stream of one request, so a matching reply can
     * dispose it and stop further writes.
     */
    private Disposable getEnableBatteryDisposable;
    private Disposable getBatteryStatusDisposable;
    private Disposable getBatteryModeDisposable;
    private Disposable setBatteryModeDisposable;
    private Disposable getBatteryStepDisposable;
    private Disposable getBatteryModelDisposable;
    private Disposable getBatteryVoltageDisposable;
    private Disposable enableBatteryDisposable;
    private Disposable checkPasswordDisposable;
    private AppCommandSendInterface appCommandSendInterface;

    /**
     * Records which write was sent last: 1 after setBatteryModeV2 and 2 after enableBattery.
     * praseDataV2 reads it when a write acknowledgement arrives to decide which resend to stop and
     * which cancel event to post.
     */
    private int writeType;
    /**
     * One guard per repeating request: true means no cycle of that request is running and a new
     * one may start.
     */
    private boolean resendEnable = true;
    private boolean regetEnable = true;
    private boolean resendStatus = true;
    private boolean resendMode = true;
    private boolean resendModel = true;
    private boolean resendStep = true;
    private boolean reSetBatteryMode = true;
    private boolean reGetBatteryVoltage = true;

    /**
     * Index of the value byte in a reply. praseDataV2 resets it for every frame, to 2 for the data
     * characteristic and 0 for any other, before sendMessage reads it.
     */
    private int BYTEID = 2;

    private final DeviceCommand mDeviceCommand = new DeviceCommand();

    /**
     * 指示灯返回值
     */
    public void getEnableBatteryV2() {
        // Ignores the call while an earlier cycle is still sending. commandResend emits at 0, 300,
        // 600, 900 and 1200 ms, so the command is written up to five times. The guard reopens on
        // completion or when sendMessage disposes the stream after a 4-byte 0x25 reply.
        if (!regetEnable) return;
        regetEnable = false;
        getEnableBatteryDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.getEnableBattery())).
                doOnCancel(() -> regetEnable = true).
                doOnComplete(() -> {
                    regetEnable = true;
                }).subscribe();
    }


    /**
     * 开始发送读取蓝牙状态指令
     */
    public void getBatteryStatusV2() {
        if (!resendStatus) return;
        resendStatus = false;
        // Same five-write cycle; a 4-byte 0x21 reply disposes it and stops the remaining writes.
        getBatteryStatusDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.getBatteryStatus())).
                doOnCancel(() -> resendStatus = true).
                doOnComplete(() -> resendStatus = true).
                subscribe();
    }


    /**
     * 开始发送读取电池模式指令
     */
    public void getBatteryModeV2() {
        if (!resendMode) return;
        resendMode = false;
        // Same five-write cycle; a 4-byte 0x23 reply disposes it.
        getBatteryModeDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.getBatteryMode())).
                doOnCancel(() -> resendMode = true).
                doOnComplete(() -> resendMode = true).
                subscribe();
    }

    /**
     * 开始发送设置电池模式指令
     */
    public void setBatteryModeV2(byte btModeByte) {
        if (!reSetBatteryMode) return;
        reSetBatteryMode = false;
        // Set before subscribing, so that a write acknowledgement in praseDataV2 disposes this
        // stream rather than the enable stream.
        writeType = 1;
        setBatteryModeDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.setBatteryMode(btModeByte))).
                doOnCancel(() -> reSetBatteryMode = true).
                doOnComplete(() -> {
                    EventBus.getDefault().post(new EventBusMessage("cancel_mode"));
                    reSetBatteryMode = true;
                }).
                subscribe();
    }


    /**
     * 开始发送预选电池模式指令
     */
    public void setBatteryPreselectionModeV2(byte btModeByte) {
    }


    /**
     * 获取预选电池模式
     */
    public void getPreselectionBatteryModeV2() {
    }


    /**
     * 开始发送读取电池step指令
     */
    public void getBatteryStepV2() {
        if (!resendStep) return;
        resendStep = false;
        // Same five-write cycle; a 4-byte 0x24 reply disposes it.
        getBatteryStepDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.getBatteryStep())).
                doOnCancel(() -> resendStep = true).
                doOnComplete(() -> resendStep = true).
                subscribe();
    }


    /**
     * 开始发送读取电池型号指令
     */
    private void getBatteryModelV2() {
        if (!resendModel) return;
        resendModel = false;
        // Uses the delayed timing, with writes at 200, 500, 800, 1100 and 1400 ms. A 4-byte 0x27
        // or 0x28 reply disposes the stream, as does initResend. If no reply arrives, the stream
        // completes and the device is disconnected.
        getBatteryModelDisposable = getModelFlowable().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.getBatteryModel())).
                doOnComplete(() -> {
                    BleManager.getInstance().disconnect(true);
                    resendModel = true;
                }).
                doOnCancel(() -> resendModel = true).
                subscribe();
    }


    /**
     * 直接写入数据
     */
    private void sendDataV2(byte[] datas) {
        // Writes are dropped silently until a sender is set. Frames go to writeDataDirect with no
        // service or characteristic named.
        if (appCommandSendInterface == null) return;
        appCommandSendInterface.writeDataDirect(datas);
    }

    /**
     * 发送APP状态
     */
    public void setAppStatus(boolean isBackground) {
        // Sent once, with no resend cycle or guard.
        sendDataV2(mDeviceCommand.setAppStatus(isBackground));
    }

    /**
     * 指示灯  0：FF 禁用   ：00 开启
     */
    public void enableBattery(boolean isOpen) {
        if (!resendEnable) return;
        resendEnable = false;
        // Marks the enable write, so that an acknowledgement falls into praseDataV2's last branch,
        // which disposes this stream and posts cancel_enable.
        writeType = 2;
        enableBatteryDisposable = commandResend().doOnNext((Long aLong) -> sendDataV2(mDeviceCommand.enableBattery(isOpen))).
                doOnCancel(() -> resendEnable = true).
                doOnComplete(() -> resendEnable = true).
                subscribe();
    }


    @Override
    public boolean checkPassword(byte[] password) {
        // A true result arms a 5-second timer, but only for 6-byte passwords; if praseDataV2 sees
        // no reply on the password characteristic in that time, the timer disconnects. A false
        // result disconnects at once. A true result with any other length starts no timer.
        if (appCommandSendInterface == null) return false;
        boolean result = appCommandSendInterface.checkPassword(password);
        Log.e(TAG, "checkPassword: " + result);
        if (result && password.length == 6) { // 验证密码
            // Cancels the timer from an earlier attempt, so only the newest check can time out.
            dispose(checkPasswordDisposable);
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> {
                logShow("check timeout");
                if (appCommandSendInterface != null) {
                    appCommandSendInterface.disconnect(true);
                }
            });
        } else if (!result) {
            appCommandSendInterface.disconnect(true);
        }
        return result;
    }

    @Override
    public boolean checkChangePassword(String newPassword) {
        if (appCommandSendInterface == null) return false;
        // Converts with String.getBytes in the platform default charset and reuses checkPassword,
        // so a 6-character ASCII password arms the same timeout.
        return checkPassword(newPassword.getBytes());
    }

    @Override
    public void initResend() {
        // Reopens every guard. Only a running model stream is disposed; other requests can start
        // while an older cycle is still sending.
        dispose(getBatteryModelDisposable);
        resendEnable = true;
        regetEnable = true;
        resendStatus = true;
        resendMode = true;
        resendModel = true;
        resendStep = true;
        reSetBatteryMode = true;
    }

    @Override
    public boolean praseData(String UUID, BluetoothGattCharacteristic characteristic) {
        return praseDataV2(UUID, characteristic);
    }

    @Override
    public void getVoltage() {
    }

    @Override
    public void getCurrent() {
    }

    @Override
    public void getCapacity() {
    }

    @Override
    public void getBatteryStatus() {
        getBatteryStatusV2();
    }

    @Override
    public void getErrorStatus() {
        getErrorStatusV2();
    }

    @Override
    public void getEnableBattery() {
        getEnableBatteryV2();
    }

    @Override
    public void getBatteryMode() {
        getBatteryModeV2();
    }

    @Override
    public void setBatteryMode(byte btModeByte) {
        setBatteryModeV2(btModeByte);
    }

    @Override
    public void getPreselectionBatteryMode() {
        getPreselectionBatteryModeV2();
    }

    @Override
    public void setBatteryPreselectionMode(byte btModeByte) {
        setBatteryPreselectionModeV2(btModeByte);
    }

    @Override
    public void getBatteryStep() {
        getBatteryStepV2();
    }

    @Override
    public void getBatteryModel() {
        getBatteryModelV2();
    }

    @Override
    public void setAppCommandSendInterface(AppCommandSendInterface sendInterface) {
        appCommandSendInterface = sendInterface;
    }

    /**
     * 延迟200毫秒后每300毫秒发射一次，共5次
     */
    private Flowable<Long> getModelFlowable() {
        return Flowable.intervalRange(0, 5, 200, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 立即开始每300毫秒发射一次，共5次
     */
    private Flowable<Long> commandResend() {
        return Flowable.intervalRange(0, 5, 0, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }


    /*************
     *
     * 自此之下，是2.0所有请求APP发送的指令下去，BLE的反参数据解析
     *
     ***************/

    public boolean praseDataV2(String UUID, BluetoothGattCharacteristic characteristic) {
        // Replies on the password characteristic are handled first and never reach sendMessage.
        // The pending timeout is cancelled; a first byte of 1 posts password_check and any other
        // value posts password_error.
        byte[] data = characteristic.getValue();
        String praseDataUUID = characteristic.getUuid().toString();
        Log.e(TAG, "praseDataUUID: " + praseDataUUID + "; data: " + FormatUtils.byteArrayToString(data));
        if (praseDataUUID.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_PASSWORD_V2.toString())) { // 校验密码
            if (checkPasswordDisposable != null) {
                logShow("checkPasswordDisposable dispose");
                checkPasswordDisposable.dispose();
                checkPasswordDisposable = null;
            }
            if (data[0] == 1) {
                EventBus.getDefault().post(new EventBusMessage("password_check"));
            } else {
                EventBus.getDefault().post(new EventBusMessage("password_error"));
            }
            return true;
        }
        // For the data characteristic, the first byte is the command word and the value sits at
        // index 2. For any other characteristic, the UUID string becomes the key and the value is
        // read from index 0.
        String str = FormatUtils.getByteToStr(data[0]);
        BYTEID = 2;
        String currentUUID = DeviceCommand.CHARACTERISTIC_DATA_V2.toString();
        if (!praseDataUUID.equalsIgnoreCase(currentUUID)) {
            BYTEID = 0;
            str = praseDataUUID;
        }
        // A 4-byte frame starting 0, 1, 0 is treated as a write acknowledgement, and writeType
        // picks the stream to stop. Any value other than 1 or 3, including the 2 set by
        // enableBattery, falls to the enable branch. The frame still goes on to sendMessage
        // afterwards.
        if (data.length == 4 && (data[0] == 0 && (data[1] == 1 && data[2] == 0))) {
            if (writeType == 1) {
                dispose(setBatteryModeDisposable);
                EventBus.getDefault().post(new EventBusMessage("cancel_mode"));
            } else if (writeType == 3) {
                EventBus.getDefault().post(new EventBusMessage("cancel_preselection_mode"));
            } else {
                dispose(enableBatteryDisposable);
                EventBus.getDefault().post(new EventBusMessage("cancel_enable"));
            }
        }
        Log.e(TAG, "praseDatastr: " + str);
        Log.e(TAG, "praseDataBYTEID: " + BYTEID);
        // Returns whether sendMessage recognised the frame, so the caller can tell handled data
        // from unhandled data.
        if (sendMessage(data, str)) {
            return true;
        }
        return false;
    }

    public void getErrorStatusV2() {
        // A single write 300 ms later, with no guard or resend. Without observeOn, the write runs
        // on the timer's computation scheduler rather than the main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe((Long aLong) -> sendDataV2(mDeviceCommand.getErrorStatus()));
    }

    /**
     * 按命令字解析返回数据并分发事件
     *
     * @param data 返回数据
     * @param str  命令字或特征UUID
     */
    private boolean sendMessage(byte[] data, String str) {
        // Example: a 4-byte frame with first byte 0x21 and data[2] = 5 posts connect_status with
        // 5, disposes the status resend and writes an answer frame back. Frames of other lengths
        // fall through and return false.
        if (FormatUtils.getByteToStr((byte) 0x21).equals(str)) { //状态处理
            if (data.length == 4) {
                logShow("BATTERY_STATUS: " + data[BYTEID]);
                dispose(getBatteryStatusDisposable);
                EventBus.getDefault().post(new EventBusMessage("connect_status", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x22).equals(str)) { //STATUS处理
            // Posts only for frames longer than 4 bytes, yet the branch returns true either way,
            // so a short 0x22 frame is still reported as handled.
            if (data.length > 4 || DeviceCommand.ERROR_CODE_V1.toString().equalsIgnoreCase(str)) {
                logShow("ERROR_STATUS: " + data[BYTEID]);
                EventBus.getDefault().post(new EventBusMessage("errorcode", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
            }
            return true;
        } else if (FormatUtils.getByteToStr((byte) 0x23).equals(str)) { //电池模式处理
            if (data.length == 4) {
                logShow("BATTERY_MODE_READ: " + data[BYTEID]);
                dispose(getBatteryModeDisposable);
                EventBus.getDefault().post(new EventBusMessage("mode", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x24).equals(str)) { //电池STEP处理
            if (data.length == 4) {
                logShow("BATTERY_STEP: " + data[BYTEID]);
                dispose(getBatteryStepDisposable);
                EventBus.getDefault().post(new EventBusMessage("step", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x25).equals(str)) { //开关电池处理
            if (data.length == 4) {
                logShow("ENABLE_BATTERY_READ: " + data[BYTEID]);
                dispose(getEnableBatteryDisposable);
                EventBus.getDefault().post(new EventBusMessage("enable", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x27).equals(str)) { //电池型号处理
            if (data.length == 4) {
                dispose(getBatteryModelDisposable);
                logShow("BATTERY_MODEL: " + data[BYTEID]);
                EventBus.getDefault().post(new EventBusMessage("model", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x60).equals(str)) { //显示电压处理
            // Voltage needs more than 4 bytes and is posted as the two bytes starting at BYTEID.
            // None of the 0x60 to 0x63 reports writes an answer frame.
            if (data.length > 4) {
                //显示电压
                byte outData[] = new byte[2];
                System.arraycopy(data, BYTEID, outData, 0, 2);
                EventBus.getDefault().post(new EventBusMessage("voltage", outData));
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x61).equals(str)) { //显示电流处理
            // isV1Device is only logged. Current is posted only for frames longer than 4 bytes,
            // but the branch returns true for any length.
            boolean isV1Device = data.length > 4 || DeviceCommand.CHARGER_CURRENT_V1.toString().equalsIgnoreCase(str);
            Log.e(TAG, "sendMessageb: " + isV1Device);
            if (data.length > 4) {
                //显示电流
                byte outData[] = new byte[2];
                System.arraycopy(data, BYTEID, outData, 0, 2);
                Log.e(TAG, "sendMessage: " + FormatUtils.byteArrayToString(outData));
                EventBus.getDefault().post(new EventBusMessage("current", outData));
            }
            return true;
        } else if (FormatUtils.getByteToStr((byte) 0x62).equals(str)) { //显示电池的百分比
            if (data.length == 4) {
                // Percentage is posted as a single byte, unlike the two-byte voltage and current
                // arrays.
                EventBus.getDefault().post(new EventBusMessage("percentage", data[BYTEID]));
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x63).equalsIgnoreCase(str)) { //上报电压命令
            // Needs at least 5 bytes, and the command word is matched ignoring case.
            if (data.length >= 5) {
                byte testVoltage[] = new byte[2];
                System.arraycopy(data, BYTEID, testVoltage, 0, 2);
                EventBus.getDefault().post(new EventBusMessage("test_voltage", testVoltage));
                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 0x28).equals(str)) { //电池型号处理
            // Handled exactly like 0x27: both stop the model resend and post model.
            if (data.length == 4) {
                dispose(getBatteryModelDisposable);
                logShow("BATTERY_MODEL: " + data[BYTEID]);
                EventBus.getDefault().post(new EventBusMessage("model", data[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe, because a stream field stays null until its request has run once.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null)
            disposable.dispose();
    }

    private void logShow(String logMsg) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, logMsg);
    }
}
