/*
 * Drives the Bluetooth LE command exchange for one charger model. Each request method sends a
 * command frame through AppCommandSendInterface and, for most reads and writes, repeats it up to
 * five times until a reply arrives. praseDataV2 is the single entry point for incoming
 * characteristic values: it recognises password replies and write acknowledgements, then
 * sendMessage dispatches each frame by its identifier, posting results on EventBus and often
 * echoing an answer frame. A reply stops its matching resend stream, and the stream's cancel or
 * complete hook reopens the boolean gate that blocks duplicate requests.
 * setAppCommandSendInterface must be called first, or every send is silently dropped.
 */
package com.quavidex.charge.manager.sjty;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.deviceinterface.AppCommandSendInterface;
import com.quavidex.charge.deviceinterface.DeviceInteractionInterface;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DeviceCommand;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.utils.StringHexUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceLB150ProInteraction implements DeviceInteractionInterface {

    private final static String TAG = DeviceLB150ProInteraction.class.getSimpleName();

    private final DeviceLb150ProCommand mDeviceCommand;
    private AppCommandSendInterface appCommandSendInterface;

    private boolean resendEnable = true;//启用电池消息标志 主要用于防抖 在回复消息之前点击不了
    //消息是否可重发标志，初始默认可以发送
    private boolean regetEnable = true;//是否可以重新读取电池启用
    private boolean resendStatus = true;//拍数消息
    private boolean resendMode = true;//模式1，2
    private boolean resendModel = true;//型号
    private boolean resendStep = true;//成分表
    private boolean reSetBatteryMode = true;//设置模式

    private boolean reGetBatteryVoltage = true;// 电量

    /**
     * Each handle keeps the resend stream of one request, so the matching reply branch in
     * sendMessage or praseDataV2 can dispose it; disposing cancels the stream and its doOnCancel
     * hook reopens the gate.
     */
    private Disposable getBatteryStatusDisposable;
    private Disposable getEnableBatteryDisposable;
    private Disposable getBatteryModeDisposable;
    private Disposable getBatteryStepDisposable;
    private Disposable getBatteryVoltageDisposable;
    private Disposable enableBatteryDisposable;
    private Disposable getBatteryModelDisposable;
    private Disposable setBatteryModeDisposable;
    private Disposable checkPasswordDisposable;
    /**
     * Set to 1 by setBatteryModeV2 and 2 by enableBattery; praseDataV2 reads it to decide which
     * stream a write acknowledgement ends. It is never cleared, so the most recent write decides.
     */
    private int writeType;// 发送指令后 修改UI标志

    /**
     * Index of the payload byte inside a received frame: 2 for frames on the data characteristic,
     * where byte 0 carries the identifier, and 0 for any other characteristic.
     */
    private int BYTEID = 2;
    /**
     * Because logShow returns early while this is true, its messages reach Logcat only when this
     * is false; the direct Log.e and System.out calls ignore it.
     */
    private static boolean DEBUG = true;//true为发布 false为测试
    private void logShow(String msg){
        if(DEBUG){
            return;
        }
        Log.e(TAG, msg);
    }
    public DeviceLB150ProInteraction() {
        mDeviceCommand = new DeviceLb150ProCommand();
    }


    @Override
    public void setAppCommandSendInterface(AppCommandSendInterface appCommandSendInterface) {
        this.appCommandSendInterface = appCommandSendInterface;
    }

    public void setAppStatus(boolean status) {
        // Sent once with no gate and no retries.
        sendDataV2(mDeviceCommand.setAppStatus(status));
    }

    @Override
    public void getBatteryStatus() {
        getBatteryStatusV2();
    }

    /**
     * Only one status request can run at a time: the gate closes here and reopens when the stream
     * is cancelled by a 0x21 reply or completes after its five sends.
     */
    public void getBatteryStatusV2() {
        if (!resendStatus) return;
        resendStatus = false;// 初始为true,发送消息时改成false
        getBatteryStatusDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.getBatteryStatus())).doOnCancel(() -> resendStatus = true).doOnComplete(() -> resendStatus = true).subscribe();
    }

    @Override
    public void getErrorStatus() {
        getErrorStatusV2();
    }

    public void getErrorStatusV2() {
        // Sent once after 300 ms; there is no gate or disposable, so repeated calls each schedule
        // their own send.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(aLong -> sendDataV2(mDeviceCommand.getErrorStatus()));

    }

    @Override
    public void getEnableBattery() {
        getEnableBatteryV2();
    }

    public void getEnableBatteryV2() {
        if (!regetEnable) return;// 初始为true
        regetEnable = false;// 发送消息时改成false
        getEnableBatteryDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.getEnableBattery())).doOnCancel(() -> regetEnable = true).doOnComplete(() -> regetEnable = true).subscribe();
    }

    @Override
    public void getBatteryMode() {
       getBatteryModeV2();
    }

    public void getBatteryModeV2() {
        if (!resendMode) return;
        resendMode = false;
        getBatteryModeDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.getBatteryMode())).doOnCancel(() -> resendMode = true).doOnComplete(() -> resendMode = true).subscribe();
    }
    /**
     * Shares the resendMode gate and getBatteryModeDisposable with getBatteryModeV2, so while
     * either stream runs the other is refused.
     */
    @Override public void getBatt1() {
        if (!resendMode) return;
        resendMode = false;
        getBatteryModeDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.batt1())).doOnCancel(() -> resendMode = true).doOnComplete(() -> resendMode = true).subscribe();
    }
    @Override public void getBatt2() {
        // Sends without consulting resendMode and replaces the shared getBatteryModeDisposable, so
        // a 0x33 reply disposes only the most recently started of these streams.
        getBatteryModeDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.batt2())).doOnCancel(() -> resendMode = true).doOnComplete(() -> resendMode = true).subscribe();
    }
    @Override public void getBatt3() {
        getBatteryModeDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.batt3())).doOnCancel(() -> resendMode = true).doOnComplete(() -> resendMode = true).subscribe();
    }

    @Override
    public void setBatteryMode(byte mode) {
        setBatteryModeV2(mode);
    }

    public void setBatteryModeV2(byte mode) {
        if (!reSetBatteryMode) return;
        reSetBatteryMode = false;
        writeType = 1;//设置模式类型为写入消息
        // The UI receives "cancel_mode" either when the acknowledgement disposes this stream early
        // (posted in praseDataV2) or here after all five sends finish unanswered; a cancel does
        // not post it, which avoids a duplicate.
        setBatteryModeDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.setBatteryMode(mode))).doOnCancel(() -> reSetBatteryMode = true).doOnComplete(() -> {
            EventBus.getDefault().post(new EventBusMessage("cancel_mode"));
            reSetBatteryMode = true;
        }).subscribe();
    }

    @Override
    public void getPreselectionBatteryMode() {
        getPreselectionBatteryModeV2();
    }

    public void getPreselectionBatteryModeV2(){}

    @Override
    public void setBatteryPreselectionMode(byte value) {
        setBatteryPreselectionModeV2(value);
    }

    public void setBatteryPreselectionModeV2(byte value){}

    @Override
    public void getBatteryStep() {
        getBatteryStepV2();
    }

    public void getBatteryStepV2() {
        if (!resendStep) return;
        resendStep = false;
        getBatteryStepDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.getBatteryStep())).doOnCancel(() -> resendStep = true).doOnComplete(() -> resendStep = true).subscribe();
    }

    @Override
    public void getBatteryModel() {
        getBatteryModelV2();
    }

    private void getBatteryModelV2() {
        if (!resendModel) return;
        resendModel = false;
        // Reaching completion means none of the five sends drew a 0x37 or 0x28 reply within about
        // 1.4 s, and the connection is then dropped; a reply disposes the stream first, so the
        // disconnect is skipped.
        getBatteryModelDisposable = getModelFlowable().doOnNext(aLong -> sendDataV2(mDeviceCommand.getBatteryModel())).doOnComplete(() -> {
            BleManager.getInstance().disconnect(true);
            resendModel = true;
        }).doOnCancel(() -> resendModel = true).subscribe();
    }

    @Override
    public void getCapacity() {
        // DO NOTHING
    }

    @Override
    public void getVoltage() {
        // DO NOTHING
    }

    @Override
    public void getCurrent() {
        // DO NOTHING
    }

    public void enableBattery(boolean isEnable) {
        if (!resendEnable) return;
        resendEnable = false;
        writeType = 2;//启用电池写入消息
        // Success is signalled by the write acknowledgement handled in praseDataV2, which disposes
        // this stream and posts "cancel_enable".
        enableBatteryDisposable = commandResend().doOnNext(aLong -> sendDataV2(mDeviceCommand.enableBattery(isEnable))).doOnCancel(() -> resendEnable = true).doOnComplete(() -> resendEnable = true).subscribe();
    }

    @Override
    public boolean checkPassword(byte[] passwprd) {// 获取密码 6个字节
        // Without a sender nothing can be written, so the check fails immediately.
        if (appCommandSendInterface == null) {
            return false;
        }

        //写密码
        boolean status = appCommandSendInterface.checkPassword(passwprd);

        Log.e(TAG, "checkPassword: " + FormatUtils.byteArrayToString(passwprd) + "; checkPassword: " + status);
        // 密码不正确不走这里
        //添加5秒超时 假如没回复就断开连接
        if (status) {
            // Only a six-byte password arms the five-second watchdog; if no reply arrives on the
            // password characteristic in that time, the timer disconnects. praseDataV2 disposes
            // this timer as soon as the reply comes.
            if (passwprd.length == 6) {
                checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> {
                    logShow("check timeout");
                    if (appCommandSendInterface != null) {
                        appCommandSendInterface.disconnect(true);
                    }
                });
            }

        } else {
            // A failed write disconnects at once and returns false.
            appCommandSendInterface.disconnect(true);
        }

        return status;
    }

    @Override
    public boolean checkChangePassword(String passwprd) {
        if (appCommandSendInterface == null) {
            return false;
        }
        // Converts the text with String.getBytes(), which uses the platform default charset, so
        // only a string that encodes to six bytes arms the timeout in checkPassword.
        return checkPassword(passwprd.getBytes());
    }

    /**
     * 命令发送5次 每次间隔300ms
     */
    private Flowable<Long> commandResend() {
        // Emits 0 to 4 at 0, 300, 600, 900 and 1200 ms, then completes; observing on the main
        // thread means the sends and the flag resets in the hooks run there.
        return Flowable.intervalRange(0, 5, 0, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    // 延迟200ms后发送五次消息 每次间隔300ms
    private Flowable<Long> getModelFlowable() {
        // Same five emissions, shifted by 200 ms: 200, 500, 800, 1100 and 1400 ms.
        return Flowable.intervalRange(0, 5, 200, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean praseData(String uuid, BluetoothGattCharacteristic characteristic) {
        return praseDataV2(uuid, characteristic);
    }

    // 初始化发送标志
    @Override
    public void initResend() {
        // Only the flags are reset; any resend stream still running keeps emitting until it
        // completes or a reply disposes it. reGetBatteryVoltage is not touched.
        resendEnable = true;//启用电池消息标志 主要用于防抖 在回复消息之前点击不了
        //消息是否可重发标志，初始默认可以发送
        regetEnable = true;//是否可以重新读取电池启用
        resendStatus = true;//拍数消息
        resendMode = true;//模式1，2
        resendModel = true;//型号
        resendStep = true;//成分表
        reSetBatteryMode = true;
    }

    public void sendDataV2(byte[] command) {
        String commandStr = StringHexUtils.Bytes2HexString(command);
        System.out.println("sendData-- " + commandStr);
        // The hex dump above is printed even when the frame is dropped here for lack of a sender.
        if (appCommandSendInterface == null) {
            return;
        }
        appCommandSendInterface.writeDataDirect(command);
    }

    public boolean praseDataV2(String uuid, BluetoothGattCharacteristic characteristic) {
        byte[] messages = characteristic.getValue();// 收到的消息
        StringHexUtils.Bytes2HexString(messages);

        String device = characteristic.getUuid().toString();
        String strPid = null;
        Log.e(TAG, "praseDataUUID: " + device + "; data: " + FormatUtils.byteArrayToString(messages));
        System.out.println("sjty password is uuid --- " + device.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_PASSWORD_V2.toString()));
        // Byte 0 is read before the characteristic is known, since it is both the password result
        // and, on the data characteristic, the message identifier.
        byte a = messages[0];
        // Password replies are consumed entirely here: the watchdog from checkPassword is
        // cancelled and 0x01 means accepted, any other value rejected.
        if (device.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_PASSWORD_V2.toString())) { //判断是密码
            if (checkPasswordDisposable != null) {
                logShow("checkPasswordDisposable dispose");
                checkPasswordDisposable.dispose();
                checkPasswordDisposable = null;
            }
            System.out.println("sjty password is --- " + a);
            if (a == 0x01) {
                EventBus.getDefault().post(new EventBusMessage("password_check"));// 密码正确
            } else {
                EventBus.getDefault().post(new EventBusMessage("password_error"));// 密码错误
            }
            return true;
        } else if (device.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_DATA_V2.toString())) {// 是PID
            // On the data characteristic the identifier byte becomes the dispatch key, formatted
            // by the same FormatUtils call sendMessage compares against.
            strPid = FormatUtils.getByteToStr(a);
            BYTEID = 2;
        } else {
            // 其他特征值以UUID作为标识
            strPid = device;
            BYTEID = 0;
        }

        // 收到写入应答 取消重发
        if (messages.length == 4) {
            // A four-byte frame starting 00 01 00 counts as a write acknowledgement, for example
            // 00 01 00 05 with any last byte. It is checked on every characteristic except the
            // password one, and dispatch still continues afterwards.
            boolean isCancel = messages[0] == (byte) 0x00 && messages[1] == (byte) 0x01 && messages[2] == (byte) 0x00;
            if (isCancel) {
                if (writeType == 1) {// 发送模式设置 收到代表写入成功
                    //应答成功
                    if (setBatteryModeDisposable != null && !setBatteryModeDisposable.isDisposed()) {
                        dispose(setBatteryModeDisposable);
                        EventBus.getDefault().post(new EventBusMessage("cancel_mode"));
                    }
                } else if (writeType == 3) {// 预选模式
                    EventBus.getDefault().post(new EventBusMessage("cancel_preselection_mode"));
                } else {
                    //应答成功
                    dispose(enableBatteryDisposable);
                    EventBus.getDefault().post(new EventBusMessage("cancel_enable"));
                }
            }
        }
        Log.e(TAG, "praseDatastr: " + strPid);
        Log.e(TAG, "praseDataBYTEID: " + BYTEID);


        // The return value reports whether sendMessage recognised and consumed the frame.
        if (sendMessage(messages, strPid)) return true;

        return false;
    }

    private boolean sendMessage(byte[] messages, String strPid) {
        // Each branch compares the key with the formatted identifier byte, so keys built from a
        // UUID match none of them. Four-byte frames carry one payload byte at BYTEID. For example,
        // the data frame 33 xx 02 xx gives key 0x33 and BYTEID 2, so "mode" is posted with value
        // 2.
        if (FormatUtils.getByteToStr((byte) 33).equals(strPid)) {//  Strobe消息  0x21

            if (messages.length != 4) {
                return false;
            } else {
                logShow("BATTERY_STATUS: " + messages[BYTEID]);

                dispose(getBatteryStatusDisposable);

                EventBus.getDefault().post(new EventBusMessage("connect_status", messages[BYTEID]));
                // After a recognised status report the answer frame is sent back to the device;
                // the enable, voltage, current, percentage and test-voltage branches send no
                // answer.
                sendDataV2(mDeviceCommand.answer());

                return true;
            }
        } else if (FormatUtils.getByteToStr((byte) 34).equals(strPid)) {//  故障消息 0x22

            // Only frames longer than four bytes post an error code here. Shorter frames are still
            // reported as handled, so nothing else processes them.
            if (messages.length > 4 || DeviceCommand.ERROR_CODE_V1.toString().equalsIgnoreCase(strPid)) {
                logShow("ERROR_STATUS: " + messages[BYTEID]);

                EventBus.getDefault().post(new EventBusMessage("errorcode", messages[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
            }
            return true;
        } else if (FormatUtils.getByteToStr((byte) 51).equals(strPid)) {// 模式 0x33
            if (messages.length == 4) {
                logShow("BATTERY_MODE_READ00 " + messages[BYTEID]);
                System.out.println("sjty mode333---" + messages[BYTEID]);
                // Ends the resend streams started by getBatteryModeV2 and the getBatt methods,
                // whichever last stored the shared handle.
                dispose(getBatteryModeDisposable);
                EventBus.getDefault().post(new EventBusMessage("mode", messages[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            } else {
                return false;
            }
        } else if (FormatUtils.getByteToStr((byte) 52).equals(strPid)) {// 步骤 0x34
            if (messages.length == 4) {
                logShow("BATTERY_STEP: " + messages[BYTEID]);

                dispose(getBatteryStepDisposable);
                EventBus.getDefault().post(new EventBusMessage("step", messages[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            } else {
                return false;
            }
        } else if (FormatUtils.getByteToStr((byte) 37).equals(strPid)) {// 启用电池 0x25
            if (messages.length == 4) {
                logShow("ENABLE_BATTERY_READ: " + messages[BYTEID]);

                // Stops the read stream from getEnableBatteryV2; unlike most branches, no answer
                // frame is returned.
                dispose(getEnableBatteryDisposable);
                EventBus.getDefault().post(new EventBusMessage("enable", messages[BYTEID]));

                return true;
            } else {
                return false;
            }
        } else if (FormatUtils.getByteToStr((byte) 55).equals(strPid)) {// 型号 0x37
            if (messages.length == 4) {
                dispose(getBatteryModelDisposable);
                logShow("BATTERY_MODEL11: " + messages[BYTEID]);
                System.out.println("sjty mode444---" + messages[BYTEID]);

                EventBus.getDefault().post(new EventBusMessage("model", messages[BYTEID]));
                sendDataV2(mDeviceCommand.answer());
                return true;
            } else {
                return false;
            }
        } else if (FormatUtils.getByteToStr((byte) 96).equals(strPid)) {// 电压 0x60
            // The voltage is passed on as the two raw bytes starting at BYTEID, unconverted; for a
            // data frame 60 xx hi lo ... the posted array is {hi, lo}.
            if (messages.length > 4) {
                byte[] more2 = new byte[2];
                System.arraycopy(messages, BYTEID, more2, 0, 2);
                EventBus.getDefault().post(new EventBusMessage("voltage", more2));
                return true;
            } else {
                return false;
            }
        }else if (FormatUtils.getByteToStr((byte) 97).equals(strPid)) {// 电流 0x61
            // isUrrent is only logged; posting depends on length alone, and the branch returns
            // true either way.
            boolean isUrrent = messages.length > 4 || DeviceCommand.CHARGER_CURRENT_V1.toString().equalsIgnoreCase(strPid);
            Log.e(TAG, "sendMessageb: " + isUrrent);
            if (messages.length > 4) {
                byte[] more2 = new byte[2];
                System.arraycopy(messages, BYTEID, more2, 0, 2);
                Log.e(TAG, "sendMessage: " + FormatUtils.byteArrayToString(more2));
                EventBus.getDefault().post(new EventBusMessage("current", more2));
            }
            return true;
        }else if (FormatUtils.getByteToStr((byte) 98).equals(strPid)) {// 电量百分比 0x62
            if (messages.length == 4) {
                EventBus.getDefault().post(new EventBusMessage("percentage", messages[BYTEID]));
                return true;
            } else {
                return false;
            }
        }else if (FormatUtils.getByteToStr((byte) 99).equalsIgnoreCase(strPid)) {// 测试电压 0x63
            // The test voltage needs at least five bytes and, like 0x60, posts two raw bytes from
            // BYTEID.
            if (messages.length >= 5) {
                byte[] voltageBytes = new byte[2];
                System.arraycopy(messages, BYTEID, voltageBytes, 0, 2);
                EventBus.getDefault().post(new EventBusMessage("test_voltage", voltageBytes));
                return true;
            } else return false;
        }else if (FormatUtils.getByteToStr((byte) 40).equals(strPid)) {// 型号 0x28
            if (messages.length == 4) {
                // Identifier 0x28 is handled exactly like 0x37: it stops the model stream, so
                // getBatteryModelV2 will not disconnect, then posts "model" and answers.
                dispose(getBatteryModelDisposable);
                logShow("BATTERY_MODEL22: " + messages[BYTEID]);
                System.out.println("sjty mode5555---" + messages[BYTEID]);

                EventBus.getDefault().post(new EventBusMessage("model", messages[BYTEID]));// 型号
                sendDataV2(mDeviceCommand.answer());
                return true;
            } else {
                return false;
            }
        }else if (FormatUtils.getByteToStr((byte) 43).equals(strPid) ||
                FormatUtils.getByteToStr((byte) 44).equals(strPid) ||// 电池状态消息 0x2B-0x2D
                FormatUtils.getByteToStr((byte) 45).equals(strPid)) {

            // Identifiers 0x2B, 0x2C and 0x2D post the whole frame without a length check, leaving
            // decoding to the subscriber, and are always answered.
            EventBus.getDefault().post(new EventBusMessage("msg_event_batt_state", messages));
            sendDataV2(mDeviceCommand.answer());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null-tolerant wrapper, since a handle is null until its request has been made at least once.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
