/*
 * Talks to a charger that exposes each value as its own GATT characteristic in one service, so
 * each request is a single read or write addressed to a characteristic rather than a repeated
 * command frame. praseData takes the characteristic's UUID and value, and sendMessage decodes them
 * by UUID and posts EventBus messages. A single status read yields the enable, mode, step,
 * per-flag state and error values. Password checks write through the sender, read back the result
 * characteristic and arm a disconnect timeout that a reply cancels. Calls do nothing until
 * setAppCommandSendInterface supplies a sender.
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

public class DeviceV3Interaction implements DeviceInteractionInterface {

    private static boolean DEBUG;
    private static final String TAG = DeviceV3Interaction.class.getSimpleName();
    private Disposable checkPasswordDisposable;
    private AppCommandSendInterface appCommandSendInterface;

    /**
     * Every read and write targets this one service; only the characteristic changes.
     */
    private final UUID service = DeviceCommand.SERVICE_V3;

    /**
     * Skipped silently when no sender is set; the value arrives later through praseData.
     */
    private void readData(UUID characteristic) {
        if (appCommandSendInterface == null) return;
        appCommandSendInterface.readData(service, characteristic);
    }

    private void sendData(byte[] data, UUID characteristic) {
        if (appCommandSendInterface == null) return;
        appCommandSendInterface.writeData(data, service, characteristic);
    }

    private void logShow(String logMsg) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, logMsg);
    }

    @Override
    public boolean checkPassword(byte[] password) {
        if (appCommandSendInterface == null) return false;
        boolean result = appCommandSendInterface.checkPassword(password);
        // Reads the password-check characteristic 10 ms after the write, so the device's verdict
        // arrives through praseData. The read is scheduled whatever the write result was.
        Observable.timer(10, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (appCommandSendInterface != null)
                appCommandSendInterface.readData(DeviceCommand.SERVICE_V3, DeviceCommand.CHECK_PASSWORD_V3);
        });
        Log.e(TAG, "checkPassword: " + result);
        // Only a true result for a 6-byte password arms the 5-second timeout; a false result
        // disconnects at once.
        if (result && password.length == 6) { // 验证密码
            if (checkPasswordDisposable != null) {
                checkPasswordDisposable.dispose();
            }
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
        // Underscores are stripped before conversion, so "12_34_56" becomes the 6 bytes of
        // "123456" and arms the timeout.
        byte[] passBytes = newPassword.replace("_", "").getBytes();
        boolean result = appCommandSendInterface.checkChangePassword(passBytes);
        Log.e(TAG, "checkPassword: " + result);
        if (result && passBytes.length == 6) { // 验证密码
            if (checkPasswordDisposable != null) {
                checkPasswordDisposable.dispose();
            }
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> {
                logShow("check timeout");
                appCommandSendInterface.disconnect(true);
            });
        } else if (!result) {
            appCommandSendInterface.disconnect(true);
        }
        return result;
    }

    /**
     * No resend cycles are kept here, so there is nothing to reset.
     */
    @Override
    public void initResend() {
    }

    @Override
    public boolean praseData(String UUID, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String praseDataUUID = characteristic.getUuid().toString();
        Log.e(TAG, "praseDataUUID: " + praseDataUUID + "; praseData: " + FormatUtils.byteArrayToString(data));
        return sendMessage(data, praseDataUUID);
    }

    @Override
    public void getVoltage() {
        readData(DeviceCommand.CHARGER_VOLTAGE_V3);
    }

    @Override
    public void getCurrent() {
        readData(DeviceCommand.CHARGER_CURRENT_V3);
    }

    @Override
    public void getCapacity() {
        readData(DeviceCommand.CHARGER_CAPACITY_V3);
    }

    @Override
    public void getBatteryStatus() {
        readData(DeviceCommand.STATUS_V3);
    }

    /**
     * Error, enable, mode and step have no separate request here; they all come from the single
     * STATUS_V3 read in getBatteryStatus.
     */
    @Override
    public void getErrorStatus() {
    }

    @Override
    public void getEnableBattery() {
    }

    @Override
    public void getBatteryMode() {
    }

    @Override
    public void setBatteryMode(byte mode) {
        // The mode is written as a one-byte value to the parameter characteristic.
        sendData(new byte[]{mode}, DeviceCommand.SET_PARAMS_V3);
    }

    @Override
    public void getPreselectionBatteryMode() {
    }

    @Override
    public void setBatteryPreselectionMode(byte mode) {
    }

    /**
     * Writes the caller's bytes as given to the save-parameters characteristic.
     */
    public void setProfile(byte[] data) {
        sendData(data, DeviceCommand.SAVE_PARAMS_V3);
    }

    @Override
    public void getBatteryStep() {
    }

    @Override
    public void getBatteryModel() {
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


    private boolean sendMessage(byte[] data, String str) {
        // A reply on either password characteristic cancels the pending timeout. A first byte of 1
        // posts password_check and anything else posts password_error.
        if (str.equalsIgnoreCase(DeviceCommand.CHECK_PASSWORD_V3.toString()) ||
                str.equalsIgnoreCase(DeviceCommand.CHANGE_PASSWORD_V3.toString())) { // 校验密码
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
        } else if (DeviceCommand.CHARGER_VOLTAGE_V3.toString().equalsIgnoreCase(str)) { // Voltage
            // Copies the first two bytes, so the value must hold at least two bytes or arraycopy
            // throws.
            byte outData[] = new byte[2];
            System.arraycopy(data, 0, outData, 0, 2);
            Log.e("jiang", "voltage: " + FormatUtils.byteArrayToString(outData));
            EventBus.getDefault().post(new EventBusMessage("voltage", outData));
            return true;
        } else if (DeviceCommand.CHARGER_CURRENT_V3.toString().equalsIgnoreCase(str)) { // Current
            byte outData[] = new byte[2];
            System.arraycopy(data, 0, outData, 0, 2);
            Log.e("jiang", "current: " + FormatUtils.byteArrayToString(outData));
            EventBus.getDefault().post(new EventBusMessage("current", outData));
            return true;
        } else if (DeviceCommand.CHARGER_CAPACITY_V3.toString().equalsIgnoreCase(str)) { // Capacity
            byte outData[] = new byte[2];
            System.arraycopy(data, 0, outData, 0, 2);
            Log.e("jiang", "capacity: " + FormatUtils.byteArrayToString(outData));
            // Capacity is posted under percentage as a two-byte array.
            EventBus.getDefault().post(new EventBusMessage("percentage", outData));
            return true;
        } else if (DeviceCommand.STATUS_V3.toString().equalsIgnoreCase(str)) { // Status
            // Example: data = {0x35, 0x06} gives mode 3 from the high nibble of data[0] and step 5
            // from its low nibble. Bit 0x02 of data[1] makes enable true, bit 0x04 makes state[0]
            // true with state[1] to state[5] false, and bit 0x01 gives errorcode 0.
            boolean enable = (data[1] & 0x02) == 0x02;
            Log.e("jiang", "enable: " + enable);
            EventBus.getDefault().post(new EventBusMessage("enable", enable));
            byte mode = (byte) ((data[0] & 0xf0) >> 4);
            Log.e("jiang", "mode: " + mode);
            EventBus.getDefault().post(new EventBusMessage("mode", mode));
            byte step = (byte) (data[0] & 0x0f);
            Log.e("jiang", "step: " + step);
            EventBus.getDefault().post(new EventBusMessage("step", step));

            // Bits 0x04 through 0x80 of data[1] map in order to state[0] through state[5].
            boolean[] state = new boolean[6];
            state[0] = (data[1] & 0x04) == 0x04;
            state[1] = (data[1] & 0x08) == 0x08;
            state[2] = (data[1] & 0x10) == 0x10;
            state[3] = (data[1] & 0x20) == 0x20;
            state[4] = (data[1] & 0x40) == 0x40;
            state[5] = (data[1] & 0x80) == 0x80;
            Log.e("jiang", "enable: " + enable);
            EventBus.getDefault().post(new EventBusMessage("msg_event_batt_state", state));

            logShow("ERROR_STATUS: " + (data[1] & 0x01));
            EventBus.getDefault().post(new EventBusMessage("errorcode", (byte) (data[1] & 0x01)));
            return true;
        }
        return false;
    }
}
