/*
 * Drives a battery tester over Bluetooth LE through an AppCommandSendInterface that must be set
 * first. Until it is set, sends and reads are skipped and password checks return false. Write
 * commands are repeated by a five-tick RxJava timer. Each command is guarded by a boolean that
 * blocks a second call while its stream runs, and the flag reopens when the stream completes or is
 * cancelled. Replies come back through praseData, which matches the characteristic UUID, posts an
 * EventBus message and, for some commands, disposes the resend stream so the repeats stop early.
 * Password checks add a timeout that disconnects unless a reply cancels it.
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

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceTestInteraction implements DeviceInteractionInterface {
    private static final String TAG = DeviceTestInteraction.class.getSimpleName();
    private final DeviceCommand mDeviceCommand;//设备命令
    /**
     * Each of these flags is false while its command's resend stream runs, so a repeated call in
     * that window is ignored. The stream's doOnCancel or doOnComplete sets the flag back to true.
     */
    private boolean resendEnable = true;//允许
    private boolean regetEnable = true;//允许
    private boolean resendStatus = true;//允许
    private boolean resendMode = true;//允许
    private boolean resendModel = true;//允许
    private boolean resendStep = true;//允许
    private boolean reSetBatteryMode = true;//允许
    private boolean reSetData = true;//允许
    private boolean reGetBatteryVoltage = true;//允许
    private int writeType;
    /**
     * Handles of the running streams. Only setTesterDataDisposable,
     * setTesterPercentageModeDisposable and the checkPasswordDisposable timer are cut short by
     * replies in sendMessage; initResend disposes getBatteryModelDisposable.
     */
    private Disposable enableBatteryDisposable;
    private Disposable getEnableBatteryDisposable;
    private Disposable getBatteryStatusDisposable;
    private Disposable getBatteryModeDisposable;
    private Disposable getBatteryModelDisposable;
    private Disposable setBatteryModeDisposable;
    private Disposable setTesterDataDisposable;
    private Disposable getBatteryVoltageDisposable;
    private Disposable checkPasswordDisposable;
    private Disposable getBatteryStepDisposable;
    private Disposable setTesterPercentageModeDisposable;

    private AppCommandSendInterface appCommandSendInterface;//应用程序命令发送接口
    private static boolean DEBUG;
    //百分比在数据中的字节位置
    private int BYTEID = 2;

    public DeviceTestInteraction() {
        this.mDeviceCommand = new DeviceCommand();
    }

    /**
     * 读数据V1
     */
    private void readDataV1(UUID chartUUID) {
        // Reads target the test service. The value read arrives later through praseData, not as a
        // return value here.
        if (appCommandSendInterface == null) {
            return;
        }
        appCommandSendInterface.readData(DeviceCommand.SERVICE_TEST, chartUUID);
    }

    /**
     * 获得错误状态
     * 充电
     */
    public void getErrorStatusV1() {
        // The read is issued once, 300 ms later, on the timer's scheduler. Its subscription is not
        // kept, so it cannot be cancelled.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(l -> readDataV1(DeviceCommand.ERROR_CODE_V1));
    }

    private void logShow(String msg) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * 获得启用电池的V2
     * 充电
     */
    public void getEnableBatteryV2() {
        // Same pattern as the other resend methods: close the flag, then send the command on each
        // of the five ticks from getModelFlowable (at 200, 500, 800, 1100 and 1400 ms). This
        // stream is disposed nowhere in this class, so the command goes out five times.
        if (!regetEnable) {
            return;
        }
        regetEnable = false;
        getEnableBatteryDisposable = getModelFlowable()
                .doOnNext(l -> {
                    sendDataV2(mDeviceCommand.getEnableBattery());
                })
                .doOnCancel(() -> {
                    regetEnable = true;
                })
                .doOnComplete(() -> {
                    regetEnable = true;
                })
                .subscribe();
    }

    /**
     * 获取电池模式V2
     * 充电
     */
    public void getBatteryModeV2() {
        if (!resendMode) {
            return;
        }
        resendMode = false;
        getBatteryModeDisposable = getModelFlowable()
                .doOnNext(l -> {
                    sendDataV2(mDeviceCommand.getBatteryMode());
                })
                .doOnCancel(() -> {
                    resendMode = true;
                })
                .doOnComplete(() -> {
                    resendMode = true;
                })
                .subscribe();
    }

    /**
     * 设置电池模式V2
     * 充电
     *
     * @param order
     */
    public void setBatteryModeV2(byte order) {
        // Shares reSetBatteryMode with setTesterPercentageMode, so while either stream runs, calls
        // to both are ignored.
        if (!reSetBatteryMode) {
            return;
        }
        reSetBatteryMode = false;
        writeType = 1;
        setBatteryModeDisposable = getModelFlowable().doOnNext(
                l -> {
                    sendDataV2(mDeviceCommand.setBatteryMode(order));
                })
                .doOnCancel(() -> {
                    reSetBatteryMode = true;
                })
                .doOnComplete(() -> {
                    // cancel_mode is posted only after all five sends complete; a cancelled stream
                    // reopens the flag without posting it.
                    EventBus.getDefault().post(new EventBusMessage("cancel_mode"));
                    reSetBatteryMode = true;
                })
                .subscribe();
    }

    /**
     * 仪器主界面，设置日期
     *
     * @param date 日期
     */
    public void setTestData(byte[] date) {
        // setTestData and setTestHistoryList share reSetData and setTesterDataDisposable. A reply
        // on either the date or the history characteristic disposes the current stream, which
        // stops its repeats and reopens the flag.
        if (!reSetData) {
            return;
        }
        reSetData = false;
        writeType = 1;
        setTesterDataDisposable = getModelFlowable().doOnNext(
                l -> {
                    sendDataV(date, DeviceCommand.SET_DATE_V1);
                })
                .doOnCancel(() -> {
                    reSetData = true;
                })
                .doOnComplete(() -> {
                    reSetData = true;
                })
                .subscribe();
    }

    /**
     * 设置历史数据列表
     *
     * @param list
     */
    public void setTestHistoryList(byte[] list) {
        if (!reSetData) {
            return;
        }
        reSetData = false;
        writeType = 1;
        setTesterDataDisposable = getModelFlowable().doOnNext(
                l -> {
                    sendDataV(list, DeviceCommand.GET_HISTORY_LIST_V1);
                })
                .doOnCancel(() -> {
                    reSetData = true;
                })
                .doOnComplete(() -> {
                    reSetData = true;
                })
                .subscribe();
    }

    /**
     * 仪器设置电量显示方式
     *
     * @param order
     */
    public void setTesterPercentageMode(byte order) {
        if (!reSetBatteryMode) {
            return;
        }
        reSetBatteryMode = false;
        writeType = 1;
        // Unlike the other setters, the command is written once, immediately. The following stream
        // has no doOnNext and only keeps the flag closed for about 1.4 s, or until the reply on
        // the percentage-mode characteristic disposes it.
        sendDataV(mDeviceCommand.setTesterPercentageMode(order), DeviceCommand.TESTER_PERCENTAGE_VIEW_MODE_V1);
        setTesterPercentageModeDisposable = getModelFlowable()
                .doOnCancel(() -> {
                    reSetBatteryMode = true;
                })
                .doOnComplete(() -> {
                    reSetBatteryMode = true;
                })
                .subscribe();
    }

    /**
     * 获取台阶V2的电池
     * 充电
     */
    public void getBatteryStepV2() {
        if (!resendStep) {
            return;
        }
        resendStep = false;
        getBatteryStepDisposable = getModelFlowable()
                .doOnNext(l -> {
                    sendDataV2(mDeviceCommand.getBatteryStep());
                })
                .doOnCancel(() -> {
                    resendStep = true;
                })
                .doOnComplete(() -> {
                    resendStep = true;
                })
                .subscribe();
    }

    /**
     * 通过发送命令V2获取电池型号
     * 充电
     */
    private void getBatteryModelV2() {
        if (!resendModel) {
            return;
        }
        resendModel = false;
        getBatteryModelDisposable = getModelFlowable()
                .doOnNext(l -> {
                    sendDataV2(mDeviceCommand.getBatteryModel());
                })
                .doOnComplete(() -> {
                    // Only a normal completion disconnects. When initResend disposes this stream,
                    // doOnCancel runs instead and no disconnect happens.
                    BleManager.getInstance().disconnect(true);
                    resendModel = true;
                })
                .doOnCancel(() -> {
                    resendModel = true;
                })
                .subscribe();
    }

    /**
     * 发送数据V2
     * 充电
     *
     * @param value 命令
     */
    private void sendDataV2(byte[] value) {
        if (appCommandSendInterface == null) {
            return;
        }
        // V2 commands carry no characteristic UUID and go through the interface's
        // setTesterPercentageMode call. sendDataV writes to a named characteristic of the test
        // service.
        appCommandSendInterface.setTesterPercentageMode(value);
    }

    /**
     * 发送数据V
     * 仪器
     *
     * @param value       命令
     * @param chartacters 特征UUID
     */
    private void sendDataV(byte[] value, UUID chartacters) {
        if (appCommandSendInterface == null) {
            return;
        }
        Log.e(TAG, "sendDataVcxj: ");
        appCommandSendInterface.writeData(value, DeviceCommand.SERVICE_TEST, chartacters);
    }

    /**
     * 设置应用程序状态
     *
     * @param connectStates 连接状态
     */
    public void setAppStatus(boolean connectStates) {
        // Sent once, with no flag and no repeats.
        sendDataV2(mDeviceCommand.setAppStatus(connectStates));
    }

    /**
     * 启用电池
     *
     * @param enable 启用
     */
    public void enableBattery(boolean enable) {
        if (!resendEnable) {
            return;
        }
        resendEnable = false;
        // writeType is 2 here and 1 in the tester setters.
        writeType = 2;
        enableBatteryDisposable = getModelFlowable()
                .doOnNext(l -> {
                    sendDataV2(mDeviceCommand.enableBattery(enable));
                })
                .doOnCancel(() -> {
                    resendEnable = true;
                })
                .doOnComplete(() -> {
                    resendEnable = true;
                })
                .subscribe();
    }

    /**
     * 核对密码V1
     */
    @Override
    public boolean checkPassword(byte[] bytes) {
        if (appCommandSendInterface == null) {
            return false;
        }
        boolean checkPassword = appCommandSendInterface.checkPassword(bytes);
        Log.e(TAG, "checkPassword: " + checkPassword);
        // A passing 6-byte check starts a 5 s timer that disconnects unless a password reply
        // reaches sendMessage and disposes it first. Any earlier timer is disposed so that only
        // one runs. A passing check of another length starts no timer, and a failing check
        // disconnects at once.
        if (checkPassword && bytes.length == 6) {
            dispose(checkPasswordDisposable);
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(
                    l -> {
                        logShow("check timeout");
                        if (appCommandSendInterface != null)
                            appCommandSendInterface.disconnect(true);
                    });
        } else if (!checkPassword) {
            appCommandSendInterface.disconnect(true);
        }
        return checkPassword;
    }

    /**
     * 检查修改的密码
     *
     * @param pw 密码
     * @return boolean
     */
    @Override
    public boolean checkChangePassword(String pw) {
        if (appCommandSendInterface == null) {
            return false;
        }
        // getBytes uses the platform default charset, so the timeout only applies when the encoded
        // string is exactly six bytes.
        return checkPassword(pw.getBytes());
    }

    /**
     * 初始化，允许重发
     */
    @Override
    public void initResend() {
        // Reopens the flags. Only a running model stream is disposed, and reSetData keeps its
        // value.
        dispose(getBatteryModelDisposable);
        resendEnable = true;
        regetEnable = true;
        resendStatus = true;
        resendMode = true;
        resendModel = true;
        resendStep = true;
        reSetBatteryMode = true;
    }


    /**
     * 读取仪器电压和电池百分比
     * 仪器
     */
    @Override
    public void getVoltage() {
        // Issues two reads back to back. Voltage and percentage replies are posted as separate
        // events.
        readDataV1(DeviceCommand.BATTERY_VOLTAGE_TESTER_V1);
        getBatteryCapacityTesterV1();
    }

    /**
     * 仪器读取电池百分比
     */
    public void getBatteryCapacityTesterV1() {
        readDataV1(DeviceCommand.BATTERY_CAPACITY_TESTER_V1);
    }

    /**
     * 获取电量显示方式
     * 仪器
     */
    public void getPercentageMode() {
        readDataV1(DeviceCommand.TESTER_PERCENTAGE_VIEW_MODE_V1);
    }

    /**
     * 读取历史记录信息
     */
    public void getHistoryListV1() {
        // Reads the date and then the history list; each reply is posted as its own event in
        // sendMessage.
        readDataV1(DeviceCommand.SET_DATE_V1);
        readDataV1(DeviceCommand.GET_HISTORY_LIST_V1);
    }

    /**
     * 读取电量显示方式和电池百分比
     */
    @Override
    public void getCapacity() {
        getPercentageMode();
        getBatteryCapacityTesterV1();
    }

    /**
     * This and the following empty overrides do nothing for the tester.
     */
    @Override
    public void getBatteryModel() {
        return;
    }

    @Override
    public void getBatteryStatus() {

    }

    @Override
    public void getBatteryMode() {

    }

    @Override
    public boolean praseData(String characterUUID, BluetoothGattCharacteristic characteristic) {
        // Returns true only when sendMessage handled a non-password characteristic.
        return praseDataV1(characterUUID, characteristic);
    }

    @Override
    public void getPreselectionBatteryMode() {

    }

    @Override
    public void setBatteryMode(byte order) {

    }

    @Override
    public void getBatteryStep() {

    }

    /**
     * 仪器设置电池显示模式
     *
     * @param order 命令
     */
    public void setPercentageMode(byte order) {
        setTesterPercentageMode(order);
    }

    @Override
    public void getCurrent() {

    }

    @Override
    public void getEnableBattery() {

    }

    /**
     * 充电接口，仪器中为空方法
     *
     * @param order 命令
     */
    @Override
    public void setBatteryPreselectionMode(byte order) {

    }

    @Override
    public void getErrorStatus() {
        getErrorStatusV1();
    }

    @Override
    public void setAppCommandSendInterface(AppCommandSendInterface commandSendInterface) {
        this.appCommandSendInterface = commandSendInterface;
    }

    private Flowable<Long> getModelFlowable() {
        // Emits the values 0 to 4: the first after 200 ms, then one every 300 ms, with observers
        // on the Android main thread. The stream completes after the fifth tick at 1400 ms.
        return Flowable.intervalRange(0, 5, 200, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    private Flowable<Long> commandResend() {
        // Same five ticks as getModelFlowable, but the first comes at once, so they fall at 0,
        // 300, 600, 900 and 1200 ms.
        return Flowable.intervalRange(0, 5, 0, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析协议V1的数据
     *
     * @param cUUID          这个UUID
     * @param characteristic 特征
     * @return boolean
     */
    public boolean praseDataV1(String cUUID, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Dispatch uses the characteristic's own UUID; the cUUID argument is not read.
        String praseDataUUID = characteristic.getUuid().toString();
        Log.e(TAG, "praseDataUUID: " + praseDataUUID + "; praseData: " + FormatUtils.byteArrayToString(value));
        boolean result = sendMessage(value, praseDataUUID);
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * 发送消息
     *
     * @param value    值
     * @param praseUUID 解析uuid
     * @return boolean
     */
    private boolean sendMessage(byte[] value, String praseUUID) {
        // Password and change-password replies fall through to the later checks, none of which
        // match, so sendMessage returns false for them.
        if (praseUUID.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_PASSWORD_V1.toString()) ||
                praseUUID.equalsIgnoreCase(DeviceCommand.CHANGE_PASSWORD_V1.toString())) {
            // Cancels the disconnect timeout started in checkPassword.
            if (checkPasswordDisposable != null) {
                logShow("checkPasswordDisposable dispose");
                checkPasswordDisposable.dispose();
                checkPasswordDisposable = null;
            }
            // Expects at least one byte; 0x01 means accepted, and any other value is reported as
            // an error.
            if (value[0] == 0x01)
                EventBus.getDefault().post(new EventBusMessage("password_check"));
            else
                EventBus.getDefault().post(new EventBusMessage("password_error"));
        } else if (praseUUID.equalsIgnoreCase(DeviceCommand.BATTERY_CAPACITY_TESTER_V1.toString())) {
            // A one-byte payload {0x50} posts 0x50 (80). A longer payload must have at least three
            // bytes: {a, b, 0x50} posts value[2], which is also 80.
            if (value.length == 1) {//只有1位时，返回第一位
                EventBus.getDefault().post(new EventBusMessage("percentage", value[0]));
            } else {//否则取BYTEID位置
                EventBus.getDefault().post(new EventBusMessage("percentage", value[BYTEID]));
            }
            return true;
        }

        if (praseUUID.equalsIgnoreCase(DeviceCommand.BATTERY_VOLTAGE_TESTER_V1.toString())) {
            Log.e(TAG, "sendMessage:" + praseUUID);
            byte[] voltageValue = new byte[2];
            // Only the first two bytes are forwarded, so the payload must be at least two bytes
            // long.
            System.arraycopy(value, 0, voltageValue, 0, 2);
            EventBus.getDefault().post(new EventBusMessage("test_voltage", voltageValue));
            return true;
        }

        if (praseUUID.equalsIgnoreCase(DeviceCommand.TESTER_PERCENTAGE_VIEW_MODE_V1.toString())) {
            EventBus.getDefault().post(new EventBusMessage("test_percentage_view_mode", value[0]));
            // The reply ends the lock stream from setTesterPercentageMode early, and its
            // doOnCancel reopens reSetBatteryMode.
            dispose(setTesterPercentageModeDisposable);
            return true;
        }

        if (praseUUID.equalsIgnoreCase(DeviceCommand.SET_DATE_V1.toString())) {
            EventBus.getDefault().post(new EventBusMessage("msg_event_test_date", value));
            dispose(setTesterDataDisposable);
            return true;
        }

        if (praseUUID.equalsIgnoreCase(DeviceCommand.GET_HISTORY_LIST_V1.toString())) {
            EventBus.getDefault().post(new EventBusMessage("msg_event_test_history_list", value));
            dispose(setTesterDataDisposable);
            return true;
        }
        return false;
    }

    private void dispose(Disposable disposable) {
        // Null-tolerant. Disposing one of the Flowable streams above runs its doOnCancel, which is
        // what reopens the matching flag.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
