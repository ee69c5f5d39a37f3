/*
 * Talks to a charger over Bluetooth GATT through one service, sending characteristic reads and
 * writes through an injected AppCommandSendInterface. Replies come back through praseData, where
 * sendMessage matches the characteristic UUID and posts an EventBus message tagged by kind, such
 * as "mode" or "voltage". The interface methods mostly delegate to V1 helpers. A passing six-byte
 * password check starts a 5-second timer that disconnects, unless a password characteristic reply
 * arrives first and cancels it. Until setAppCommandSendInterface is called, reads and writes do
 * nothing and both password checks return false.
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

public class DeviceV1Interaction implements DeviceInteractionInterface {
    private static final String TAG = DeviceV1Interaction.class.getSimpleName();

    /**
     * initResend sets these back to true; reGetBatteryVoltage is not among the flags it resets.
     */
    private boolean resendEnable = true;
    private boolean regetEnable = true;
    private boolean resendStatus = true;
    private boolean resendMode = true;
    private boolean resendModel = true;
    private boolean resendStep = true;
    private boolean reSetBatteryMode = true;
    private boolean reGetBatteryVoltage = true;

    private AppCommandSendInterface appCommandSendInterface;
    /**
     * sendMessage disposes each handle when the reply for its characteristic arrives;
     * checkPasswordDisposable holds the password timeout timer.
     */
    private Disposable checkPasswordDisposable, getBatteryStatusDisposable, getBatteryModeDisposable, getEnableBatteryDisposable, setBatteryModeDisposable, getBatteryModelDisposable, getBatteryVoltageDisposable;
    /**
     * BYTEID is the offset of the value byte in every reply; at 0 the first byte is read.
     */
    private int writeType, BYTEID = 0;
    private Disposable getBatteryStepDisposable;
    /**
     * logShow returns early when this is true, so with false every logShow message is written.
     */
    private static boolean DEBUG = false;

    public void getBatteryStatusV1() {
        readDataV1(DeviceCommand.BATTERY_CONNECTED_V1);
    }

    /**
     * Every read targets SERVICE_V1, and the call is dropped while no command interface is set.
     */
    private void readDataV1(UUID UUID) {
        if(appCommandSendInterface == null){
            return;
        }
        appCommandSendInterface.readData(DeviceCommand.SERVICE_V1, UUID);
    }

    private void sendDataV1(byte[] data, UUID UUID) {
        if(appCommandSendInterface == null){
            return;
        }
        appCommandSendInterface.writeData(data, DeviceCommand.SERVICE_V1, UUID);
    }

    /**
     * Logs at error level so the trace shows under the default log filter.
     */
    private void logShow(String str) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, str);
    }

    public void getErrorStatusV1() {
        // The read runs 300 ms later; the subscription is not kept, so it cannot be cancelled.
        Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(name -> readDataV1(DeviceCommand.ERROR_CODE_V1));
    }

    public void getEnableBatteryV1() {
        readDataV1(DeviceCommand.CHARGER_ENABLE_V1);
    }

    public void getBatteryModeV1() {
        readDataV1(DeviceCommand.CHARGER_MODE_V1);
    }

    public void setBatteryModeV1(byte batterymode) {
        // Writes the mode as a single byte.
        sendDataV1(new byte[]{batterymode},DeviceCommand.CHARGER_MODE_V1);
        // Reads the same characteristic back 500 ms later, so the charger's stored value arrives
        // through sendMessage as a "mode" event.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(name -> readDataV1(DeviceCommand.CHARGER_MODE_V1));
    }

    private void getBatteryModelV1() {
        readDataV1(DeviceCommand.CHARACTERISTIC_MODEL_V1);
    }

    public void getBatteryStepV1() {
        readDataV1(DeviceCommand.CHARGER_STEP_V1);
    }


    @Override
    public boolean checkPassword(byte[] passWord) {
        if(appCommandSendInterface == null){
            return false;
        }
        boolean isTrue = appCommandSendInterface.checkPassword(passWord);
        Log.e(TAG, "checkPassword: " + isTrue);
        // Only a passing six-byte password arms the timer. A passing password of another length
        // returns true with no timer, and a failing one disconnects at once.
        if (isTrue && passWord.length == 6) {
            // Disposes any earlier timer before replacing its reference.
            dispose(checkPasswordDisposable);
            // If no password reply cancels this within 5 s, the link is dropped with
            // disconnect(true).
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(name -> {
                logShow("check timeout");
                if(appCommandSendInterface != null){
                    appCommandSendInterface.disconnect(true);
                }
            });
        } else if (!isTrue) {
            appCommandSendInterface.disconnect(true);
        }
        return isTrue;
    }

    @Override
    public boolean checkChangePassword(String passWord) {
        if(appCommandSendInterface == null){
            return false;
        }
        // Underscores are stripped before the length check, e.g. "12_34_56" becomes "123456", six
        // bytes, which arms the timer.
        passWord = passWord.replace("_","");
        byte[] passwordByte = passWord.getBytes();
        boolean isTrue = appCommandSendInterface.checkChangePassword(passwordByte);
        Log.e(TAG, "checkPassword: " + isTrue);
        if (isTrue && passwordByte.length == 6) {
            dispose(checkPasswordDisposable);
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(name -> {
                logShow("check timeout");
                appCommandSendInterface.disconnect(true);
            });
        } else if (!isTrue) {
            appCommandSendInterface.disconnect(true);
        }
        return isTrue;
    }

    @Override
    public void initResend() {
        resendEnable = true;
        regetEnable = true;
        resendStatus = true;
        resendMode = true;
        resendModel = true;
        resendStep = true;
        reSetBatteryMode = true;
    }

    @Override
    public boolean praseData(String characteristicUUid, BluetoothGattCharacteristic characteristic) {
        return praseDataV1(characteristicUUid,characteristic);
    }

    @Override
    public void getBatteryStatus() {
        getBatteryStatusV1();
    }


    @Override
    public void getErrorStatus() {
        getErrorStatusV1();
    }

    @Override
    public void getEnableBattery() {
        getEnableBatteryV1();
    }

    @Override
    public void getBatteryMode() {
        getBatteryModeV1();
    }

    /**
     * The body is empty, so the call has no effect for this device.
     */
    @Override
    public void getPreselectionBatteryMode() {

    }

    @Override
    public void setBatteryMode(byte batterymode) {
        setBatteryModeV1(batterymode);
    }

    /**
     * The body is empty, so the mode byte is ignored.
     */
    @Override
    public void setBatteryPreselectionMode(byte mode) {
    }

    @Override
    public void getBatteryStep() {
        getBatteryStepV1();
    }

    @Override
    public void getBatteryModel() {
        getBatteryModelV1();
    }

    @Override
    public void getVoltage() {
        readDataV1(DeviceCommand.BATTERY_VOLTAGE_CHARGER_V1);
    }

    @Override
    public void getCurrent() {
        readDataV1(DeviceCommand.CHARGER_CURRENT_V1);
    }

    @Override
    public void getCapacity() {
        readDataV1(DeviceCommand.BATTERY_CAPACITY_CHARGER_V1);
    }

    @Override
    public void setAppCommandSendInterface(AppCommandSendInterface appCommandSendInterface) {
        this.appCommandSendInterface = appCommandSendInterface;
    }


    /**
     * Emits 0 to 4 on the main thread: the first after 200 ms, then every 300 ms, so the last
     * comes at 200 + 4 × 300 = 1400 ms.
     */
    private Flowable<Long> getModelFlowable(){
        return Flowable.intervalRange(0,5, 200, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same five ticks as getModelFlowable, but the first is immediate, so the last comes at 1200
     * ms.
     */
    private Flowable<Long> commandResend(){
        return Flowable.intervalRange(0,5, 0, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns true only when sendMessage recognised the characteristic.
     */
    public  boolean praseDataV1(String characteristicUUid, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String uuid = characteristic.getUuid().toString();
        Log.e(TAG, "praseDataUUID: " + uuid + "; praseData: " + FormatUtils.byteArrayToString(data));
        if (sendMessage(data, uuid)){
            return true;
        }
        return false;
    }

    /**
     * Password replies are handled but fall through to the final false; every other matched UUID
     * returns true. Each branch reads data at BYTEID, so an empty value throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean sendMessage(byte[] data, String uuid){
        if (uuid.equalsIgnoreCase(DeviceCommand.CHARACTERISTIC_PASSWORD_V1.toString())
                ||uuid.equalsIgnoreCase(DeviceCommand.CHANGE_PASSWORD_V1.toString())) {
            // A reply of either kind cancels the disconnect timer, so the link stays up while the
            // result is posted.
            if (checkPasswordDisposable != null) {
                logShow("checkPasswordDisposable dispose");
                checkPasswordDisposable.dispose();
                checkPasswordDisposable = null;
            }
            // 0x01 means the password was accepted; any other first byte posts "password_error"
            // without disconnecting here.
            if (data[0] == 0x01) {
                EventBus.getDefault().post(new EventBusMessage("password_check"));
            }else {
                EventBus.getDefault().post(new EventBusMessage("password_error"));
            }
        } else {
            // UUIDs are compared case-insensitively against each constant's string form, and the
            // first match decides the event.
            if (DeviceCommand.BATTERY_CONNECTED_V1.toString().equalsIgnoreCase(uuid)) {
                logShow("BATTERY_STATUS: " + data[BYTEID]);
                dispose(getBatteryStatusDisposable);
                // The status byte is posted as read, with no decoding here.
                EventBus.getDefault().post(new EventBusMessage("connect_status",data[BYTEID]));
                return true;
            } else if (DeviceCommand.ERROR_CODE_V1.toString().equalsIgnoreCase(uuid)) {
                logShow("ERROR_STATUS: " + data[BYTEID]);
                EventBus.getDefault().post(new EventBusMessage("errorcode",data[BYTEID]));
                return true;
            } else if (DeviceCommand.CHARGER_MODE_V1.toString().equalsIgnoreCase(uuid)){
                logShow("BATTERY_MODE_READ: " + data[BYTEID]);
                dispose(getBatteryModeDisposable);
                EventBus.getDefault().post(new EventBusMessage("mode",data[BYTEID]));
                return true;
            } else if (DeviceCommand.CHARGER_STEP_V1.toString().equalsIgnoreCase(uuid)){
                logShow("BATTERY_STEP: " + data[BYTEID]);
                dispose(getBatteryStepDisposable);
                EventBus.getDefault().post(new EventBusMessage("step",data[BYTEID]));
                return true;
            } else if (DeviceCommand.CHARGER_ENABLE_V1.toString().equalsIgnoreCase(uuid)) {
                logShow("ENABLE_BATTERY_READ: " + data[BYTEID]);
                dispose(getEnableBatteryDisposable);
                EventBus.getDefault().post(new EventBusMessage("enable",data[BYTEID]));
                return true;
            } else if (DeviceCommand.CHARACTERISTIC_MODEL_V1.toString().equalsIgnoreCase(uuid)) {
                dispose(getBatteryModelDisposable);
                logShow("BATTERY_MODEL: " + data[BYTEID]);
                EventBus.getDefault().post(new EventBusMessage("model",data[BYTEID]));
                return true;
            } else if(DeviceCommand.BATTERY_VOLTAGE_CHARGER_V1.toString().equalsIgnoreCase(uuid)){
                // Copies two bytes starting at BYTEID, i.e. bytes 0 and 1, and posts them raw; a
                // reply shorter than two bytes throws.
                byte[] bytes = new byte[2];
                System.arraycopy(data,BYTEID,bytes,0,2);
                EventBus.getDefault().post(new EventBusMessage("voltage",bytes));
                return true;
            }else if(DeviceCommand.CHARGER_CURRENT_V1.toString().equalsIgnoreCase(uuid)){
                boolean isTrue = data.length > 4 || DeviceCommand.CHARGER_CURRENT_V1.toString().equalsIgnoreCase(uuid);
                Log.e(TAG, "sendMessageb: " + isTrue);
                byte[] bytes = new byte[2];
                // Same two-byte copy as the voltage branch, logged as hex before posting.
                System.arraycopy(data,BYTEID,bytes,0,2);
                Log.e(TAG, "sendMessage: " + FormatUtils.byteArrayToString(bytes));
                EventBus.getDefault().post(new EventBusMessage("current",bytes));
                return true;
            }else if(DeviceCommand.BATTERY_CAPACITY_CHARGER_V1.toString().equalsIgnoreCase(uuid)){
                // Capacity is a single byte, posted as "percentage".
                EventBus.getDefault().post(new EventBusMessage("percentage",data[BYTEID]));
                return true;
            }else {
                // False tells the caller that no branch handled this characteristic.
                return false;
            }
        }
        return false;
    }

    /**
     * Disposes the handle without clearing the field, so the reference stays until reassigned.
     */
    private void dispose(Disposable disposable){
        if(disposable != null){
            disposable.dispose();
        }
    }
}
